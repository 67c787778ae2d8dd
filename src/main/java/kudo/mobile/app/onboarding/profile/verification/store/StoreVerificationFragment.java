/*
 * Runs a four-step store verification screen (information, store photo, address, evidence) as the
 * view half of a StorePresenter. initPresenter builds the presenter and asks it to route to a
 * step. The presenter then calls back into the show* and goTo* methods, and each goTo* sets the
 * next section and routes again. Images from the camera buffer or the gallery are previewed as
 * rotated bitmaps and uploaded through the presenter one second later. setPhotoUrl or onPhotoError
 * then updates the widgets of the step that nextSection names, and the shared photoUrl field
 * carries the uploaded location into that step's submit call.
 */
package kudo.mobile.app.onboarding.profile.verification.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.Parcels;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.DefaultItemArrayAdapter;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.common.dialog.ItemPickerDialog;
import kudo.mobile.app.common.entity.PendingAction;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.LocalVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.RemoteVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.address.AddressFormFragment;
import kudo.mobile.app.onboarding.profile.verification.address.AddressFormFragmentInjector;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.onboarding.form.store.BaseFragment;
import kudo.mobile.sdk.phantom.onboarding.form.store.StoreFormFragment3;
import kudo.mobile.sdk.phantom.util.BitmapUtils;
import kudo.mobile.sdk.phantom.util.DeviceUtils;
import kudo.mobile.sdk.phantom.util.ImageLoader;

/**
 * The step view lists are indexed by VerificationSection code, so each list must hold its entries
 * in section-code order.
 */
public class StoreVerificationFragment
  extends VerificationFragment
  implements VerificationContract.View2
{
  /**
   * Gallery request code for the information step; onGalleryResult also hands it to the presenter
   * together with the picked image.
   */
  private static final int INFORMATION_REQ_CODE = 11;

  /**
   * Gallery request code for the evidence step; onCameraResult passes it to the presenter along
   * with the result intent.
   */
  private static final int EVIDENCE_REQ_CODE = 12;

  /**
   * Camera request code for the information step, and also the key captureInformationPhoto gives
   * the presenter with the buffered frame.
   */
  private static final int INFORMATION_CAMERA_REQ_CODE = 22;

  /**
   * Camera request code for the evidence step, and also the key captureEvidencePhoto gives the
   * presenter with the buffered frame.
   */
  private static final int EVIDENCE_CAMERA_REQ_CODE = 24;

  LinearLayout informationContainer;

  Spinner haveStoreSpinner;

  LinearLayout storeTypeContainer;

  FrameLayout jobTypeContainer;

  Spinner storeTypeSpinner;

  Spinner jobTypeSpinner;

  ProgressBar jobTypeProgress;

  ProgressBar storeTypeProgress;

  KudoInputLayout storeNameLayout;

  Spinner licenseSpinner;

  RatioImageView businessLicenseImage;

  KudoButton licenseButton;

  KudoButton licenseNextButton;

  ProgressBar licenseProgress;

  ProgressBar storePhotoProgress;

  LinearLayout licenseContainer;

  RatioImageView storePhotoImage;

  KudoButton storePhotoButton;

  KudoButton photoNextButton;

  KudoTextView addressDescText;

  View addressContainer;

  /**
   * submitAddress sends the presenter only the entries that implement ChangeTracker.
   */
  List<KudoInputLayout> inputLayouts;

  KudoInputLayout storeAddressLayout;

  KudoButton addressNextButton;

  RatioImageView otherDocumentImage;

  ProgressBar evidenceProgress;

  /**
   * Code of the section that setCurrentStep last activated; the retry methods pass it to
   * openStepIfIncomplete.
   */
  int currentStep;

  /**
   * Shared by the license, store photo and evidence steps; whichever show* or setPhotoUrl call ran
   * last sets it, so each submit relies on its own step having written it most recently.
   */
  String photoUrl;

  /**
   * Holds the postcode reported by the address form listener and is sent as the detail argument of
   * submitStep3.
   */
  String addressDetail;

  /**
   * Becomes true once coordinates come from saved step data or the map picker, so submitStep3 can
   * tell a chosen position from the 0,0 default.
   */
  boolean hasLocation = false;

  public String addressLocation = "";

  /**
   * Starts at 0,0 so submitAddress can always format a latitude and longitude, even before any
   * location is chosen.
   */
  private LatLng location = new LatLng(0.0d, 0.0d);

  private ArrayAdapter<String> licenseAdapter;

  private ArrayAdapter<JobType> jobTypeAdapter;

  private ArrayAdapter<StoreType> storeTypeAdapter;

  /**
   * These four indices are written only by the address form listener set in showAddress, are sent
   * to submitStep3 unchanged, and stay 0 until the form reports them.
   */
  private int provinceIndex;

  private int cityIndex;

  private int districtIndex;

  private int subDistrictIndex;

  private StorePresenter presenter;

  /**
   * Decoded preview bitmaps are kept in fields so that onDestroy can recycle them.
   */
  private Bitmap informationBitmap;

  private Bitmap photoBitmap;

  private Bitmap evidenceBitmap;

  /**
   * Saved step data handed to every routeStep call, so the presenter can pick a step and prefill
   * it.
   */
  VerificationStoreStep1 informationStep;

  VerificationStoreStep2 photoStep;

  VerificationStoreStep3 addressStep;

  VerificationStoreStep4 evidenceStep;

  View rootView;

  /**
   * Views toggled together by setInputsEnabled.
   */
  List<View> inputViews;

  /**
   * The four lists below are indexed by section code in setCurrentStep and showStepCompleted.
   */
  List<View> stepContainers;

  List<View> stepInactiveViews;

  List<View> stepTitleViews;

  List<View> stepActiveViews;

  /**
   * Unwraps the parceled info into verificationData, whose agent id every submit method reads;
   * verificationData is left unchanged when no info was passed.
   */
  @Override
  protected final void initViews() {
    if (verificationInfo != null) {
      verificationData = (VerificationData) Parcels.unwrap(verificationInfo);
    }
  }

  /**
   * Must run before any method that touches presenter, because the field stays null until this
   * point, which is why onDestroy checks for null; the final routeStep shows the first step.
   */
  public final void initPresenter() {
    setSection(section);
    presenter = new StorePresenter(getActivity(), this,
      LocalVerificationRepository.getInstance(RemoteVerificationRepository.getInstance(
        KudoMobileApplication_.cancelNotifications().getRegistrationApi(),
        KudoMobileApplication_.cancelNotifications().getUserApi()),
        RemoteUserDataSource.getInstance(KudoMobileApplication_.cancelNotifications().getUserApi())));
    presenter.routeStep(nextSection, informationStep, photoStep, addressStep, evidenceStep,
      verificationStatus);
  }

  @Override
  public final void showInformation(VerificationStoreStep1 step) {
    informationContainer.setVisibility(View.VISIBLE);

    // position 0 holds the placeholder choice
    if (step.getHaveStore() == 0 && step.getJobType() == 0) {
      haveStoreSpinner.setSelection(0);
    } else {
      // Saved values are shifted by one past the placeholder: haveStore 0 with a job type set
      // selects 1 (no), and haveStore 1 selects 2 (yes).
      haveStoreSpinner.setSelection(step.getHaveStore() + 1);
    }

    if (!TextUtils.isEmpty(step.getStoreName())) {
      storeNameLayout.getEditText().setText(step.getStoreName());
    }
    // Same one-step shift: isLicense 0 selects position 1, which the license listener treats as
    // hiding the license photo block.
    licenseSpinner.setSelection(step.getIsLicense() + 1);

    if (!TextUtils.isEmpty(step.getBusinessLicense())) {
      // Primes photoUrl with the saved license, so resubmitting without a new upload keeps it.
      photoUrl = step.getBusinessLicense();
      ImageLoader.loadImageWithDefaults(step.getBusinessLicense(), businessLicenseImage);
    }

    // Enabled unconditionally so that saved data can be submitted as it stands.
    licenseNextButton.setEnabled(true);
  }

  @Override
  public final void setStoreTypeSelection(int position) {
    // The second argument asks the spinner to animate the change.
    storeTypeSpinner.setSelection(position, true);
  }

  @Override
  public final void setJobTypeSelection(int position) {
    jobTypeSpinner.setSelection(position, true);
  }

  @Override
  public final void initHaveStoreSpinner() {
    final List<String> choices = new ArrayList<>();
    choices.add(KudoMobileApplication_.cancelNotifications().getString(R.string.choose));
    choices.add(KudoMobileApplication_.cancelNotifications().getString(R.string.no));
    choices.add(KudoMobileApplication_.cancelNotifications().getString(R.string.yes));
    ArrayAdapter<String> adapter =
      new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, choices);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    haveStoreSpinner.setAdapter(adapter);
    haveStoreSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Matches by label text rather than position: the placeholder hides both type blocks, yes
        // picks HAVE_STORE and shows the store types, and anything else picks HAVE_JOB and shows
        // the job types.
        if (choices.get(position)
          .equalsIgnoreCase(KudoMobileApplication_.cancelNotifications().getString(R.string.choose))) {
          storeTypeContainer.setVisibility(View.GONE);
          jobTypeContainer.setVisibility(View
            .GONE);
        } else if (choices.get(position)
          .equalsIgnoreCase(KudoMobileApplication_.cancelNotifications().getString(R.string.yes))) {
          setStoreType(StoreType2.HAVE_STORE);
          storeTypeContainer.setVisibility(View.VISIBLE);
          jobTypeContainer.setVisibility(View.GONE);
        } else {
          setStoreType(StoreType2.HAVE_JOB);
          storeTypeContainer.setVisibility(View.GONE);
          jobTypeContainer.setVisibility(View.VISIBLE);
        }
        // Every change resets both type spinners to index 0, so a type chosen under the other
        // branch is not carried into submitInformation, which reads both spinners.
        jobTypeSpinner.setSelection(0);
        storeTypeSpinner.setSelection(0);
      }
    });
  }

  @Override
  public final void initJobTypeAdapter() {
    JobType jobType = new JobType();
    jobType.setId("0");
    jobType.setName(app.getString(R.string.verification_default_job_type));

    jobTypeAdapter = new DefaultItemArrayAdapter<>(getActivity(),
      android.R.layout.simple_spinner_item, new ArrayList<>(), jobType);
    jobTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    jobTypeSpinner.setAdapter(jobTypeAdapter);
  }

  @Override
  public final void initStoreTypeAdapter() {
    StoreType storeType = new StoreType();
    storeType.setId("0");
    storeType.setName(app.getString(R.string.verification_default_store_type));

    storeTypeAdapter = new DefaultItemArrayAdapter<>(getActivity(),
      android.R.layout.simple_spinner_item, new ArrayList<>(), storeType);
    storeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    storeTypeSpinner.setAdapter(storeTypeAdapter);
  }

  @Override
  public final void showJobTypeProgress() {
    jobTypeProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showStoreTypeProgress() {
    storeTypeProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideJobTypeProgress() {
    jobTypeProgress.setVisibility(View.GONE);
  }

  @Override
  public final void hideStoreTypeProgress() {
    storeTypeProgress.setVisibility(View.GONE);
  }

  @Override
  public final void setInputsEnabled(boolean isEnabled) {
    for (int i = 0; i < inputViews.size(); i++) {
      inputViews.get(i).setEnabled(isEnabled);
      if (inputViews.get(i) instanceof KudoInputLayout) {
        if (TextUtils.isEmpty(((KudoInputLayout) inputViews.get(i)).getEditText().getText())) {
          inputViews.get(i).setEnabled(true);
        }
      }
    }
  }

  @Override
  public final void showJobTypes(List<JobType> jobTypes) {
    jobTypeAdapter.clear();
    jobTypeAdapter.addAll(jobTypes);
    jobTypeAdapter.notifyDataSetChanged();
  }

  @Override
  public final void showStoreTypes(List<StoreType> storeTypes) {
    storeTypeAdapter.clear();
    storeTypeAdapter.addAll(storeTypes);
    storeTypeAdapter.notifyDataSetChanged();
  }

  @Override
  public final void showErrorMessage(String errorMessage) {
    if (!isFragmentReady()) {
      return;
    }

    String message = (!TextUtils.isEmpty(errorMessage)) ? errorMessage
      : this.getString(R.string.generic_error_message);
    showAlertDialog(this.getString(R.string.oops), message, this.getString(R.string.ok),
      "error_dialog", null);
  }

  @Override
  public final void initLicenseSpinner() {
    // Drops focus from the store name before reacting to the new license choice.
    licenseSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        storeNameLayout.clearFocus();
        setupView(licenseSpinner);
        // Position 0 leaves the block as it was, position 1 hides the license photo block, and any
        // later position shows it.
        if (position != 0) {
          licenseContainer.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        }
      }
    });
  }

  @Override
  public final void showLicenseOptions(ArrayList<String> arrayList) {
    licenseAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arrayList);
    licenseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    licenseSpinner.setAdapter(licenseAdapter);
  }

  /**
   * Offers the camera (code 22) or the gallery (code 11) for the business license image.
   */
  public final void pickInformationImage() {
    launchCamera(INFORMATION_CAMERA_REQ_CODE, INFORMATION_REQ_CODE);
  }

  @Override
  public final void showInformationPreview(final byte[] bytes) {
    if (bytes != null) {
      licenseProgress.setVisibility(View.VISIBLE);
      informationBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      float frame = CameraBuffer.getFrameCount();
      businessLicenseImage.setImageBitmap(BitmapUtils.rotate(informationBitmap, frame));
      // Posts the upload one second later on a Handler bound to the calling thread's looper.
      new Handler().postDelayed(() -> uploadInformationBytes(bytes), 1000);
    }
  }

  private void uploadInformationBytes(final byte[] bytes) {
    presenter.uploadPhoto(bytes);
  }

  /**
   * Sends the raw license position and parses the ids of both type spinners even for the hidden
   * branch, so each spinner needs a selected item with a numeric id.
   */
  public final void submitInformation() {
    presenter.submitStep1(verificationData.getAgentId(),
      VerificationBaseActivity.VerificationSection.INFORMATION, storeNameLayout.getEditText().getText().toString(),
      licenseSpinner.getSelectedItemPosition(), photoUrl, storeType,
      Integer.parseInt(((StoreType) storeTypeSpinner.getSelectedItem()).getId()),
      Integer.parseInt(((JobType) jobTypeSpinner.getSelectedItem()).getId()));
  }

  /**
   * Asks the presenter to reopen the information step if it is incomplete, given the step now
   * active.
   */
  public final void retryInformation() {
    presenter.openStepIfIncomplete(VerificationBaseActivity.VerificationSection.INFORMATION, currentStep);
  }

  @Override
  public final void goToPhotoStep() {
    setSection(VerificationBaseActivity.VerificationSection.PHOTO);
    presenter.routeStep(nextSection, informationStep, photoStep, addressStep, evidenceStep,
      verificationStatus);
  }

  @Override
  public final void showPhoto(VerificationStoreStep2 step) {
    // Activates the step view for nextSection and records its code in currentStep.
    setCurrentStep(nextSection);

    storePhotoButton.setVisibility(View.VISIBLE);
    storePhotoButton.setText(this.getString(R.string.upload_store_photo));

    // Next is enabled here only when a saved photo exists; otherwise setPhotoUrl enables it after
    // a successful upload.
    if (!TextUtils.isEmpty(step.getStorePhoto())) {
      photoUrl = step.getStorePhoto();
      ImageLoader.loadImageWithDefaults(step.getStorePhoto(), storePhotoImage);
      photoNextButton.setEnabled(true);
    }
  }

  public final void showOnboardingForm() {
    // Shows the store form dialog; when it completes, openDefaultCamera runs.
    BaseFragment formFragment = StoreFormFragment3.newBuilder().build();
    formFragment.setOnCompleteListener(() -> onFormComplete());
    formFragment.show(getActivity().getSupportFragmentManager(), BaseFragment.class.getSimpleName());
  }

  private void onFormComplete() {
    openDefaultCamera();
  }

  final void captureStorePhoto() {
    // Reads CameraBuffer directly, unlike the information and evidence captures, which go through
    // the presenter.
    final byte[] bytes = CameraBuffer.getBuffer();
    if (bytes != null) {
      storePhotoProgress.setVisibility(View.VISIBLE);
      photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      float frame = CameraBuffer.getFrameCount();
      storePhotoImage.setImageBitmap(BitmapUtils.rotate(photoBitmap, frame));
      new Handler().postDelayed(() -> uploadPhotoBytes(bytes), 1000);
    }
  }

  private void uploadPhotoBytes(final byte[] bytes) {
    presenter.uploadPhoto(bytes);
  }

  /**
   * Relies on photoUrl holding the store photo, as set by showPhoto or setPhotoUrl on the photo
   * step.
   */
  public final void submitPhoto() {
    presenter.submitStep2(verificationData.getAgentId(),
      VerificationBaseActivity.VerificationSection.PHOTO, photoUrl);
  }

  public final void retryPhoto() {
    presenter.openStepIfIncomplete(VerificationBaseActivity.VerificationSection.PHOTO, currentStep);
  }

  @Override
  public final void goToAddressStep() {
    setSection(VerificationBaseActivity.VerificationSection.ADDRESS);
    presenter.routeStep(nextSection, informationStep, photoStep, addressStep, evidenceStep,
      verificationStatus);
  }

  @Override
  public final void showAddress(VerificationStoreStep3 step, int status) {
    setCurrentStep(nextSection);

    addressDescText.setVisibility(View.VISIBLE);
    addressDescText.setText(this.getString(R.string.store_form_address_desc));

    ShippingAddressData addressData = null;

    if (step != null) {
      if (!TextUtils.isEmpty(step.getStoreAddress())) {
        storeAddressLayout.getEditText().setText(step.getStoreAddress());
      }

      addressData = new ShippingAddressData();
      addressData.setSelectedProvince(step.getProvinceId());
      addressData.setSelectedCity(step.getCityId());
      addressData.setSelectedDistrict(step.getKecamatanId());
      addressData.setSelectedSubDistrict(step.getKelurahanId());
      addressData.setZipCode(step.getPostCode());
      addressData.setAddress(step.getStoreAddress());
      // The coordinates in the form data come from stored preferences, while the location field
      // below uses the step's own latitude and longitude.
      addressData.setLatitude(prefs.getLocationLatitude().get());
      addressData.setLongitude(prefs.getLocationLongitude().get());
      addressData.setAddressLocation(step.getAddressLocation());

      // Both strings must be non-empty before parsing; Double.parseDouble throws on non-numeric
      // text.
      if (!TextUtils.isEmpty(step.getLatitude()) && !TextUtils.isEmpty(step.getLongitude())) {
        location =
          new LatLng(Double.parseDouble(step.getLatitude()), Double.parseDouble(step.getLongitude()));
        hasLocation = true;
      }

      if (!TextUtils.isEmpty(step.getAddressLocation())) {
        addressLocation = step.getAddressLocation();
        addressData.setAddressLocation(step.getAddressLocation());
      }
    }

    // The form is built with location picking enabled and the given status passed through.
    AddressFormFragment addressFormFragment =
      new AddressFormFragmentInjector.AddressFormFragmentBuilder().withLocationAddress(true)
        .withStatus(status)
        .withAddressData(addressData)
        .build();

    getChildFragmentManager().beginTransaction()
      .replace(addressContainer.getId(), addressFormFragment, "store_validation_address_fragment")
      .commit();

    // The callbacks only store what the form reports; nothing is sent until submitAddress runs.
    addressFormFragment.setListener(new AddressFormFragment.AddressFormListener() {
      @Override
      public void onSpinnerClick(int position) {
        provinceIndex = position;
      }

      @Override
      public void onRetryFetch(int position) {
        cityIndex = position;
      }

      @Override
      public void onLevelChanged(int position) {
        districtIndex = position;
      }

      @Override
      public void onLevelReset(int position) {
        subDistrictIndex = position;
      }

      @Override
      public void onPostcodeChanged(String postCode) {
        addressDetail = postCode;
      }

      @Override
      public void onLocationSelected(LatLng location, String addressLocation) {
        // Copies the coordinates into a new LatLng instead of keeping the passed object.
        StoreVerificationFragment.this.location =
          new LatLng(location.latitude, location.longitude);
        hasLocation = true;
        StoreVerificationFragment.this.addressLocation = addressLocation;
      }
    });
  }

  /**
   * Coordinates are sent as text, so "0.0" and "0.0" go out with hasLocation false when nothing
   * was chosen.
   */
  public final void submitAddress() {
    List<ChangeTracker> trackers = new ArrayList<>();
    for (View view : inputLayouts) {
      if (view instanceof ChangeTracker) {
        trackers.add((ChangeTracker) view);
      }
    }
    presenter.submitStep3(verificationData.getAgentId(),
      VerificationBaseActivity.VerificationSection.ADDRESS,
      trackers, storeAddressLayout.getEditText().getText().toString(),
      addressDetail, provinceIndex, cityIndex, districtIndex, subDistrictIndex,
      String.valueOf(location.latitude), String.valueOf(location.longitude), hasLocation,
      addressLocation);
  }

  public final void retryAddress() {
    presenter.openStepIfIncomplete(VerificationBaseActivity.VerificationSection.ADDRESS, currentStep);
  }

  @Override
  public final void goToEvidenceStep() {
    setSection(VerificationBaseActivity.VerificationSection.EVIDENCE);
    presenter.routeStep(nextSection, informationStep, photoStep, addressStep, evidenceStep,
      verificationStatus);
  }

  @Override
  public final void showEvidence(VerificationStoreStep4 step) {
    setCurrentStep(nextSection);

    if (!TextUtils.isEmpty(step.getOtherDocument())) {
      photoUrl = step.getOtherDocument();
      ImageLoader.loadImageWithDefaults(step.getOtherDocument(), otherDocumentImage);
    }
  }

  /**
   * Offers the camera (code 24) or the gallery (code 12) for the supporting document.
   */
  public final void pickEvidenceImage() {
    launchCamera(EVIDENCE_CAMERA_REQ_CODE, EVIDENCE_REQ_CODE);
  }

  @Override
  public final void showEvidencePreview(final byte[] bytes) {
    if (bytes != null) {
      evidenceProgress.setVisibility(View.VISIBLE);
      evidenceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      float frame = CameraBuffer.getFrameCount();
      otherDocumentImage.setImageBitmap(BitmapUtils.rotate(evidenceBitmap, frame));
      new Handler().postDelayed(() -> uploadEvidenceBytes(bytes), 1000);
    }
  }

  private void uploadEvidenceBytes(final byte[] bytes) {
    presenter.uploadPhoto(bytes);
  }

  /**
   * Sends photoUrl, expected to hold the evidence upload from showEvidence or setPhotoUrl.
   */
  public final void submitEvidence() {
    presenter.submitStep4(verificationData.getAgentId(),
      VerificationBaseActivity.VerificationSection.EVIDENCE, photoUrl);
  }

  @Override
  public final void clearPictures() {
    CameraBuffer.reset();
  }

  @Override
  public final void showStepCompleted(VerificationBaseActivity.VerificationSection section) {
    stepTitleViews.get(section.getCode()).setVisibility(View.VISIBLE);
  }

  /**
   * Builds a bottom sheet with two actions, each bound to its own request code, and posts its
   * display to the main looper so it shows on the UI thread.
   */
  private void launchCamera(int photoRequestCode, int galleryRequestCode) {
    List<PendingAction> actions = new ArrayList<>();
    actions.add(new PendingAction(getString(R.string.picker_title_camera),
      R.drawable.ic_common_camera_alt_grey_600_24dp, () -> takePicture(photoRequestCode)));
    actions.add(new PendingAction(getString(R.string.picker_title_gallery),
      R.drawable.ic_common_image_grey_600_24dp, () -> pickFromGallery(galleryRequestCode)));
    ItemPickerDialog bottomSheetDialog =
      ItemPickerDialog.newInstance(getString(R.string.picker_title), actions);
    new Handler(Looper.getMainLooper()).post(() -> showImagePicker(bottomSheetDialog));
  }

  private void takePicture(int requestCode) {
    openCamera(R.drawable.document_viewfinder, requestCode);
  }

  private void showImagePicker(ItemPickerDialog dialog) {
    dialog.show(getActivity().getSupportFragmentManager(), "image_picker");
  }

  final void captureInformationPhoto() {
    // Gives the presenter the buffered frame under the information camera code.
    presenter.handleImageBytes(INFORMATION_CAMERA_REQ_CODE, CameraBuffer.getBuffer());
  }

  /**
   * Resets the license preview to a placeholder and forwards the picked image, as JPEG bytes when
   * DeviceUtils.requiresByteUpload is true and otherwise as the intent.
   */
  final void onGalleryResult(int requestCode, Intent data) {
    if (requestCode == Activity.RESULT_OK) {
      businessLicenseImage.setImageResource(R.drawable.ic_placeholder_grey_store);
      if (DeviceUtils.requiresByteUpload()) {
        // May be null after a decode or compression failure; it is passed on unchanged.
        byte[] imageBytes = readImageBytes(data.getData());
        presenter.handleImageBytes(INFORMATION_REQ_CODE, imageBytes);
      } else {
        presenter.onPhotoResult(INFORMATION_REQ_CODE, data);
      }
    }
  }

  /**
   * Decodes the URI and compresses the result to JPEG at quality 75; on either failure it shows a
   * snackbar and returns null.
   */
  private byte[] readImageBytes(Uri imageUri) {
    Bitmap bitmap;
    byte[] bytes;

    try {
      bitmap = BitmapUtils.decodeUri(getActivity(), imageUri.toString());
    } catch (FileNotFoundException e) {
      showSnackbar(rootView, getString(R.string.image_error_upload));
      return null;
    }

    bytes = BitmapUtils.toJpegBytes(bitmap, 75);

    if (bytes == null) {
      showSnackbar(rootView, getString(R.string.image_error_upload));
      return null;
    }

    return bytes;
  }

  final void captureEvidencePhoto() {
    // Gives the presenter the buffered frame under the evidence camera code.
    presenter.handleImageBytes(EVIDENCE_CAMERA_REQ_CODE, CameraBuffer.getBuffer());
  }

  final void onCameraResult(int requestCode, Intent data) {
    if (requestCode == Activity.RESULT_OK) {
      businessLicenseImage.setImageResource(R.drawable.ic_placeholder_grey_store);
      // Forwards the result intent under the evidence gallery code.
      presenter.onPhotoResult(EVIDENCE_REQ_CODE, data);
    }
  }

  @Override
  public final void setCurrentStep(VerificationBaseActivity.VerificationSection section) {
    for (int i = 0; i < stepActiveViews.size(); i++) {
      if (i == section.getCode()) {
        if (stepContainers.get(i).getVisibility() == View.GONE) {
          stepContainers.get(i).setVisibility(View.VISIBLE);
        }
        stepActiveViews.get(i).setVisibility(View.VISIBLE);
        stepInactiveViews.get(i).setVisibility(View.GONE);
      } else {
        stepActiveViews.get(i).setVisibility(View.GONE);
        stepInactiveViews.get(i).setVisibility(View.VISIBLE);
      }
    }
    currentStep = section.getCode();
  }

  @Override
  public final void showWaitDialog() {
    if (!isFragmentReady()) {
      return;
    }

    super.showProgressDialog(this.getString(R.string.please_wait));
  }

  @Override
  public final void hideLoading() {
    if (!isFragmentReady()) {
      return;
    }

    super.dismissProgressDialog();
  }

  @Override
  public final void showStepError(VerificationBaseActivity.VerificationSection section) {
    switch (section) {
      case INFORMATION:
        if (TextUtils.isEmpty(storeNameLayout.getEditText().getText())) {
          storeNameLayout.setError(
            KudoMobileApplication_.cancelNotifications().getString(R.string.required));
          storeNameLayout.setErrorEnabled(true);
        } else {
          storeNameLayout.setError(null);
          storeNameLayout.setErrorEnabled(false);
        }
        licenseNextButton.startAnimation(
          AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
        break;
      case PHOTO:
        photoNextButton.startAnimation(
          AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
        break;
      case ADDRESS:
        addressNextButton.startAnimation(
          AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
        break;
      default:
        break;
    }
  }

  @Override
  public final void onPhotoError() {
    if (!isFragmentReady()) {
      return;
    }

    switch (nextSection) {
      case PHOTO:
        storePhotoProgress.setVisibility(View.GONE);
        storePhotoImage.setImageBitmap(null);
        photoNextButton.setEnabled(false);
        break;
      case EVIDENCE:
        evidenceProgress.setVisibility(View.GONE);
        otherDocumentImage.setImageBitmap(null);
        break;
      default:
        licenseProgress.setVisibility(View.GONE);
        businessLicenseImage.setImageBitmap(null);
        licenseNextButton.setEnabled(false);
        break;
    }

    showSnackbar(rootView, getString(R.string.image_error_upload));
  }

  @Override
  public void onDestroy() {
    if (informationBitmap != null) informationBitmap.recycle();
    if (photoBitmap != null) photoBitmap.recycle();
    if (evidenceBitmap != null) evidenceBitmap.recycle();
    if (presenter != null) presenter.clear();
    super.onDestroy();
  }

  @Override
  public final void setPhotoUrl(String filePath) {
    if (!isFragmentReady()) {
      return;
    }

    // Uses the same nextSection branching as onPhotoError, so the upload result goes to the step
    // that started it.
    switch (nextSection) {
      case PHOTO:
        storePhotoProgress.setVisibility(View.GONE);
        photoNextButton.setEnabled(true);
        break;
      case EVIDENCE:
        evidenceProgress.setVisibility(View.GONE);
        break;
      default:
        licenseProgress.setVisibility(View.GONE);
        licenseNextButton.setEnabled(true);
        break;
    }

    photoUrl = filePath;
  }

  @Override
  public final void dismissDialog() {
    showNoInternetSnackbar();
  }

  @Override
  public final void dismissWaitDialog() {
    showTimeoutSnackbar();
  }

  @Override
  public final void showGenericError() {
    Snackbar.make(rootView, this.getString(R.string.generic_error_message),
      Snackbar.LENGTH_LONG).show();
  }

  /**
   * Falls back to an alert when no activity can handle an image pick.
   */
  private void pickFromGallery(int galleryRequestCode) {
    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
    galleryIntent.setType("image/*");
    try {
      startActivityForResult(galleryIntent, galleryRequestCode);
    } catch (ActivityNotFoundException e) {
      showAlertDialog(getString(R.string.oops),
        getString(R.string.unresolved_intent_dialog_message), getString(R.string.ok),
        "error_dialog", null);
    }
  }
}
