package kudo.mobile.sdk.grovo.features.form;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.GrovoPreferences;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.binding.FormBinding;
import kudo.mobile.sdk.grovo.binding.FormSpinnerBinding;
import kudo.mobile.sdk.grovo.binding.MerchantFormBinding;
import kudo.mobile.sdk.grovo.binding2.BindingAdapters;
import kudo.mobile.sdk.grovo.entity.LocationInfo;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.MerchantInformation;
import kudo.mobile.sdk.grovo.entity.StoreInfo;
import kudo.mobile.sdk.grovo.features.form.location.LocationScreenActivity;
import kudo.mobile.sdk.grovo.repository.Resource;

/**
 * The merchant registration form: a new merchant (opened with "phone_number" and the agent's
 * email) or one to complete ("merchant_id" and "fo_name"). Its sections open and close on their
 * headers, document photos are taken on the camera screen, and submit posts the whole form once
 * its required fields are filled; the success view then shows over it.
 */
public class FormScreenActivity extends KudoBaseGrovoActivity<MerchantFormBinding, FormViewModel>
    implements FormViewModel2, ExtrasReceiver {

  private static final int REQUEST_KTP_PHOTO = 31;
  private static final int REQUEST_SELFIE_PHOTO = 32;
  private static final int REQUEST_STATEMENT_LETTER = 33;
  private static final int REQUEST_STORE_FRONT_PHOTO = 34;
  private static final int REQUEST_IN_STORE_PHOTO = 35;
  private static final int REQUEST_MENU_PHOTO = 36;
  private static final int REQUEST_STORE_LOCATION = 37;

  /** Set by FormScreenActivityMembersInjector. */
  GrovoPreferences coordinates;
  /** Set by FormScreenActivityMembersInjector. */
  ScreenNavigator flowController;

  private String phoneNumber;
  private String email;
  private int merchantId;
  private String foName;
  /** The store's location as picked on the map; null until then. */
  private LocationInfo storeLocation;

  @Override
  public int getLayoutId() {
    return R.layout.activity_form_grovo;
  }

  @Override
  public int getBindingVariable() {
    return -1;
  }

  @Override
  public void onExtrasReceived(Bundle extras) {
    phoneNumber = extras.getString("phone_number");
    email = extras.getString("kuffido.app.EMAIL_EXTRA");
    merchantId = extras.getInt("merchant_id");
    foName = extras.getString("fo_name");
  }

  @Override
  protected void initViews() {
    getDataBinding().setLifecycleOwner(this);
    getDataBinding().setFormModel(this);
    getDataBinding().setEntity(getViewModel().getFormBundle());
    getDataBinding().controlsInclude.rootLayout.setOnClickListener(this::pickStoreLocation);
  }

  @Override
  protected void initData() {
    setActionBarTitle(getString(R.string.grovo_form_title));
    if (merchantId != 0) {
      // A registration to complete: its saved parts fill the form.
      getViewModel().getFormBundleAt(merchantId).observe(this, this::onFormBundleLoaded);
    } else if (email != null) {
      // A new registration: the agent's profile gives the new merchant its id.
      getViewModel().loadDetail(email).observe(this, resource -> {
        if (resource != null && resource.data != null) {
          getViewModel().refreshPage(resource.data.getMerchantId());
        }
      });
    }
    if (merchantId == 0) {
      loadLists(getViewModel().getFormBundle());
    }
  }

  private void onFormBundleLoaded(Resource<MerchantData> resource) {
    if (resource == null) return;
    switch (resource.status) {
      case SUCCESS:
        hideLoading();
        if (resource.data != null) {
          getViewModel().applyFormBundle(resource.data);
          getViewModel().refreshPage(resource.data.getId());
          getDataBinding().setEntity(resource.data);
          loadLists(resource.data);
        }
        break;
      case ERROR:
        hideLoading();
        showAlertDialog(getString(R.string.grovo_form_title), resource.message);
        break;
      default:
        showLoading(getString(R.string.grovo_loading));
        break;
    }
  }

  /**
   * Fills the form's drop-down lists from the backend, each showing the registration's saved
   * choice. The category picked loads its sub-categories; a province, city and district picked
   * load the next region list.
   */
  private void loadLists(MerchantData saved) {
    MerchantInformation info = saved.getMerchantInformation() != null
        ? saved.getMerchantInformation() : new MerchantInformation();
    StoreInfo store = saved.getMerchantStore() != null ? saved.getMerchantStore() : new StoreInfo();
    FormViewModel model = getViewModel();
    FormSpinnerBinding profile = getDataBinding().gridInclude;
    FormBinding address = getDataBinding().controlsInclude;
    fill(profile.typeSpinner, model.getProfiles(), info.getBusinessCategoryId(), model::setItemId);
    fill(profile.extraSpinner, model.getItems(), info.getBusinessSubCategoryId(),
        model::setSelectedItem);
    fill(profile.periodSpinner, model.getOptions(), info.getAverageSales(), model::setOption);
    fill(profile.optionSpinner, model.getAddresses(), info.getMerchantScaleId(), model::postRemoval);
    fill(address.sixthSpinner, model.getDocumentItems(), store.getLocationTypeId(),
        model::postDocumentEvent);
    fill(getDataBinding().zoomInclude.spinner, model.getGrabFoodItems(),
        store.getStoreSettlementBankId(), model::postGrabFoodEvent);
    fill(address.seventhSpinner, model.getOwners(), info.getMerchantProvinceId(), province -> {
      model.postProfileEvent(province);
      fill(address.thirdSpinner, model.getProfilesPage(province.getId()), info.getMerchantCityId(),
          city -> {
            model.postAddressEvent(city);
            fill(address.fourthSpinner, model.getAddressesPage(city.getId()),
                info.getMerchantDistrictId(), district -> {
                  model.postOwnerEvent(district);
                  fill(address.eighthSpinner, model.getPaymentsPage(district.getId()),
                      info.getMerchantSubdistrictId(), model::postPaymentEvent);
                });
          });
    });
  }

  /** Shows the list in the spinner once loaded, the saved id picked; each pick goes to onPick. */
  private <T> void fill(AppCompatSpinner spinner, LiveData<Resource<List<T>>> list, int saved,
      Observer<T> onPick) {
    list.observe(this, resource -> {
      if (resource == null || resource.data == null) return;
      // Set first: the saved id picked below is passed on too.
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          onPick.onChanged(resource.data.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
      });
      spinner.setAdapter(
          new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, resource.data));
      BindingAdapters.setSelectedValue(spinner, saved);
    });
  }

  private void toggleSection(FormSections.Section section) {
    Boolean open = getViewModel().isSectionOpen(section).getValue();
    getViewModel().setSectionOpen(section, open == null || !open);
  }

  private void takePhoto(int titleRes, int requestCode) {
    flowController.openCameraScreen(this, getString(titleRes),
        getString(R.string.grovo_photo_review_info), null, null, requestCode);
  }

  /** The store's location row: the map opens at the phone's fix and answers with the point. */
  private void pickStoreLocation(View row) {
    SmartLocation.with(this).location().config(LocationParams.NAVIGATION).oneFix().start(fix ->
        startActivityForResult(new Intent(this, LocationScreenActivity.class).putExtra(
            "location_latlong", new LatLng(fix.getLatitude(), fix.getLongitude())),
            REQUEST_STORE_LOCATION));
  }

  private static String text(EditText input) {
    return input.getText().toString().trim();
  }

  /**
   * Copies what was typed into the form's parts. Each required field that is empty shows its
   * error (KudoInputLayout's own rule) and the form is not sent.
   */
  private boolean readForm() {
    MerchantFormBinding form = getDataBinding();
    boolean complete = true;
    for (KudoInputLayout input : new KudoInputLayout[] {form.gridInclude.nameInput,
        form.controlsInclude.firstInputLayout, form.focusInclude.secondInputLayout}) {
      complete &= input.hasUnsavedChanges();
    }
    if (!complete) return false;
    String postalCode = text(form.controlsInclude.sixthInput);
    getViewModel().updateForm(0, text(form.gridInclude.nameEdit), phoneNumber,
        text(form.gridInclude.noteEdit), storeLocation, text(form.controlsInclude.firstInput),
        text(form.controlsInclude.fifthInput),
        postalCode.matches("[0-9]{1,9}") ? Integer.parseInt(postalCode) : 0);
    keepOwnerTexts();
    getViewModel().updateProfile(text(form.zoomInclude.titleEdit), text(form.zoomInclude.noteEdit));
    return true;
  }

  /** Copies the owner section's typed texts into the form's parts. */
  private void keepOwnerTexts() {
    MerchantFormBinding form = getDataBinding();
    getViewModel().updateAddress(text(form.focusInclude.thirdInput),
        text(form.focusInclude.secondInput), text(form.focusInclude.firstInput),
        text(form.focusInclude.fourthInput));
  }

  private void submitForm() {
    if (!readForm()) return;
    getViewModel().submitForm(1).observe(this, resource -> {
      if (resource == null) return;
      switch (resource.status) {
        case SUCCESS:
          hideLoading();
          setResult(Activity.RESULT_OK);
          getDataBinding().scrollView.setVisibility(View.GONE);
          getDataBinding().footerInclude.getRoot().setVisibility(View.VISIBLE);
          break;
        case ERROR:
          hideLoading();
          showAlertDialog(getString(R.string.grovo_form_title), resource.message);
          break;
        default:
          showLoading(getString(R.string.grovo_loading));
          break;
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK || data == null) return;
    if (requestCode == REQUEST_STORE_LOCATION) {
      // The map answers with the point chosen and the address it showed for it.
      storeLocation = new LocationInfo();
      storeLocation.setLatitude(data.getDoubleExtra("location_map_latitude", 0));
      storeLocation.setLongitude(data.getDoubleExtra("location_map_longitude", 0));
      storeLocation.setAddress(
          String.valueOf(data.getCharSequenceExtra("location_map_address")).trim());
      getDataBinding().setItem(storeLocation);
      return;
    }
    // The camera screen returns the uploaded photo's address under "image_url".
    String imageUrl = data.getStringExtra("image_url");
    switch (requestCode) {
      case REQUEST_KTP_PHOTO:
        getViewModel().getOwner().setKtp(imageUrl);
        break;
      case REQUEST_SELFIE_PHOTO:
        getViewModel().getOwner().setSelfieOwnerKtp(imageUrl);
        break;
      case REQUEST_STATEMENT_LETTER:
        getViewModel().getDocuments().setStatementLetterSettlement(imageUrl);
        break;
      case REQUEST_STORE_FRONT_PHOTO:
        getViewModel().updateDocumentNumber(imageUrl);
        break;
      case REQUEST_IN_STORE_PHOTO:
        getViewModel().updateDocumentDate(imageUrl);
        break;
      case REQUEST_MENU_PHOTO:
        getViewModel().updateDocumentNote(imageUrl);
        break;
      default:
        return;
    }
    // Only the sections showing the photo are bound again, from the parts holding it (rebinding
    // the whole form read every field back from the saved data and dropped what was typed).
    MerchantFormBinding form = getDataBinding();
    if (requestCode == REQUEST_KTP_PHOTO || requestCode == REQUEST_SELFIE_PHOTO) {
      keepOwnerTexts();
      form.focusInclude.setItem(getViewModel().getOwner());
    } else {
      form.zoomInclude.setItem(getViewModel().getDocuments());
      form.appBarInclude.setDetail(getViewModel().getDocuments());
      form.captureBar.setDetail(getViewModel().getDocuments());
    }
  }

  @Override
  public void onOwnerHeaderClick() {
    toggleSection(FormSections.Section.OWNER);
  }

  @Override
  public void onKtpPhotoClick() {
    takePhoto(R.string.grovo_ktp_photo, REQUEST_KTP_PHOTO);
  }

  @Override
  public void onSelfiePhotoClick() {
    takePhoto(R.string.grovo_selfie_photo, REQUEST_SELFIE_PHOTO);
  }

  @Override
  public void onOwnerSubmitClick() {
    getViewModel().setSectionOpen(FormSections.Section.OWNER, false);
  }

  @Override
  public void onSettlementHeaderClick() {
    toggleSection(FormSections.Section.PAYMENT);
  }

  @Override
  public void onStatementLetterClick() {
    takePhoto(R.string.grovo_statement_letter, REQUEST_STATEMENT_LETTER);
  }

  @Override
  public void onSettlementSubmitClick() {
    getViewModel().setSectionOpen(FormSections.Section.PAYMENT, false);
  }

  // The sections' own buttons, as the form layouts bind them: each header opens or closes its
  // section, each section's save button closes it, the photo rows and buttons take their photo.

  @Override
  public void performAction() {
    toggleSection(FormSections.Section.PROFILE);
  }

  @Override
  public void reset() {
    getViewModel().setSectionOpen(FormSections.Section.PROFILE, false);
  }

  @Override
  public void next() {
    toggleSection(FormSections.Section.ADDRESS);
  }

  @Override
  public void back() {
    getViewModel().setSectionOpen(FormSections.Section.ADDRESS, false);
  }

  @Override
  public void onNext() {
    toggleSection(FormSections.Section.DOCUMENTS);
  }

  @Override
  public void onDelete() {
    takePhoto(R.string.grf3_store_front, REQUEST_STORE_FRONT_PHOTO);
  }

  @Override
  public void onCancel() {
    takePhoto(R.string.grf3_in_store, REQUEST_IN_STORE_PHOTO);
  }

  @Override
  public void onSubmit() {
    getViewModel().setSectionOpen(FormSections.Section.DOCUMENTS, false);
  }

  @Override
  public void onConfirm() {
    takePhoto(R.string.grf3_menu_photo, REQUEST_MENU_PHOTO);
  }

  @Override
  public void onContinue() {
    getViewModel().setSectionOpen(FormSections.Section.GRABFOOD, false);
  }

  @Override
  public void onDismiss() {
    onBackPressed();
  }

  /** The submit button under the form. */
  @Override
  public void onSubmitClicked() {
    submitForm();
  }

  @Override
  public void submit() {
    submitForm();
  }

  /** The success view's button: the registration is done. */
  @Override
  public void onSubmitClick() {
    finish();
  }
}
