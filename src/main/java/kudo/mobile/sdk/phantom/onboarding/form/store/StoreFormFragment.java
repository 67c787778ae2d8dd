/*
 * Runs a four-step store registration form (information, photo, address, evidence) as the view
 * side of StoreFormPresenter. Button handlers such as submitInformation, submitAddress and the
 * back methods pass the collected input to the presenter, which calls back through the contract to
 * fill saved data, switch steps, report upload results or show errors. The inherited field `store`
 * holds the step being handled: showAddressStep, showEvidenceStep and onOnboardingDataLoaded set
 * it and then ask the presenter to show it, and the upload callbacks switch on it to pick their
 * progress bar and button. uploadedFileUrl is shared by all steps; each fill and each successful
 * upload overwrites it, and each step submit sends its current value.
 */
package kudo.mobile.sdk.phantom.onboarding.form.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.Parcels;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.dialog.ImagePickerDialog;
import kudo.mobile.sdk.phantom.entity.ActionMenuItem;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseFragment;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressFormFragment;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressFormFragment_;
import kudo.mobile.sdk.phantom.util.BitmapUtils;
import kudo.mobile.sdk.phantom.util.DeviceUtils;
import kudo.mobile.sdk.phantom.util.ImageLoader;

public class StoreFormFragment extends StoreFormBaseFragment
    implements StoreFormContract.StoreFormContractView {

  LinearLayout contentLayout;
  KudoInputLayout storeNameInput;
  RatioImageView licenseImageView;
  KudoButton licenseUploadButton;
  ProgressBar informationProgress;
  KudoButton informationNextButton;
  RatioImageView storePhotoView;
  ProgressBar photoProgress;
  KudoTextView addressHintText;
  View addressFragmentContainer;
  KudoInputLayout addressInput;
  RatioImageView evidenceImageView;
  ProgressBar evidenceProgress;

  KudoButton photoSkipButton;
  KudoButton photoNextButton;

  KudoButton addressNextButton;

  Spinner licenseSpinner;

  LinearLayout licenseContainer;

  View rootView;

  AnalyticsTracker analyticTracker;

  /**
   * Becomes true when fillAddress restores a saved location or the map listener reports one, is
   * never set back to false here, and is sent with the address in submitAddress.
   */
  boolean addressLocationSet = false;
  /**
   * Starts at (0, 0), so if no location is restored or picked, submitAddress sends "0.0" and "0.0"
   * as latitude and longitude.
   */
  private LatLng selectedLatLng = new LatLng(0, 0);
  public String addressLocation = "";

  private StoreFormPresenter presenter;
  /**
   * Holds the Section2 value of the step showStep last displayed; the back methods pass it to
   * checkStepAccess as the step the user is on.
   */
  int currentStep;

  private ArrayAdapter<String> spinnerAdapter;
  /**
   * Holds the image URL that the next step submit sends: the saved URL from a fill method, or the
   * localUrl from the last successful upload, whichever came last.
   */
  String uploadedFileUrl;

  /**
   * These indexes start at 0 and change only through the address fragment listener, so
   * submitAddress sends 0 for any level the user never chose.
   */
  private int provinceIndex;
  private int cityIndex;
  private int districtIndex;
  private int subDistrictIndex;
  /**
   * Stays null until the address fragment reports search text, and is passed to submitStep3
   * unchanged.
   */
  String selectedPostCode;

  RegistrationStoreStep1 registrationStep1;
  RegistrationStoreStep2 registrationStep2;
  RegistrationStoreStep3 registrationStep3;
  RegistrationStoreStep4 registrationStep4;

  /**
   * showStep and showStepComplete index these lists with Section2.getValue(), so every list must
   * hold its views in the same order as the Section2 values.
   */
  List<View> stepHeaders;

  List<View> stepInactiveIcons;

  List<View> stepCompletedIcons;

  List<View> stepActiveContents;

  /**
   * submitInformation collects change trackers from these inputs, and animateStep updates their
   * error state when the information step is rejected.
   */
  List<KudoInputLayout> informationInputs;

  List<KudoInputLayout> addressInputs;

  @Override protected final void initFragment() {
    // Without a wrapped value the existing onboardingData is kept, and initPresenter later hands
    // that reference to the presenter.
    if (wrapOnboardingData != null) {
      this.onboardingData = Parcels.unwrap(wrapOnboardingData);
    }
  }

  public final void initPresenter() {
    setStoreType(store);

    this.presenter = new StoreFormPresenter(
        getActivity(),
        this,
        OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()),
        this.onboardingData);
    // Passes every saved step object and the update flag; the presenter decides which fill and
    // show callbacks to make for the current `store` step.
    presenter.showStep(store, registrationStep1, registrationStep2, registrationStep3, registrationStep4, isUpdate);
  }

  // region Store Information

  @Override public final void showInformationForm() {
    analyticTracker.advanceTo("Data_Toko");
    contentLayout.setVisibility(View.VISIBLE);
  }

  @Override public final void fillInformation(RegistrationStoreStep1 registrationStep1) {
    // Keeps the saved license URL so the step can be submitted again without a new upload.
    uploadedFileUrl = registrationStep1.getBusinessLicense();
    ImageLoader.loadImageWithDefaults(registrationStep1.getBusinessLicense(), licenseImageView);
    storeNameInput.getEditText().setText(registrationStep1.getStoreName());
    // Spinner position 0 is ignored by the selection listener, so saved values shift by one: a
    // saved 0 selects position 1, which hides the license container, and a saved 1 selects
    // position 2, which shows it.
    licenseSpinner.setSelection(registrationStep1.getIsLicense() + 1);

    // Saved data means the step was already complete, so the next button is enabled without a new
    // upload.
    informationNextButton.setEnabled(true);
  }

  @Override public final void showError(String errorMessage) {
    // Callbacks can arrive while the fragment is not ready; returning early keeps getString and
    // the dialog from running then.
    if (!isFragmentReady()) {
      return;
    }
    // Null or empty messages fall back to the default error string.
    if (TextUtils.isEmpty(errorMessage)) {
      errorMessage = getString(Resources2.ResourceStrings.error_default);
    }

    showConfirmDialog(
        getString(Resources2.ResourceStrings.error_dialog_title),
        errorMessage,
        getString(Resources2.ResourceStrings.error_dialog_button),
        "error_dialog");
  }

  @Override public final void setupLicenseSpinner() {
    licenseSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Clearing focus and hiding the keyboard keeps the soft keyboard from staying open over
        // the spinner choice.
        storeNameInput.clearFocus();
        hideKeyboard(licenseSpinner);
        // Position 0 leaves the container as it is, position 1 hides it, and any higher position
        // shows it.
        if (position != 0) {
          licenseContainer.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        }
      }
    });
  }

  @Override public final void showLicenseOptions(final ArrayList<String> licenseOptions) {
    // A new adapter replaces the previous one on every call, so the spinner always shows the
    // latest option list.
    this.spinnerAdapter =
        new ArrayAdapter<>(getActivity(),
            android.R.layout.simple_spinner_item,
            licenseOptions);

    // Specify the layout to use when the list of choices appears
    this.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Apply the adapter to the spinner
    licenseSpinner.setAdapter(this.spinnerAdapter);
  }

  public final void openStorePhotoCamera() {
    analyticTracker.advanceTo("Store_photo_camera");
    // Request code 22 is used for the camera and 11 for the gallery; sendCameraPhoto and
    // onStorePhotoResult use the same pair.
    showImagePicker(22, 11);
  }

  private Bitmap storeBitmap;

  /**
   * Decodes the bytes for a rotated preview in the license image view, shows the information
   * progress bar and then uploads the same bytes; null data does nothing.
   */
  @Override public final void uploadFacePhoto(byte[] data) {
    if (data != null) {
      analyticTracker.trackDefaultState("Upload_Store_photo");
      informationProgress.setVisibility(View.VISIBLE);
      storeBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      // Rotates the preview by the value CameraBuffer.getFrameCount() returns; only the preview is
      // rotated, and the raw bytes are what get uploaded.
      licenseImageView.setImageBitmap(BitmapUtils.rotate(storeBitmap, CameraBuffer.getFrameCount()));
      // A Handler with no arguments uses the current thread's looper; the upload starts one second
      // after the preview is set, and its result comes back through onUploadSuccess or
      // onUploadFailed.
      new Handler().postDelayed(
          () -> sendPhotoBytes(data), 1000L);
    }
  }

  private void sendPhotoBytes(final byte[] data) {
    presenter.uploadPhoto(data);
  }

  public final void submitInformation() {
    analyticTracker.trackDefaultState("GO_TO_DATA_TOKO");
    // Only inputs that implement ChangeTracker are passed, so the presenter sees just the fields
    // that track edits.
    List<ChangeTracker> trackers = new ArrayList<>();
    for (final KudoInputLayout input : this.informationInputs) {
      if (input instanceof ChangeTracker) {
        trackers.add(((ChangeTracker) input));
      }
    }
    // Sends the raw spinner position, not the saved value minus one, together with the current
    // uploadedFileUrl.
    presenter.submitStep1(
        StoreFormBaseActivity.Section2.INFORMATION,
        trackers,
        this.storeNameInput.getEditText().getText().toString(),
        this.licenseSpinner.getSelectedItemPosition(),
        uploadedFileUrl);
  }

  public final void backToInformation() {
    // The presenter compares the requested step with currentStep and decides whether to go back to
    // it.
    this.presenter.checkStepAccess(StoreFormBaseActivity.Section2.INFORMATION, currentStep);
  }

  // endregion

  // region Store Photo

  @Override public final void onOnboardingDataLoaded(final OnboardingData onboardingData) {
    // Moves the form to the photo step and stores the newly loaded data before asking the
    // presenter to show it.
    this.setStoreType(StoreFormBaseActivity.Section2.PHOTO);
    this.setOnboardingData(onboardingData);
    presenter.showStep(store, registrationStep1, registrationStep2, registrationStep3, registrationStep4, isUpdate);
  }

  @Override public final void showPhotoHint() {
    // Displays the step in `store`, then reveals the skip button with its label.
    showStep(store);
    photoSkipButton.setVisibility(View.VISIBLE);
    photoSkipButton.setText(getString(Resources2.ResourceStrings.store_photo_skip));
  }

  @Override public final void fillPhoto(RegistrationStoreStep2 registrationStep2) {
    // Replaces uploadedFileUrl with the saved photo URL and enables next, because a saved photo
    // completes the step.
    uploadedFileUrl = registrationStep2.getStorePhoto();
    ImageLoader.loadImageWithDefaults(registrationStep2.getStorePhoto(), storePhotoView);
    photoNextButton.setEnabled(true);
  }

  public final void showPhotoSourceDialog() {
    // Shows a guide dialog first; the camera opens with request code 23 only when that dialog
    // reports completion.
    final BaseFragment guideDialog = StoreFormFragment3.newBuilder().build();
    guideDialog.setOnCompleteListener(() -> openCamera());
    guideDialog.show(getActivity().getSupportFragmentManager(), BaseFragment.class.getSimpleName());
  }

  private Bitmap photoBitmap;

  final void loadCameraPhoto() {
    // Reads the last camera capture from CameraBuffer; when there is no buffer, the method does
    // nothing and no progress bar appears.
    byte[] data = CameraBuffer.getBuffer();
    if (data != null) {
      photoProgress.setVisibility(View.VISIBLE);
      photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      storePhotoView.setImageBitmap(BitmapUtils.rotate(photoBitmap, CameraBuffer.getFrameCount()));
      // Follows the same preview-then-upload pattern as uploadFacePhoto, with a one-second delay.
      new Handler().postDelayed(() -> sendStorePhoto(data), 1000L);
    }
  }

  private void sendStorePhoto(final byte[] data) {
    presenter.uploadPhoto(data);
  }

  public final void submitPhoto() {
    // Sends whatever uploadedFileUrl holds at this moment as the photo for the step.
    presenter.submitStep2(StoreFormBaseActivity.Section2.PHOTO, uploadedFileUrl);
  }

  public final void backToPhoto() {
    this.presenter.checkStepAccess(StoreFormBaseActivity.Section2.PHOTO, currentStep);
  }

  // endregion

  // region Store Address

  @Override public final void showAddressStep() {
    // Sets `store` before showStep runs, so the presenter and the later fillAddress call both act
    // on the address step.
    setStoreType(StoreFormBaseActivity.Section2.ADDRESS);
    presenter.showStep(store, registrationStep1, registrationStep2, registrationStep3, registrationStep4, isUpdate);
  }

  @Override public final void fillAddress(
      RegistrationStoreStep3 registrationStep3, boolean isLocationSet) {

    analyticTracker.advanceTo("Store_address");
    // Expands the address step and collapses the others before the address fragment is built.
    showStep(this.store);

    addressHintText.setVisibility(View.VISIBLE);
    addressHintText.setText(getString(Resources2.ResourceStrings.store_address_hint));

    // Is address location set
    ShippingAddressData shippingAddressData = null;
    // The form is restored only when a location was set and saved data exists; otherwise
    // shippingAddressData stays null and the address fragment receives no data.
    if (isLocationSet && registrationStep3 != null) {
      addressInput.getEditText().setText(registrationStep3.getAddress());

      shippingAddressData = new ShippingAddressData();
      shippingAddressData.setSelectedProvince(registrationStep3.getProvinceId());
      shippingAddressData.setSelectedCity(registrationStep3.getCityId());
      shippingAddressData.setSelectedDistrict(registrationStep3.getKecamatanId());
      shippingAddressData.setSelectedSubDistrict(registrationStep3.getKelurahanId());
      shippingAddressData.setZipCode(registrationStep3.getPostCode());
      shippingAddressData.setAddress(registrationStep3.getAddress());
      shippingAddressData.setLatitude(registrationStep3.getLatitude());
      shippingAddressData.setLongitude(registrationStep3.getLongitude());
      shippingAddressData.setAddressLocation(registrationStep3.getAddressLocation());

      // Turns the saved coordinate strings into a LatLng, so "-6.2" and "106.8" become -6.2 and
      // 106.8, which submitAddress turns back into strings later.
      this.selectedLatLng =
          new LatLng(Double.parseDouble(registrationStep3.getLatitude()),
              Double.parseDouble(registrationStep3.getLongitude()));

      addressLocationSet = true;
      addressLocation = registrationStep3.getAddressLocation();
    }

    final AddressFormFragment addressFragment =
        new AddressFormFragment_.AddressFormFragmentBuilder()
            .showLocationAddress(true)
            .status(StoreFormActivity.StoreMode.DEFAULT.getCode())
            .addressData(shippingAddressData)
            .build();

    // Each call replaces any earlier address fragment in the container with this new one, under
    // the same tag.
    getChildFragmentManager().beginTransaction()
        .replace(addressFragmentContainer.getId(), addressFragment, "store_validation_address_fragment")
        .commit();
    // The listener copies each selection into this fragment's fields, which submitAddress reads
    // later.
    addressFragment.setListener(new AddressFormFragment.AddressFormListener() {

      @Override public final void onProvinceSelected(final int index) {
        provinceIndex = index;
      }

      @Override public final void onCitySelected(final int index) {
        cityIndex = index;
      }

      @Override public final void onDistrictSelected(final int index) {
        districtIndex = index;
      }

      @Override public final void onSubDistrictSelected(final int index) {
        subDistrictIndex = index;
      }

      @Override public final void onSearchTextChanged(final String postCode) {
        selectedPostCode = postCode;
      }

      @Override public final void onLocationSelected(final LatLng location, final String addressLocation) {
        selectedLatLng = new LatLng(location.latitude, location.longitude);
        addressLocationSet = true;
        // The qualified this is needed because the parameter addressLocation hides the field of
        // the same name.
        StoreFormFragment.this.addressLocation = addressLocation;
      }

    });
  }

  public final void submitAddress() {
    analyticTracker.trackDefaultState("GO_TO_STOREADDRESS");
    List<ChangeTracker> trackers = new ArrayList<>();
    for (final KudoInputLayout input : addressInputs) {
      if (input instanceof ChangeTracker) {
        trackers.add(((ChangeTracker) input));
      }
    }
    // Sends the typed address together with the indexes, post code and coordinates gathered from
    // the listener.
    this.presenter.submitStep3(
        StoreFormBaseActivity.Section2.ADDRESS,
        trackers,
        this.addressInput.getEditText().getText().toString(),
        this.selectedPostCode,
        this.provinceIndex,
        this.cityIndex,
        this.districtIndex,
        this.subDistrictIndex,
        String.valueOf(this.selectedLatLng.latitude),
        String.valueOf(this.selectedLatLng.longitude),
        this.addressLocationSet,
        addressLocation);
  }

  @Override public final void showErrorCode(int code) {
    String errorString;
    // Codes 1 to 5 each map to their own message; any other code, such as 0 or 7, shows the
    // general store error.
    switch (code) {
      case 1:
        errorString = getString(Resources2.ResourceStrings.store_error_code_1);
        break;
      case 2:
        errorString = getString(Resources2.ResourceStrings.store_error_code_2);
        break;
      case 3:
        errorString = getString(Resources2.ResourceStrings.store_error_code_3);
        break;
      case 4:
        errorString = getString(Resources2.ResourceStrings.store_error_code_4);
        break;
      case 5:
        errorString = getString(Resources2.ResourceStrings.store_error_code_5);
        break;
      default:
        errorString = getString(Resources2.ResourceStrings.store_error_general);
        break;
    }
    showSnackbar(rootView, errorString);
  }

  public final void backToAddress() {
    this.presenter.checkStepAccess(StoreFormBaseActivity.Section2.ADDRESS, currentStep);
  }

  // endregion

  // region Store Evidence

  @Override public final void showEvidenceStep() {
    // Sets `store` to the evidence step before the presenter picks the callbacks to make.
    setStoreType(StoreFormBaseActivity.Section2.EVIDENCE);
    presenter.showStep(store, registrationStep1, registrationStep2, registrationStep3, registrationStep4, isUpdate);
  }

  @Override public final void onEvidenceSaved() {
    analyticTracker.advanceTo("Proof_address_doc");
    showStep(store);
  }

  @Override public final void fillEvidence(RegistrationStoreStep4 registrationStep4) {
    // Stores the saved document URL but leaves every button state unchanged, unlike
    // fillInformation and fillPhoto.
    uploadedFileUrl = registrationStep4.getOtherDocument();
    ImageLoader.loadImageWithDefaults(registrationStep4.getOtherDocument(), evidenceImageView);
  }

  public final void pickEvidence() {
    analyticTracker.trackDefaultState("Upload_proof_address");
    // Request code 24 is used for the camera and 12 for the gallery, matching openEvidenceCamera
    // and onEvidenceResult.
    showImagePicker(24, 12);
  }

  private Bitmap evidenceBitmap;

  /**
   * Follows the same preview-then-upload pattern as the other steps, using the evidence progress
   * bar and image view; null data is ignored.
   */
  @Override public final void onEvidenceCaptured(byte[] data) {
    if (data != null) {
      analyticTracker.trackDefaultState("Upload_proof_address");
      evidenceProgress.setVisibility(View.VISIBLE);
      evidenceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      evidenceImageView.setImageBitmap(BitmapUtils.rotate(evidenceBitmap, CameraBuffer.getFrameCount()));
      new Handler().postDelayed(
          () -> sendEvidencePhoto(data), 1000L);
    }
  }

  private void sendEvidencePhoto(final byte[] data) {
    presenter.uploadPhoto(data);
  }

  public final void submitEvidence() {
    presenter.submitStep4(StoreFormBaseActivity.Section2.EVIDENCE, uploadedFileUrl);
  }

  @Override public final void navigateToNextStep() {
    // Hands the current onboardingData to the inherited navigator.
    navigator.navigateNext(onboardingData);
  }

  // endregion

  @Override public final void showStepComplete(StoreFormBaseActivity.Section2 step) {
    // Shows the completed icon for the step; the index comes from step.getValue().
    stepCompletedIcons.get(step.getValue()).setVisibility(View.VISIBLE);
  }

  // region Image picker

  private void showImagePicker(int cameraRequestCode, int galleryRequestCode) {

    // Builds two menu entries, and each lambda captures its own request code, so one picker method
    // serves every step.
    List<ActionMenuItem> menuList = new ArrayList<>();

    // Load from camera
    menuList.add(new ActionMenuItem(
        getString(Resources2.ResourceStrings.image_source_camera), Resources2.Drawable2.ic_camera,
        () -> openPicker(cameraRequestCode)
    ));

    // Load from gallery
    menuList.add(new ActionMenuItem(
        getString(Resources2.ResourceStrings.image_source_gallery), Resources2.Drawable2.ic_gallery,
        () -> startGalleryPicker(galleryRequestCode)
    ));

    final ImagePickerDialog imagePickerDialog =
        ImagePickerDialog.newInstance(getString(Resources2.ResourceStrings.image_source_title), menuList);

    // Posting to the main looper shows the dialog in a later message instead of during the current
    // call.
    new Handler(Looper.getMainLooper()).post(
        () -> showImagePickerDialog(imagePickerDialog));
  }

  private void openPicker(int requestCode) {
    // Opens the camera with the camera_frame overlay and the request code of the step that asked
    // for it.
    launchCamera(Resources2.Drawable2.camera_frame, requestCode);
  }

  private void showImagePickerDialog(ImagePickerDialog imagePickerDialog) {
    imagePickerDialog.show(getActivity().getSupportFragmentManager(), "image_picker");
  }

  final void sendCameraPhoto() {
    // Uses 22, the store camera request code, and hands over the last buffered capture.
    presenter.handleImage(22, CameraBuffer.getBuffer());
  }

  final void onStorePhotoResult(final int resultCode, final Intent data) {
    // Any result other than RESULT_OK is ignored, so cancelling the picker leaves the current
    // preview in place.
    if (resultCode == Activity.RESULT_OK) {
      licenseImageView.setImageResource(Resources2.Drawable2.image_placeholder);
      // When the device needs byte uploads, the fragment reads the image itself and uses
      // handleImage; otherwise it passes the intent to handlePickedImage.
      if (DeviceUtils.requiresByteUpload()) {
        byte[] dataByte = this.readImageBytes(data.getData());
        presenter.handleImage(11, dataByte);
        return;
      }
      presenter.handlePickedImage(11, data);
    }
  }

  /**
   * Decodes the picked image and encodes it as JPEG at quality 75; if decoding or encoding fails,
   * it shows an upload error snackbar and returns null.
   */
  private byte[] readImageBytes(Uri imageUri) {
    Bitmap bitmap;
    try {
      bitmap = BitmapUtils.decodeUri(getActivity(), imageUri.toString());
    }
    catch (FileNotFoundException ex) {
      showSnackbar(rootView, getString(Resources2.ResourceStrings.error_upload_image));
      return null;
    }
    byte[] imageBytes = BitmapUtils.toJpegBytes(bitmap, 75);
    if (imageBytes == null) {
      showSnackbar(rootView, getString(Resources2.ResourceStrings.error_upload_image));
      return null;
    }
    return imageBytes;
  }

  final void openEvidenceCamera() {
    // Uses 24, the evidence camera request code, with the last buffered capture.
    presenter.handleImage(24, CameraBuffer.getBuffer());
  }

  final void onEvidenceResult(final int resultCode, final Intent data) {
    // Only RESULT_OK results go on to the presenter, with gallery request code 12.
    if (resultCode == Activity.RESULT_OK) {
      licenseImageView.setImageResource(Resources2.Drawable2.image_placeholder);
      presenter.handlePickedImage(12, data);
    }
  }

  // endregion

  // region Animations

  @Override public final void showStep(StoreFormBaseActivity.Section2 step) {
    // For step value 2, index 2 shows its header and content and hides its inactive icon, while
    // indexes 0, 1 and 3 hide their content and show their inactive icons; headers are never
    // hidden here, so any header shown once stays visible.
    for (int i = 0; i < stepActiveContents.size(); i++) {
      if (i == step.getValue()) {
        if (stepHeaders.get(i).getVisibility() == View.GONE) {
          stepHeaders.get(i).setVisibility(View.VISIBLE);
        }
        stepActiveContents.get(i).setVisibility(View.VISIBLE);
        stepInactiveIcons.get(i).setVisibility(View.GONE);
      }
      else {
        stepActiveContents.get(i).setVisibility(View.GONE);
        stepInactiveIcons.get(i).setVisibility(View.VISIBLE);
      }
    }
    // Records the shown step so the back methods can report it.
    currentStep = step.getValue();
  }

  @Override public final void showInvalidInput() {
    if (!isFragmentReady()) {
      return;
    }
    // change loading text
    super.showLoading(getString(Resources2.ResourceStrings.loading_submit));
  }

  @Override public final void dismissLoading() {
    if (!isFragmentReady()) {
      return;
    }
    super.hideLoading();
  }

  @Override public final void animateStep(final StoreFormBaseActivity.Section2 step) {
    // Picks which next button to shake from the current `store` step; only the information step
    // also updates its input errors.
    switch (store) {
      case ADDRESS:
        this.addressNextButton.startAnimation(
            AnimationUtils.loadAnimation(getActivity(), Resources2.Anim.invalid_step));
        break;
      case PHOTO:
        this.photoNextButton.startAnimation(
            AnimationUtils.loadAnimation(getActivity(), Resources2.Anim.invalid_step));
        break;
      case INFORMATION:
        this.informationNextButton.startAnimation(
            AnimationUtils.loadAnimation(getActivity(), Resources2.Anim.invalid_step));

        // Errors show only on inputs without focus; an optional input left empty has its error
        // cleared and disabled, and any other input enables its error only when it has no unsaved
        // changes.
        for (final KudoInputLayout input : this.informationInputs) {
          input.setErrorShown(!input.hasFocus());
          if (!input.isRequired() && TextUtils.isEmpty(input.getEditText().getText())) {
            input.setError(null);
            input.setErrorEnabled(false);
          }
          else if (!input.hasUnsavedChanges()) {
            input.setErrorEnabled(true);
          }
        }
        break;
      default:
        break;
    }
  }

  @Override public final void onUploadSuccess(String localUrl) {
    if (!isFragmentReady()) {
      return;
    }
    // The information step and any step not listed, such as the address step, take the default
    // branch; the evidence step has no next button to enable.
    switch (store) {
      case PHOTO:
        photoProgress.setVisibility(View.GONE);
        photoNextButton.setEnabled(true);
        break;
      case EVIDENCE:
        evidenceProgress.setVisibility(View.GONE);
        break;
      case INFORMATION:
      default:
        informationProgress.setVisibility(View.GONE);
        informationNextButton.setEnabled(true);
    }
    // The new URL replaces the shared value, so the next submit sends this upload.
    uploadedFileUrl = localUrl;
  }

  @Override public final void onUploadFailed() {
    if (!isFragmentReady()) {
      return;
    }
    // A failed upload clears the matching preview and disables next, so the step cannot be
    // submitted without a new image.
    switch (store) {
      case PHOTO:
        photoProgress.setVisibility(View.GONE);
        storePhotoView.setImageBitmap(null);
        photoNextButton.setEnabled(false);
        break;
      case EVIDENCE:
        evidenceProgress.setVisibility(View.GONE);
        evidenceImageView.setImageBitmap(null);
        break;
      case INFORMATION:
      default:
        informationProgress.setVisibility(View.GONE);
        licenseImageView.setImageBitmap(null);
        informationNextButton.setEnabled(false);
    }
    showSnackbar(rootView, getString(Resources2.ResourceStrings.error_upload_image));
  }

  /**
   * Recycles the three preview bitmaps decoded in this fragment before the base class finishes
   * destroying it.
   */
  @Override public void onDestroy() {
    if (storeBitmap != null) {
      storeBitmap.recycle();
    }
    if (photoBitmap != null) {
      photoBitmap.recycle();
    }
    if (evidenceBitmap != null) {
      evidenceBitmap.recycle();
    }
    super.onDestroy();
  }

  // endregion
  private void startGalleryPicker(
    final int storeLicenseGallery) {
    // Picks any image type; the request code passed in lets the result be matched to the step that
    // opened the picker.
    final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
    galleryIntent.setType("image/*");
    try {
      this.startActivityForResult(galleryIntent, storeLicenseGallery);
    }
    catch (final ActivityNotFoundException ex) {
      showConfirmDialog(
          getString(Resources2.ResourceStrings.error_dialog_title),
          getString(Resources2.ResourceStrings.error_gallery_not_found),
          getString(Resources2.ResourceStrings.error_dialog_button),
          "error_dialog");
    }
  }

  private void openCamera() {
    // Request code 23 is used only for this camera launch from the guide dialog.
    CameraActivity_.intent(this).startForResult(23);
  }
}
