/*
 * Holds the state of a multi-section loan application form and talks to the finance repository and
 * the shipping locations lookup. User choices land in one FinanceFormData object, either directly
 * through setters or, for province, city, district and kelurahan, by posting a location to a
 * LiveData. A forever-observer on that LiveData copies the location's id into the form data. The
 * load methods read ids already stored there, so a province must be posted before loadCities, a
 * city before loadDistricts and a district before loadKelurahans. Four section validity flags live
 * in LiveData, and buildFormData copies them into the form data before handing it out.
 */
package kudo.mobile.app.finance.form;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.common.entity.KudoShippingCity;
import kudo.mobile.app.common.entity.KudoShippingDistrict;
import kudo.mobile.app.common.entity.KudoShippingKelurahan;
import kudo.mobile.app.common.entity.KudoShippingProvince;
import kudo.mobile.app.common.location.ShippingLocationsViewModel;
import kudo.mobile.app.finance.entity.FinanceFormData;
import kudo.mobile.app.finance.entity.LoanReferralDetail;
import kudo.mobile.app.finance.entity.LoanSimulation;
import kudo.mobile.app.finance.entity.ServiceApplicationForm;
import kudo.mobile.app.finance.form.FinanceFormActivity.FormSection;
import kudo.mobile.app.finance.repository.FinanceRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class FinanceFormViewModel extends BaseViewModel {

  private FinanceRepository financeService;
  private ShippingLocationsViewModel shippingService;

  /**
   * Never null: it is created in the constructor and only ever replaced by setFormData with a
   * non-null value.
   */
  private FinanceFormData formData;

  /**
   * These hold the last location chosen at each level, and the constructor's observers mirror
   * their ids into formData.
   */
  private MutableLiveData<KudoShippingProvince> provinces = new MutableLiveData<>();
  private MutableLiveData<KudoShippingCity> cities = new MutableLiveData<>();
  private MutableLiveData<KudoShippingDistrict> districts = new MutableLiveData<>();
  private MutableLiveData<KudoShippingKelurahan> kelurahans = new MutableLiveData<>();
  private MutableLiveData<ServiceApplicationForm.CollateralType> collateralTypes =
      new MutableLiveData<>();

  private MutableLiveData<Integer> selectedBrandId = new MutableLiveData<>();

  /**
   * One LiveData per FormSection, each seeded with false in the constructor. buildFormData can
   * unbox them safely because setSectionValid only ever stores a primitive boolean.
   */
  private Map<FormSection, MutableLiveData<Boolean>> sectionStatuses = new HashMap<>();

  private MutableLiveData<Boolean> loanAmountUpdated = new MutableLiveData<>();

  FinanceFormViewModel(FinanceRepository financeService, ShippingLocationsViewModel
      shippingService) {

    // Each section gets its own LiveData instance, because reusing one instance would make all
    // four sections share a single flag.
    MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
    mutableLiveData.setValue(false);
    sectionStatuses.put(FormSection.CUSTOMER_DATA, mutableLiveData);

    mutableLiveData = new MutableLiveData<>();
    mutableLiveData.setValue(false);
    sectionStatuses.put(FormSection.COLLATERAL_DATA, mutableLiveData);

    mutableLiveData = new MutableLiveData<>();
    mutableLiveData.setValue(false);
    sectionStatuses.put(FormSection.IDENTITY_VERIFICATION, mutableLiveData);

    mutableLiveData = new MutableLiveData<>();
    mutableLiveData.setValue(false);
    sectionStatuses.put(FormSection.AGREEMENT, mutableLiveData);

    this.financeService = financeService;
    this.shippingService = shippingService;
    if (formData == null) {
      formData = new FinanceFormData();
    }

    // setValue dispatches synchronously to forever-observers, so once postProvince returns,
    // formData already holds the new province id.
    provinces.observeForever(this::selectProvince);
    cities.observeForever(this::selectCity);
    districts.observeForever(this::selectDistrict);
    kelurahans.observeForever(this::selectKelurahan);
  }

  /**
   * Copies the four section flags into a boolean array indexed by each section's getIndex and
   * stores that array on the form data. It returns the same instance rather than a copy, so later
   * edits through this view model still show in it.
   */
  final FinanceFormData buildFormData() {
    boolean[] sectionValidityFlags = new boolean[4];
    sectionValidityFlags[FormSection.CUSTOMER_DATA.getIndex()] =
        sectionStatuses.get(FormSection.CUSTOMER_DATA).getValue();
    sectionValidityFlags[FormSection.COLLATERAL_DATA.getIndex()] =
        sectionStatuses.get(FormSection.COLLATERAL_DATA).getValue();
    sectionValidityFlags[FormSection.IDENTITY_VERIFICATION.getIndex()] =
        sectionStatuses.get(FormSection.IDENTITY_VERIFICATION).getValue();
    sectionValidityFlags[FormSection.AGREEMENT.getIndex()] =
        sectionStatuses.get(FormSection.AGREEMENT).getValue();
    formData.setSectionValidityFlags(sectionValidityFlags);

    return formData;
  }

  /**
   * A null argument is ignored, so the current form data is kept.
   */
  final void setFormData(FinanceFormData pFormData) {
    if (pFormData != null) {
      this.formData = pFormData;
    }
  }

  /**
   * Sends whatever loan amount, term and location ids were last stored in formData when this is
   * called.
   */
  final LiveData<Resource<LoanSimulation>> loadLoanSimulation() {
    return financeService.loadLoanSimulation(formData.getLoanAmount(),
        formData.getSelectedTermOfPayment(),
        formData.getSelectedProvince(), formData.getSelectedCity());
  }

  final LiveData<Resource<ServiceApplicationForm>> loadServiceForm() {
    return financeService.loadServiceApplicationForm();
  }

  /**
   * Reads every field at call time, including the ktp image bytes from setKtpImageBytes, so values
   * set after this call are not part of the request.
   */
  final LiveData<Resource<LoanReferralDetail>> postLoanReferral() {
    return financeService.loadLoanReferralDetail(formData.getSelectedCollateralType(),
        formData.getSelectedBrand(), formData.getOtherBrand(), formData.getCollateralYear(),
        formData.getLoanAmount(), formData.getSelectedTermOfPayment(), formData.getCustomerName(),
        formData.getCustomerIdNumber(), formData.getHomePhoneNumber(), formData.getPhoneNumber(),
        formData.getIdAddress(), formData.getAddress(),
        formData.getSelectedKelurahan(),
        formData.getSelectedKecamatan(), formData.getSelectedCity(),
        formData.getSelectedProvince(),
        formData.getZipCode(), formData.getKtpImageBytes());
  }

  /**
   * Returns null for a section that was never put in the map. The four sections put in the
   * constructor are always present.
   */
  final LiveData<Boolean> getSectionStatus(FormSection formSection) {
    return sectionStatuses.get(formSection);
  }

  final LiveData<Resource<List<KudoShippingProvince>>> loadProvinces() {
    return shippingService.getProvinces();
  }

  final LiveData<KudoShippingProvince> getProvinces() {
    return provinces;
  }

  final LiveData<Resource<List<KudoShippingCity>>> loadCities() {
    return shippingService.getCities(formData.getSelectedProvince());
  }

  final LiveData<KudoShippingCity> getCities() {
    return cities;
  }

  final LiveData<Resource<List<KudoShippingDistrict>>> loadDistricts() {
    return shippingService.getDistricts(formData.getSelectedCity());
  }

  final LiveData<KudoShippingDistrict> getDistricts() {
    return districts;
  }

  final LiveData<Resource<List<KudoShippingKelurahan>>> loadKelurahans() {
    return shippingService.getKelurahans(formData.getSelectedKecamatan());
  }

  final LiveData<KudoShippingKelurahan> getKelurahans() {
    return kelurahans;
  }

  final LiveData<ServiceApplicationForm.CollateralType> getCollateralTypes() {
    return collateralTypes;
  }

  final LiveData<Integer> getSelectedBrandId() {
    return selectedBrandId;
  }

  final LiveData<Boolean> isLoanAmountUpdated() {
    return loanAmountUpdated;
  }

  /**
   * LiveData.setValue must run on the main thread, and it triggers selectProvince before
   * returning.
   */
  final void postProvince(KudoShippingProvince pProvince) {
    provinces.setValue(pProvince);
  }

  final void postCity(KudoShippingCity pCity) {
    cities.setValue(pCity);
  }

  final void postDistrict(KudoShippingDistrict pDistrict) {
    districts.setValue(pDistrict);
  }

  final void postKelurahan(KudoShippingKelurahan pKelurahan) {
    kelurahans.setValue(pKelurahan);
  }

  /**
   * Stores the type's id and publishes the whole type, which selectTermOfPayment and selectBrand
   * later read. A collateral type must therefore be selected before either of them is called.
   */
  final void selectCollateralType(ServiceApplicationForm.CollateralType pCollateralType) {
    formData.setSelectedCollateralType(pCollateralType.getId());
    collateralTypes.setValue(pCollateralType);
  }

  /**
   * The cast truncates toward zero, so 1500000.75 is stored as 1500000. After storing,
   * loanAmountUpdated is set to false.
   */
  final void setLoanAmount(double pLoanAmount) {
    formData.setLoanAmount((int) pLoanAmount);
    loanAmountUpdated.setValue(false);
  }

  /**
   * pIndex is 1-based: with three terms, pIndex 2 picks the second one, while pIndex 0 raises
   * IndexOutOfBoundsException. If no collateral type has been selected, getValue() is null and
   * this call throws.
   */
  final void selectTermOfPayment(int pIndex) {
    formData.setSelectedTermOfPayment(collateralTypes.getValue().getTermOfPayment().get(pIndex - 1));
  }

  /**
   * Uses the same 1-based indexing as selectTermOfPayment. It also guarantees otherBrand is
   * non-null once a brand is chosen, keeping any text already entered, and publishes the brand id
   * to selectedBrandId observers.
   */
  final void selectBrand(int pIndex) {
    int brandId = collateralTypes.getValue().getBrands().get(pIndex - 1).getId();
    formData.setSelectedBrand(brandId);
    if (formData.getOtherBrand() == null) {
      formData.setOtherBrand("");
    }
    selectedBrandId.setValue(brandId);
  }

  /**
   * Overwrites all six customer fields together, storing null for any argument passed as null.
   */
  final void setCustomerData(String pCustomerName, String pCustomerIdNumber,
      String pHomePhoneNumber, String pPhoneNumber, String pIdAddress, String pAddress) {
    formData.setCustomerName(pCustomerName);
    formData.setCustomerIdNumber(pCustomerIdNumber);
    formData.setHomePhoneNumber(pHomePhoneNumber);
    formData.setPhoneNumber(pPhoneNumber);
    formData.setIdAddress(pIdAddress);
    formData.setAddress(pAddress);
  }

  final void setKtpImageBytes(byte[] pBytes) {
    formData.setKtpImageBytes(pBytes);
  }

  /**
   * Throws NullPointerException for a section that is not in the map.
   */
  final void setSectionValid(FormSection pFormSection, boolean pIsValid) {
    sectionStatuses.get(pFormSection).setValue(pIsValid);
  }

  final void setOtherBrand(String pOtherBrand) {
    formData.setOtherBrand(pOtherBrand);
  }

  final void setCollateralYear(int pCollateralYear) {
    formData.setCollateralYear(pCollateralYear);
  }

  private void selectProvince(KudoShippingProvince pProvince) {
    formData.setSelectedProvince(pProvince.getProvinceId());
  }

  private void selectCity(KudoShippingCity pCity) {
    formData.setSelectedCity(pCity.getCityId());
  }

  private void selectDistrict(KudoShippingDistrict pDistrict) {
    formData.setSelectedKecamatan(pDistrict.getDistrictId());
  }

  /**
   * Integer.parseInt throws NumberFormatException when the postcode is null, empty or not plain
   * digits. It also drops leading zeros, so "04115" is stored as 4115.
   */
  private void selectKelurahan(KudoShippingKelurahan pKelurahan) {
    formData.setSelectedKelurahan(pKelurahan.getId());
    formData.setZipCode(Integer.parseInt(pKelurahan.getPostCode()));
  }

}
