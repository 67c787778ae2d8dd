/*
 * Holds the state of a multi-section merchant registration form: six open/closed section flags,
 * five entity objects the screen fills in piece by piece, and a MerchantData bundle that gathers
 * them. Choices from pick lists arrive through MutableLiveData fields, and observers registered
 * forever in the constructor copy each chosen id onto the profile and/or address objects. Lookup
 * lists are fetched from the repository on request, and sub-categories follow pageNumber through
 * switchMap. loadDetail chains a profile request into a merchant id request through detailResult.
 * submitForm copies the current entity objects into formBundle and posts it, so every update must
 * happen before that call.
 */
package kudo.mobile.sdk.grovo.features.form;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.data.MerchantRepository;
import kudo.mobile.sdk.grovo.entity.AreaInfo;
import kudo.mobile.sdk.grovo.entity.LegalDocs;
import kudo.mobile.sdk.grovo.entity.LocationInfo;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.MerchantInformation;
import kudo.mobile.sdk.grovo.entity.MerchantRef;
import kudo.mobile.sdk.grovo.entity.NamedItem;
import kudo.mobile.sdk.grovo.entity.OptionItem;
import kudo.mobile.sdk.grovo.entity.OwnerInfo;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.StoreInfo;
import kudo.mobile.sdk.grovo.entity.UserInfo;
import kudo.mobile.sdk.grovo.entity.VisualDocs;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.sdk.grovo.repository.Status;

public class FormViewModel extends BaseViewModel {

    private MerchantRepository repository;

    /**
     * One flag per form section, each starting false. A section not put here gives null from
     * isSectionOpen and a NullPointerException in setSectionOpen.
     */
    private Map<FormSections.Section, MutableLiveData<Boolean>> sectionStates = new HashMap<>();

    /**
     * The bundle sent on submit. Only its id (updateForm) and submitted flag (submitForm) are set
     * directly; its five parts are copied in by submitForm.
     */
    private MerchantData formBundle;
    private MerchantInformation profile;
    private StoreInfo address;
    private OwnerInfo owner;
    private LegalDocs payment;
    private VisualDocs documents;

    /**
     * Shared result returned by every loadDetail call. It is fed first by the profile request and
     * then by the merchant id request.
     */
    private MediatorLiveData<Resource<MerchantRef>> detailResult = new MediatorLiveData<>();
    private LiveData<Resource<UserInfo>> detail = new MutableLiveData<>();

    /**
     * Holds a region item id. Setting it runs setPage through observeForever, and fetchPage
     * through switchMap only while items has an active observer.
     */
    private MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    private MutableLiveData<RegionItem> itemToRemove = new MutableLiveData<>();
    private MutableLiveData<NamedItem> selectedItem = new MutableLiveData<>();
    private LiveData<Resource<List<NamedItem>>> items = new MutableLiveData<>();
    private MutableLiveData<OptionItem> option = new MutableLiveData<>();
    /**
     * Each of these event fields fans out to observers that write the chosen id onto profile,
     * address or both.
     */
    private MutableLiveData<RegionItem> profileEvent = new MutableLiveData<>();
    private MutableLiveData<RegionItem> addressEvent = new MutableLiveData<>();
    private MutableLiveData<RegionItem> ownerEvent = new MutableLiveData<>();
    private MutableLiveData<AreaInfo> paymentEvent = new MutableLiveData<>();
    private MutableLiveData<RegionItem> documentEvent = new MutableLiveData<>();
    private MutableLiveData<RegionItem> grabFoodEvent = new MutableLiveData<>();

    FormViewModel(MerchantRepository repository) {

        // initialize section states
        MutableLiveData<Boolean> section1 = new MutableLiveData<>();
        // setValue must run on the main thread, so the view model has to be constructed there.
        section1.setValue(false);
        sectionStates.put(FormSections.Section.PROFILE, section1);

        MutableLiveData<Boolean> section2 = new MutableLiveData<>();
        section2.setValue(false);
        sectionStates.put(FormSections.Section.ADDRESS, section2);

        MutableLiveData<Boolean> section3 = new MutableLiveData<>();
        section3.setValue(false);
        sectionStates.put(FormSections.Section.OWNER, section3);

        MutableLiveData<Boolean> section4 = new MutableLiveData<>();
        section4.setValue(false);
        sectionStates.put(FormSections.Section.PAYMENT, section4);

        MutableLiveData<Boolean> section5 = new MutableLiveData<>();
        section5.setValue(false);
        sectionStates.put(FormSections.Section.DOCUMENTS, section5);

        MutableLiveData<Boolean> section6 = new MutableLiveData<>();
        section6.setValue(false);
        sectionStates.put(FormSections.Section.GRABFOOD, section6);

        // initialize form models
        if (formBundle == null) formBundle = new MerchantData();

        if (profile == null) {
            profile = new MerchantInformation();
            // Both profile and address start with mdr type "flat".
            profile.setDefaultPaymentType();
            profile.setMdrType("flat");
        }

        if (address == null) {
            address = new StoreInfo();
            address.setMdrType("flat");
        }

        if (owner == null) {
            owner = new OwnerInfo();
        }

        if (payment == null) {
            payment = new LegalDocs();
        }

        if (documents == null) {
            documents = new VisualDocs();
        }

        this.repository = repository;

        // Each new pageNumber value replaces the sub-category request, so items only carries the
        // list for the latest id.
        items = Transformations.switchMap(pageNumber, this::fetchPage);

        // observeForever ties these observers to no lifecycle, so they keep running for as long as
        // the LiveData objects are reachable.
        pageNumber.observeForever(this::setPage);
        itemToRemove.observeForever(this::applyRemoval);
        selectedItem.observeForever(this::applySelection);
        option.observeForever(this::applyOption);

        // The first observer on each event writes a merchant-side id on profile; the second,
        // registered below, writes the store-side id on address. For example, postProfileEvent
        // with id 12 sets both merchantProvinceId and storeProvinceId to 12.
        profileEvent.observeForever(this::applyProfileUpdate);
        addressEvent.observeForever(this::applyProfileDetail);
        ownerEvent.observeForever(this::applyProfileReset);
        paymentEvent.observeForever(this::applyPaymentUpdate);

        profileEvent.observeForever(this::applyAddressUpdate);
        addressEvent.observeForever(this::applyAddressRemoval);
        ownerEvent.observeForever(this::applyAddressDetail);
        paymentEvent.observeForever(this::applyDocumentUpdate);

        // documentEvent has a single observer, which sets only the address location type.
        documentEvent.observeForever(this::applyOwnerUpdate);

        // One bank choice sets the settlement bank id on both profile and address.
        grabFoodEvent.observeForever(this::applyProfileRemoval);
        grabFoodEvent.observeForever(this::applyDocumentRemoval);
    }

    private LiveData fetchPage(Integer pageNum) {
        return repository.getSubCategories(pageNum);
    }

    /**
     * The same id that selects the sub-category page is stored as the business category id.
     */
    private void setPage(Integer i) {
        profile.setBusinessCategoryId(i);
    }

    private void applyRemoval(RegionItem selected) {
        profile.setMerchantScaleId(selected.getId());
    }

    private void applySelection(NamedItem namedItem) {
        profile.setBusinessSubCategoryId(namedItem.getId());
    }

    private void applyOption(OptionItem optionItem) {
        profile.setAverageSales(optionItem.getId());
    }

    private void applyProfileUpdate(RegionItem merchantScaleItem) {
        profile.setMerchantProvinceId(merchantScaleItem.getId());
    }

    private void applyProfileDetail(RegionItem sectionRestaurant) {
        profile.setMerchantCityId(sectionRestaurant.getId());
    }

    private void applyProfileReset(RegionItem addressProvince) {
        profile.setMerchantDistrictId(addressProvince.getId());
    }

    /**
     * AreaInfo supplies both the subdistrict id and its postal code, so one choice fills both
     * merchant fields.
     */
    private void applyPaymentUpdate(AreaInfo addressCity) {
        profile.setMerchantSubdistrictId(addressCity.getId());
        profile.setMerchantPostalCode(addressCity.getPostalCode());
    }

    private void applyAddressUpdate(RegionItem addressDistrict) {
        address.setStoreProvinceId(addressDistrict.getId());
    }

    private void applyAddressRemoval(RegionItem provinceItem) {
        address.setStoreCityId(provinceItem.getId());
    }

    private void applyAddressDetail(RegionItem cityItem) {
        address.setStoreDistrictId(cityItem.getId());
    }

    /**
     * Store-side twin of applyPaymentUpdate, driven by the same paymentEvent value.
     */
    private void applyDocumentUpdate(AreaInfo districtItem) {
        address.setStoreSubdistrictId(districtItem.getId());
        address.setStorePostalCode(districtItem.getPostalCode());
    }

    private void applyOwnerUpdate(RegionItem postalCodeItem) {
        address.setLocationTypeId(postalCodeItem.getId());
    }

    private void applyProfileRemoval(RegionItem bankAccount) {
        profile.setMerchantSettlementBankId(bankAccount.getId());
    }

    private void applyDocumentRemoval(RegionItem accountType) {
        address.setStoreSettlementBankId(accountType.getId());
    }

    /**
     * Returns null for a section missing from sectionStates.
     */
    final LiveData<Boolean> isSectionOpen(FormSections.Section section) {
        return sectionStates.get(section);
    }

    final void setSectionOpen(FormSections.Section section, boolean isOpen) {
        sectionStates.get(section).setValue(isOpen);
    }

    /**
     * Replaces only the parts that are non-null in the given bundle and keeps the current objects
     * otherwise. The formBundle field itself is not replaced, so its id stays unchanged unless
     * updateForm sets it.
     */
    final void applyFormBundle(MerchantData formBundle) {
        if (formBundle.getMerchantInformation() != null) {
            profile = formBundle.getMerchantInformation();
        }
        if (formBundle.getMerchantStore() != null) {
            address = formBundle.getMerchantStore();
        }
        if (formBundle.getMerchantOwner() != null) {
            owner = formBundle.getMerchantOwner();
        }
        if (formBundle.getMerchantLegalDocs() != null) {
            payment = formBundle.getMerchantLegalDocs();
            payment.setNpwp(formBundle.getMerchantLegalDocs().getNpwp());
        }
        if (formBundle.getMerchantVisualDocs() != null) {
            documents = formBundle.getMerchantVisualDocs();
        }
    }

    final MerchantData getFormBundle() {
        return formBundle;
    }

    final OwnerInfo getOwner() {
        return owner;
    }

    final VisualDocs getDocuments() {
        return documents;
    }

    /**
     * The flag is stored as the submitted value. The five parts are copied in a fixed order, then
     * the whole bundle goes to postNewMerchant, whose LiveData reports the outcome.
     */
    final LiveData<Resource<String>> submitForm(int flag) {
        formBundle.setSubmitted(flag);
        formBundle.setMerchantInformation(profile);
        formBundle.setMerchantStore(address);
        formBundle.setMerchantOwner(owner);
        formBundle.setMerchantLegalDocs(payment);
        formBundle.setMerchantVisualDocs(documents);

        return repository.postNewMerchant(formBundle);
    }

    /**
     * Passing nulls and 0 skips every field update, so only a non-zero state changes the bundle
     * id.
     */
    final void refreshPage(int state) {
        updateForm(state, null, null, null, null, null, null, 0);
    }

    /**
     * Each argument is ignored when null, or when zero or less for the int values, so callers can
     * update any subset. The values land in these setters: phoneNumber in the merchant and store
     * name, profileName in every phone field, salesName in the company name, and companyName in
     * the location description. For example, profilePostcode 40115 is stored as the string "40115"
     * on both profile and address.
     */
    final void updateForm(
            int state,
            String phoneNumber,
            String profileName,
            String salesName,
            LocationInfo location,
            String profileAddress,
            String companyName,
            int profilePostcode) {
        if (state != 0) formBundle.setId(state);

        if (phoneNumber != null) {
            profile.setMerchantName(phoneNumber);
            address.setStoreName(phoneNumber);
        }

        if (profileName != null) {
            profile.setMerchantPhoneNumber(profileName);
            address.setStorePicPhoneNumber(profileName);
            address.setStorePhoneNumber(profileName);
            owner.setPhone(profileName);
        }

        if (salesName != null) {
            profile.setCompanyName(salesName);
        }

        if (location != null) {
            address.setStoreGeoLocation(location.getAddress());
            address.setLatitude(location.getLatitude());
            address.setLongitude(location.getLongitude());
        }

        if (profileAddress != null) {
            profile.setMerchantAddress(profileAddress);
            address.setStoreAddress(profileAddress);
            owner.setResidentialAddress(profileAddress);
        }

        if (companyName != null) {
            address.setLocationDesc(companyName);
        }

        if (profilePostcode > 0) {
            profile.setMerchantPostalCode(String.valueOf(profilePostcode));
            address.setStorePostalCode(String.valueOf(profilePostcode));
        }
    }

    /**
     * Each call replaces the detail field with a new profile request, while detailResult is shared
     * across calls.
     */
    final MediatorLiveData<Resource<MerchantRef>> loadDetail(String partnerId) {
        detail = repository.getProfile(partnerId);

        // When detail.getValue() is null at this moment, this call adds no source and detailResult
        // receives nothing from it.
        if (detail.getValue() != null) {
            detailResult.addSource(detail, this::onDetailLoaded);
        }

        return detailResult;
    }

    /**
     * Only a SUCCESS status with data acts. It copies the profile name into salesName, detaches the
     * profile source and attaches the merchant id request built from the country, group and user
     * ids. Any other resource leaves the source attached, so later updates come back here.
     */
    private void onDetailLoaded(Resource<UserInfo> detail) {
        if (detail != null) {
            if (detail.status == Status.SUCCESS && detail.data != null) {
                // The name is read from the detail field rather than the parameter; both refer to
                // the same value unless loadDetail has replaced the field since the source was
                // added.
                if (this.detail.getValue().data != null
                        && this.detail.getValue().data.getName() != null) {
                    profile.setSalesName(this.detail.getValue().data.getName());
                }
                // Removing the profile source first stops later profile updates from requesting
                // another merchant id.
                detailResult.removeSource(this.detail);
                detailResult.addSource(
                        repository.generateMerchantId(
                                detail.data.getCountryId(),
                                detail.data.getUserGroupId(),
                                detail.data.getUserId()
                        ), detailResult::setValue
                );
            }
        }
    }

    /**
     * Drives both setPage and the sub-category fetch through pageNumber.
     */
    final void setItemId(RegionItem regionItem) {
        pageNumber.setValue(regionItem.getId());
    }

    final void setSelectedItem(NamedItem namedItem) {
        selectedItem.setValue(namedItem);
    }

    /**
     * Through applyRemoval, this sets the profile's merchant scale id.
     */
    final void postRemoval(RegionItem selected) {
        itemToRemove.setValue(selected);
    }

    /**
     * Through applyOption, this sets the profile's average sales to the option's id.
     */
    final void setOption(OptionItem optionItem) {
        option.setValue(optionItem);
    }

    final void updateProfileName(String profileName) {
        if (profile != null) {
            profile.setSalesName(profileName);
        }
    }

    /**
     * This and the lookup getters below call the repository on each invocation rather than caching
     * a LiveData here.
     */
    final LiveData<Resource<List<RegionItem>>> getProfiles() {
        return repository.getBusinessCategories();
    }

    final LiveData<Resource<List<RegionItem>>> getAddresses() {
        return repository.getMerchantScales();
    }

    final LiveData<Resource<List<NamedItem>>> getItems() {
        return items;
    }

    final LiveData<Resource<List<OptionItem>>> getOptions() {
        return repository.getAverageSales();
    }

    final LiveData<Resource<List<RegionItem>>> getOwners() {
        return repository.getProvinces();
    }

    /**
     * The id picks the province whose cities are listed; getAddressesPage and getPaymentsPage go
     * one level deeper in the same way.
     */
    final LiveData<Resource<List<RegionItem>>> getProfilesPage(int provinceId) {
        return repository.getCities(provinceId);
    }

    final LiveData<Resource<List<RegionItem>>> getAddressesPage(int cityId) {
        return repository.getDistricts(cityId);
    }

    final LiveData<Resource<List<AreaInfo>>> getPaymentsPage(int districtId) {
        return repository.getSubDistricts(districtId);
    }

    final LiveData<Resource<List<RegionItem>>> getDocumentItems() {
        return repository.getLocationTypes();
    }

    final LiveData<RegionItem> getProfileEvents() {
        return profileEvent;
    }

    final LiveData<RegionItem> getAddressEvents() {
        return addressEvent;
    }

    final LiveData<RegionItem> getOwnerEvents() {
        return ownerEvent;
    }

    final LiveData<AreaInfo> getPaymentEvents() {
        return paymentEvent;
    }

    final void postProfileEvent(RegionItem optionItem) {
        profileEvent.setValue(optionItem);
    }

    final void postAddressEvent(RegionItem optionItem) {
        addressEvent.setValue(optionItem);
    }

    final void postOwnerEvent(RegionItem optionItem) {
        ownerEvent.setValue(optionItem);
    }

    final void postPaymentEvent(AreaInfo optionItem) {
        paymentEvent.setValue(optionItem);
    }

    final void postDocumentEvent(RegionItem namedItem) {
        documentEvent.setValue(namedItem);
    }

    /**
     * The same KTP value is kept on both owner and payment.
     */
    final void updateOwnerName(String ktpId) {
        owner.setKtp(ktpId);
        payment.setKtp(ktpId);
    }

    final void updateOwnerDetail(String ktpPlace) {
        owner.setSelfieOwnerKtp(ktpPlace);
    }

    /**
     * ownerProfessionId fills the store PIC name, the store owner and the merchant owner.
     * ownerProfile fills both email fields, and ownerProfession fills the profile's NPWP.
     */
    final void updateAddress(String ownerIdName, String ownerProfessionId,
                             String ownerProfile, String ownerProfession) {
        owner.setKtpId(ownerIdName);
        owner.setEmail(ownerProfile);
        address.setStorePicName(ownerProfessionId);
        address.setStorePicEmail(ownerProfile);
        address.setStoreOwner(ownerProfessionId);
        profile.setNpwp(ownerProfession);
        profile.setMerchantOwner(ownerProfessionId);
    }

    final void postGrabFoodEvent(RegionItem merchantLevel) {
        grabFoodEvent.setValue(merchantLevel);
    }

    final LiveData<Resource<List<RegionItem>>> getGrabFoodItems() {
        return repository.getSettlementBanks();
    }

    /**
     * The account value and bank name are written to both profile and address so the two stay in
     * step.
     */
    final void updateProfile(String status, String statusId) {
        profile.setSettlementBankAccount(status);
        profile.setSettlementBankName(statusId);
        address.setSettlementBankAccount(status);
        address.setSettlementBankName(statusId);
    }

    /**
     * This and the update methods below write one field each on documents or address, with no null
     * checks.
     */
    final void updateDocumentNumber(String streetNumber) {
        documents.setStoreFrontPhoto(streetNumber);
    }

    final void updateDocumentDate(String availabilityDayId) {
        documents.setInStorePhoto(availabilityDayId);
    }

    final void updateDocumentType(String availabilityDay) {
        documents.setStatementLetterSettlement(availabilityDay);
    }

    final void updateAddressType(int onlineIssueTypeId) {
        address.setGrabFoodAcceptance(onlineIssueTypeId);
    }

    final void updateDocumentNote(String onlineIssueType) {
        documents.setMenuProductPhoto(onlineIssueType);
    }

    final void updateAddressStreet(String openTime) {
        address.setOpenTime(openTime);
    }

    final void updateAddressCity(String closingTime) {
        address.setClosingTime(closingTime);
    }

    /**
     * Fetches a stored merchant by id; the result does not change this view model's state.
     */
    final LiveData<Resource<MerchantData>> getFormBundleAt(int uniqueId) {
        return repository.getMerchantDetails(uniqueId);
    }

}
