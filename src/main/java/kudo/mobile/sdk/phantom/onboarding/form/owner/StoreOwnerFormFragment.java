/*
 * Drives the store-owner onboarding screen, which has a personal section (name, NIK, gender, birth
 * date, KTP photo) and an address section hosted in a child address fragment. initPresenter builds
 * a StoreFormPresenter over the onboarding service and the current onboarding data. From then on
 * the fragment forwards submits, captured photo bytes and retries to the presenter, which calls
 * back through the View2 methods to fill spinners, record the uploaded photo URL, show errors or
 * move to the next section. initPresenter passes the presenter whatever onboardingData
 * initFragment unwrapped, so the unwrap has to happen first. Region choices from the child
 * fragment are cached in index fields and read back when the address is submitted.
 */
package kudo.mobile.sdk.phantom.onboarding.form.owner;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseFragment;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressFormFragment;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressFormFragment_;
import kudo.mobile.sdk.phantom.onboarding.form.owner.StoreOwnerFormContract.View2;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import kudo.mobile.sdk.phantom.util.BitmapUtils;
import kudo.mobile.sdk.phantom.util.DateUtils;
import kudo.mobile.sdk.phantom.util.ImageLoader;
import kudo.mobile.sdk.phantom.util.SpinnerUtils;

import org.parceler.Parcels;

public class StoreOwnerFormFragment extends StoreFormBaseFragment implements View2 {

  private static final String SHIPPING_ADDRESS_FRAGMENT_TAG = "shipping_address_fragment";
  /**
   * Index of the section that switchSection last made visible; restorePersonalSection passes it to
   * validateStep.
   */
  int currentSection;
  /**
   * Stored URL of the uploaded KTP photo, sent with the personal step. clearKtpData resets it to
   * empty after a failed upload.
   */
  String ktpPhotoUrl;
  /**
   * Last search text reported by the address fragment, submitted as the address name.
   */
  String selectedAddressName;
  RegistrationAgentStep1 step1Data;
  RegistrationAgentStep2 step2Data;
  AnalyticsTracker analytics;
  View rootView;
  ProgressBar progressBar;
  LinearLayout personalContainer;
  KudoEditText nameEdit;
  Spinner genderSpinner;
  KudoEditText nikEdit;
  Spinner spinnerDay;
  Spinner spinnerMonth;
  Spinner spinnerYear;
  RatioImageView ktpImageView;
  KudoButton personalSubmitButton;
  View shippingContainer;
  KudoEditText addressEdit;
  KudoButton addressSubmitButton;
  /**
   * These three lists are indexed by FormType.getValue(). Each visible section is paired with the
   * hidden placeholder at the same index.
   */
  List<View> sectionIndicators;
  List<View> visibleSections;
  List<View> hiddenSections;
  /**
   * Input layouts that animateSection checks for errors. On submit they are filtered down to the
   * ones that are ChangeTrackers.
   */
  List<KudoInputLayout> personalInputs;
  List<KudoInputLayout> addressInputs;
  /**
   * Positions reported by the address fragment's listener. Each stays 0 until a selection callback
   * arrives.
   */
  private int provinceIndex;
  private int cityIndex;
  private int districtIndex;
  private int subDistrictIndex;
  private ArrayAdapter<String> genderAdapter;
  private ArrayAdapter<String> dayAdapter;
  private ArrayAdapter<String> monthAdapter;
  private ArrayAdapter<String> yearAdapter;
  /**
   * Decoded camera photo, kept only so onDestroy can recycle its pixel memory.
   */
  private Bitmap ktpBitmap;
  private StoreFormPresenter presenter;

  /**
   * Restores onboardingData from its parcel when one was supplied; otherwise the existing value is
   * kept.
   */
  @Override protected final void initFragment() {
    if (this.wrapOnboardingData != null) {
      this.onboardingData = (OnboardingData) Parcels.unwrap(this.wrapOnboardingData);
    }
  }

  /**
   * Shows the section for identity before the presenter exists, then creates the presenter. Every
   * method that uses this.presenter depends on this call having run.
   */
  public final void initPresenter() {
    switchSection(this.identity);
    this.presenter = new StoreFormPresenter(this,
        OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()),
        this.onboardingData, this.isUpdate);
    // The presenter fills the form and answers through View2 callbacks such as setGenderOptions
    // and showPersonalData.
    this.presenter.populateForm(this.identity, this.step1Data, this.step2Data);
    this.analytics.advanceTo("Data_Diri_SO");
  }

  /**
   * Reads the photo the camera left in CameraBuffer and does nothing when there is none. The
   * spinner stays visible until the presenter answers with setPhotoPath or clearKtpData.
   */
  @Override public final void onPhotoCaptured() {

    byte[] imageBuffer = CameraBuffer.getBuffer();
    if (imageBuffer == null) return;

    this.progressBar.setVisibility(View.VISIBLE);
    this.ktpBitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
    // The rotation applied to the preview comes from the camera's frame count. The unrotated
    // bitmap is kept in ktpBitmap.
    this.ktpImageView.setImageBitmap(BitmapUtils.rotate(this.ktpBitmap, CameraBuffer.getFrameCount()));
    showPhotoPreview(imageBuffer);
    // The auto-reject check runs on the raw bytes and not on the rotated preview.
    this.presenter.checkKtpAutoReject(imageBuffer);
  }

  private void sendKtpPhoto(byte[] imageBytes) {
    this.presenter.uploadImage(imageBytes);
  }

  @Override public final void uploadKtpPhoto(byte[] imageBytes) {
    // Waits 500 ms before the upload. A plain Handler() posts to the calling thread's Looper, so
    // this has to be called from a thread that has one, such as the main thread.
    new Handler().postDelayed(() -> sendKtpPhoto(imageBytes), 500L);
  }

  private void sendFacePhoto(byte[] imageBytes) {
    // Face photos go through uploadImageSafely, while KTP photos go through uploadImage.
    this.presenter.uploadImageSafely(imageBytes);
  }

  @Override public final void uploadFacePhoto(byte[] imageBytes) {
    new Handler().postDelayed(() -> sendFacePhoto(imageBytes), 500L);
  }

  @Override public final void showPersonalForm() {
    this.personalContainer.setVisibility(View.VISIBLE);
    // Picking a gender drops focus from the NIK field and hides the keyboard, so the keyboard does
    // not stay open over the spinners.
    this.genderSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        StoreOwnerFormFragment.this.nikEdit.clearFocus();
        StoreOwnerFormFragment.this.hideKeyboard(StoreOwnerFormFragment.this.genderSpinner);
      }
    });
  }

  @Override public final void showPersonalData(RegistrationAgentStep1 regStep1Data) {
    // Null data leaves the form untouched, and the submit button keeps whatever state it had.
    if (regStep1Data == null) return;

    this.ktpPhotoUrl = regStep1Data.getPhotoKtp();
    ImageLoader.loadImageWithDefaults(regStep1Data.getPhotoKtp(), this.ktpImageView);
    this.progressBar.setVisibility(View.GONE);
    this.nameEdit.setText(regStep1Data.getFullName());
    this.nikEdit.setText(String.valueOf(regStep1Data.getNikNumber()));

    // "L" in any case maps to spinner position 1, and every other value maps to position 2;
    // position 0 is never chosen here.
    int genderIndex = regStep1Data.getGender().equalsIgnoreCase("L") ? 1 : 2;
    this.genderSpinner.setSelection(genderIndex);

    // Birth dates are parsed as yyyy-MM-dd. The day of month is 1-based and the day spinner is
    // 0-based, so day 5 selects position 4.
    this.spinnerDay.setSelection(
        DateUtils.getDayOfMonth(regStep1Data.getBirthDate(), "yyyy-MM-dd") - 1);
    this.spinnerMonth.setSelection(
        DateUtils.getMonth(regStep1Data.getBirthDate(), "yyyy-MM-dd"));
    // The year is matched by its text, for example "1990", rather than by position.
    this.spinnerYear.setSelection(SpinnerUtils.findPositionByText(spinnerYear,
        "" + DateUtils.getYear(regStep1Data.getBirthDate(), "yyyy-MM-dd")));
    this.personalSubmitButton.setEnabled(true);
  }

  /**
   * Skips the update unless the base class reports the fragment ready. Otherwise it forgets the
   * photo URL and disables submit so the personal step cannot go ahead without a photo.
   */
  @Override public final void clearKtpData() {
    if (!isFragmentReady()) return;

    this.ktpPhotoUrl = "";
    this.personalSubmitButton.setEnabled(false);
    this.progressBar.setVisibility(View.GONE);
    this.ktpImageView.setImageResource(R.drawable.img_bg_ktp_placeholder);
    showSnackbar(this.rootView, getString(R.string.phantom_error_failed_upload_ktp));
  }

  @Override public final void setPhotoPath(String ktpPhotoUrl) {
    if (!isFragmentReady()) return;

    // The upload succeeded, so the URL is stored and submit is enabled.
    this.ktpPhotoUrl = ktpPhotoUrl;
    this.progressBar.setVisibility(View.GONE);
    this.personalSubmitButton.setEnabled(true);
  }

  @Override public final void setGenderOptions(ArrayList<String> genders) {
    // The gender list uses the platform drop-down layout, while the date spinners below use the
    // SDK's own drop-down item.
    this.genderAdapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, genders);
    this.genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.genderSpinner.setAdapter(this.genderAdapter);
  }

  @Override public final void setDayOptions(ArrayList<String> days) {
    this.dayAdapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, days);
    this.dayAdapter.setDropDownViewResource(R.layout.spinner_drop_down_list_item);
    this.spinnerDay.setAdapter(this.dayAdapter);
  }

  @Override public final void setMonthOptions(ArrayList<String> months) {
    this.monthAdapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, months);
    this.monthAdapter.setDropDownViewResource(R.layout.spinner_drop_down_list_item);
    this.spinnerMonth.setAdapter(this.monthAdapter);
  }

  @Override public final void setYearOptions(ArrayList<String> years) {
    this.yearAdapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, years);
    this.yearAdapter.setDropDownViewResource(R.layout.spinner_drop_down_list_item);
    this.spinnerYear.setAdapter(this.yearAdapter);

    // preselect the year 17 years back; the year list starts at 1900
    int indexYear = Calendar.getInstance().get(Calendar.YEAR) - 17;
    // Example: in 2024 the target year is 2007, which gives position 107. This only lands on 2007
    // if the year list has no gaps.
    this.spinnerYear.setSelection(indexYear - 1900);
  }

  public final void openCamera() {
    // The frame resource is the KTP overlay shown in the camera; 20 is passed straight to
    // launchCamera.
    launchCamera(R.drawable.img_ktp_camera_frame, 20);
  }

  public final void submitPersonalData() {
    this.analytics.trackDefaultState("GO_TO_DATA_DIRI");

    this.onboardingData.getPhoneNumberAgent();
    // Only the personal inputs that also implement ChangeTracker are handed to the presenter.
    List<ChangeTracker> personalTrackers = new ArrayList<>();
    for (View view : this.personalInputs) {
      if (view instanceof ChangeTracker) {
        personalTrackers.add((ChangeTracker) view);
      }
    }

    // birth date is sent as yyyy-MM-dd
    this.presenter.submitAgentStep1(StoreFormBaseActivity.FormType.PERSONAL,
        this.onboardingData.getNis(), this.onboardingData.getFoId(),
        this.onboardingData.getDistributorId(), this.ktpPhotoUrl,
        personalTrackers, this.nameEdit.getText().toString(),
        this.nikEdit.getText().toString(), this.genderSpinner.getSelectedItemPosition(),
        this.spinnerYear.getSelectedItem().toString().concat("-")
            .concat(
                this.spinnerMonth.getSelectedItemPosition() + 1 < 10 ? (
                    "0".concat(String.valueOf(this.spinnerMonth.getSelectedItemPosition() + 1))
                )
                    : String.valueOf(this.spinnerMonth.getSelectedItemPosition() + 1))
            .concat("-")
            .concat(this.spinnerDay.getSelectedItem().toString()),
        Integer.valueOf(this.onboardingData.getStoreType()), PhantomSdk.getDeviceId());
  }

  @Override public final void showPhotoError() {
    showSnackbar(this.rootView, getString(R.string.phantom_error_invalid_photo));
  }

  /**
   * Runs the capture flow again on whatever is still in CameraBuffer; it does not open the camera.
   */
  final void onCameraRetry() {
    onPhotoCaptured();
  }

  @Override public final void showError(String message) {
    if (!isFragmentReady()) return;

    // A null or empty message falls back to the general error text.
    if (TextUtils.isEmpty(message)) {
      message = getString(R.string.phantom_error_message_general);
    }
    showConfirmDialog(getString(R.string.phantom_confirm_dialog_title),
        message,
        getString(R.string.phantom_button_close),
        "error_dialog");
  }

  public final void restorePersonalSection() {
    // Sets the parent type to personal, then asks the presenter to validate the current section
    // again.
    setParentType(StoreFormBaseActivity.FormType.PERSONAL);
    this.presenter.validateStep(this.identity, this.currentSection);
  }

  /**
   * Saves the new store-owner id and the returned data first, then moves the parent to the address
   * step. populateForm and switchSection read identity only after setParentType has run.
   */
  @Override public final void onPersonalDataSaved(OnboardingData onboardingData) {
    this.ownerStore.saveStoreOwnerId(onboardingData.getStoreOwnerId());
    setOnboardingData(onboardingData);
    setParentType(StoreFormBaseActivity.FormType.ADDRESS);
    this.presenter.populateForm(this.identity, this.step1Data, this.step2Data);
    switchSection(this.identity);
  }

  @Override public final void showAddressData(RegistrationAgentStep2 data,
      boolean editable) {

    // Address data stays null unless editing is allowed and data exists, so the child fragment
    // opens empty in that case.
    ShippingAddressData shippingAddressData = null;
    if (editable && data != null) {
      this.addressEdit.setText(data.getAddress());
      shippingAddressData = new ShippingAddressData();
      shippingAddressData.setSelectedProvince(data.getProvinceId());
      shippingAddressData.setSelectedCity(data.getCityId());
      shippingAddressData.setSelectedDistrict(data.getKecamatanId());
      shippingAddressData.setSelectedSubDistrict(data.getKelurahanId());
      shippingAddressData.setZipCode(data.getPostCode());
      shippingAddressData.setAddress(data.getAddress());
      // Coordinates come from the stored preferences, not from the registration data.
      shippingAddressData.setLatitude(this.appPreferences.locationLatitude().get());
      shippingAddressData.setLongitude(this.appPreferences.locationLongitude().get());
    }
    AddressFormFragment fragment =
        new AddressFormFragment_.AddressFormFragmentBuilder().addressData(shippingAddressData)
            .showLocationAddress(false)
            .build();
    // Replaces any previous address fragment in the container under the same tag, so repeated
    // calls do not stack fragments.
    getChildFragmentManager().beginTransaction()
        .replace(this.shippingContainer.getId(), fragment, SHIPPING_ADDRESS_FRAGMENT_TAG)
        .commit();
    // commit() is asynchronous, so the listener set right after it is already in place when the
    // fragment starts.
    fragment.setListener(new AddressFormFragment.AddressFormListener() {
      @Override public final void onProvinceSelected(int position) {
        StoreOwnerFormFragment.this.provinceIndex = position;
      }

      @Override public final void onCitySelected(int position) {
        StoreOwnerFormFragment.this.cityIndex = position;
      }

      @Override public final void onDistrictSelected(int position) {
        StoreOwnerFormFragment.this.districtIndex = position;
      }

      @Override public final void onSubDistrictSelected(int position) {
        StoreOwnerFormFragment.this.subDistrictIndex = position;
      }

      @Override public final void onSearchTextChanged(String searchText) {
        StoreOwnerFormFragment.this.selectedAddressName = searchText;
      }

      // Map picks are ignored; only the region indices and search text are kept.
      @Override public final void onLocationSelected(LatLng position, String searchText) {
      }
    });
  }

  public final void submitAddressData() {
    this.analytics.trackDefaultState("Submit_Residential_ADDRESS");

    List<ChangeTracker> addressTrackers = new ArrayList<>();
    for (View view : this.addressInputs) {
      if (view instanceof ChangeTracker) {
        addressTrackers.add((ChangeTracker) view);
      }
    }
    // Sends the cached region positions, which are 0 for any level the child fragment never
    // reported.
    this.presenter.submitAgentStep2(StoreFormBaseActivity.FormType.ADDRESS,
        addressTrackers, this.addressEdit.getText().toString(),
        this.selectedAddressName, this.provinceIndex, this.cityIndex, this.districtIndex,
        this.subDistrictIndex);
  }

  @Override public final void showStatus(int suspendState) {

    // 1 shows the account-opened message; every other value shows the account-closed message.
    if (suspendState == 1) {
      showSnackbar(this.rootView, getString(R.string.phantom_success_opening_account));
    } else {
      showSnackbar(this.rootView, getString(R.string.phantom_success_closing_account));
    }
  }

  @Override public final void onFaceDataLoaded(OnboardingData onboardingData) {
    setOnboardingData(onboardingData);

    // Coming from confirmation, the updated data goes back to the listener and the instruction
    // screen is skipped.
    if (this.isFromConfirmation) {
      this.formListener.onDataUpdated(this.onboardingData);
      return;
    }
    navigateToInstruction(StoreInstructionPresenter.Step.DATA_FACE);
  }

  @Override
  public final void switchSection(StoreFormBaseActivity.FormType formType) {

    // Example: for a value of 1, section 1 is shown and its placeholder hidden, while every other
    // section is hidden and its placeholder shown. hiddenSections must be at least as long as
    // visibleSections.
    for (int counter = 0; counter < this.visibleSections.size(); counter++) {
      if (counter == formType.getValue()) {
        this.visibleSections.get(counter).setVisibility(View.VISIBLE);
        this.hiddenSections.get(counter).setVisibility(View.GONE);
        continue;
      }
      this.visibleSections.get(counter).setVisibility(View.GONE);
      this.hiddenSections.get(counter).setVisibility(View.VISIBLE);
    }
    this.currentSection = formType.getValue();
  }

  @Override public final void showNetworkError() {
    if (!isFragmentReady()) return;

    // Opens the base class's loading indicator with the photo-upload message.
    super.showLoading(getString(R.string.phantom_message_loading_upload_photo));
  }

  @Override public final void goToNextStep() {
    if (!isFragmentReady()) return;

    // Closes the loading indicator that showNetworkError opened.
    super.hideLoading();
  }

  @Override public final void showSection(StoreFormBaseActivity.FormType formType) {
    // Reveals an indicator but never hides one, so each indicator stays visible once shown.
    this.sectionIndicators.get(formType.getValue()).setVisibility(View.VISIBLE);
  }

  @Override public final void animateSection(StoreFormBaseActivity.FormType formType) {
    // Shakes the section's submit button and flags its inputs; any other form type does nothing.
    switch (formType) {
      default: {
        break;
      }
      case PERSONAL: {
        Animation animationPersonal = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        this.personalSubmitButton.startAnimation(animationPersonal);
        for (KudoInputLayout kudoInputLayoutAddress : this.personalInputs) {
          // Inputs without focus are marked as having lost it, which the layout can use to decide
          // whether to show its error.
          kudoInputLayoutAddress.setFocusLost(!kudoInputLayoutAddress.hasFocus());
          // An optional field left empty has its error cleared. Any other field keeps quiet if it
          // has unsaved changes and shows its error otherwise.
          if (!kudoInputLayoutAddress.isRequired() && TextUtils.isEmpty(
              kudoInputLayoutAddress.getEditText().getText())) {
            kudoInputLayoutAddress.setError(null);
            kudoInputLayoutAddress.setErrorShown(false);
          } else {
            if (kudoInputLayoutAddress.hasUnsavedChanges()) continue;
            kudoInputLayoutAddress.setErrorShown(true);
          }
        }
        break;
      }
      case ADDRESS: {
        Animation animationAddress = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        this.addressSubmitButton.startAnimation(animationAddress);
        for (KudoInputLayout kudoInputLayoutAddress : this.addressInputs) {
          kudoInputLayoutAddress.setFocusLost(!kudoInputLayoutAddress.hasFocus());
          if (!kudoInputLayoutAddress.isRequired() && TextUtils.isEmpty(
              kudoInputLayoutAddress.getEditText().getText())) {
            kudoInputLayoutAddress.setError(null);
            kudoInputLayoutAddress.setErrorShown(false);
          } else {
            if (kudoInputLayoutAddress.hasUnsavedChanges()) continue;
            // Unlike the personal case, address fields also get the required-field message set
            // before it is shown.
            kudoInputLayoutAddress.setError(getString(R.string.required_field));
            kudoInputLayoutAddress.setErrorShown(true);
          }
        }
      }
    }
  }

  @Override public final void showErrorDialog(String title, String message) {
    showDialog(title, message, getString(R.string.store_retake_photo), getString(R.string.close),
        "error_dialog", this::onRetryClicked, this::onCancelClicked);
  }

  private void onRetryClicked(DialogInterface dialogInterface, int position) {
    // Retry opens the same KTP camera as openCamera.
    launchCamera(R.drawable.img_ktp_camera_frame, 20);
  }

  private void onCancelClicked(DialogInterface dialogInterface, int position) {
    // Close ends the whole hosting activity, not just this fragment.
    getActivity().finish();
  }

  @Override public void onDestroy() {
    // Frees the decoded photo's pixel memory; ktpImageView still holds the rotated copy.
    if (this.ktpBitmap != null) this.ktpBitmap.recycle();
    super.onDestroy();
  }

}
