/*
 * Drives the two-step identity verification form: a personal step with an ID-card photo, name, ID
 * number, gender and birth date, then an address step. Calls to initPresenter build an
 * IdentityPresenter, which fills the form back through the VerificationView callbacks here. A
 * photo taken with the camera is read from the shared CameraBuffer, shown, and uploaded after a
 * short delay, and the presenter reports the result through showPhotoUrl or showPhotoError. The
 * send methods read the current field and spinner values and hand them to the presenter, and
 * selectStep keeps track of which step is active.
 */
package kudo.mobile.app.onboarding.profile.verification.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.onboarding.profile.verification.LocalVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.RemoteVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.address.AddressFormFragment;
import kudo.mobile.app.onboarding.profile.verification.address.AddressFormFragmentInjector;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionPresenter;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.util.BitmapUtils;
import kudo.mobile.sdk.phantom.util.DateUtils;
import kudo.mobile.sdk.phantom.util.SpinnerUtils;

public class VerificationFormFragment extends VerificationFragment implements
    VerificationViewContract.VerificationView {

  RatioImageView ktpImage;

  ProgressBar progressBar;

  LinearLayout formContainer;

  View rootView;

  KudoButton submitButton;

  /**
   * Views enabled or disabled together by setFormEnabled.
   */
  List<View> formViews;

  List<KudoInputLayout> personalLayouts;

  List<KudoInputLayout> addressLayouts;

  /**
   * Indexed by category code in showStepView, so each category code must be a valid position here.
   */
  List<View> stepViews;

  /**
   * Paired by position with inactiveViews: selectStep shows one of each pair and hides the other,
   * so both lists need the same size.
   */
  List<View> activeViews;

  List<View> inactiveViews;

  Spinner genderSpinner;

  Spinner daySpinner;

  Spinner monthSpinner;

  Spinner yearSpinner;

  private ArrayAdapter<String> dayAdapter;
  private ArrayAdapter<String> monthAdapter;
  private ArrayAdapter<String> yearAdapter;
  private ArrayAdapter<String> genderAdapter;

  KudoEditText fullNameInput;

  KudoEditText nikInput;

  KudoButton nextButton;

  View addressContainer;

  KudoEditText addressInput;

  KudoButton addressNextButton;

  VerificationAgentStep1 personalStep;

  VerificationAgentStep2 addressStep;

  /**
   * URL of the uploaded ID-card photo; empty while no upload has succeeded, and the next button is
   * enabled only when it is non-empty.
   */
  String photoPath;

  private Bitmap photoBitmap;

  /**
   * Code of the step last chosen in selectStep, passed to checkLimit when the personal step is
   * restored.
   */
  int categoryIndex = 0;

  /**
   * Filled only by the address form's onPostcodeChanged callback and sent as-is by
   * sendAddressData, so it stays null if that callback never fires.
   */
  String selectedAddress;

  private IdentityPresenter presenter;

  /**
   * Indices stored by the address form listener callbacks and passed unchanged to submitAddress.
   */
  private int provinceIndex;
  private int cityIndex;
  private int districtIndex;
  private int subDistrictIndex;

  @Override
  protected final void initViews() {
    // verificationData stays unset when no parcel was given, and both send methods read it.
    if (verificationInfo != null) {
      verificationData = (VerificationData) Parcels.unwrap(verificationInfo);
    }
  }

  /**
   * Must run before any method that uses presenter; it wires the repositories from the application
   * singleton and then asks the presenter to show the section for the current type.
   */
  public final void initPresenter() {
    setType(category);

    presenter = new IdentityPresenter(this, LocalVerificationRepository.getInstance(
        RemoteVerificationRepository.getInstance(
            KudoMobileApplication_.getInstance().getRegistrationApi(),
            KudoMobileApplication_.getInstance().getUserApi()),
        RemoteUserDataSource.getInstance(KudoMobileApplication_.getInstance().getUserApi())));
    presenter.showSection(type, personalStep, addressStep, verificationStatus);
  }

  @Override
  public final void showForm() {
    formContainer.setVisibility(View.VISIBLE);

    // Picking a gender clears focus from the ID-number field before the view is set up again.
    genderSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        nikInput.clearFocus();
        setupView(genderSpinner);
      }
    });
  }

  /**
   * Does nothing when the camera buffer is empty. Otherwise it clears photoPath and disables the
   * next button, so the step can't advance until the presenter calls showPhotoUrl after the
   * upload.
   */
  private void displayCapturedPhoto() {
    final byte[] ktpData = CameraBuffer.getBuffer();

    if (ktpData == null) {
      return;
    }

    progressBar.setVisibility(View.VISIBLE);
    photoPath = "";
    nextButton.setEnabled(false);
    photoBitmap = BitmapFactory.decodeByteArray(ktpData, 0, ktpData.length);
    // Only the displayed image is rotated, by the buffer's frame count; the raw bytes are what get
    // saved and uploaded.
    ktpImage.setImageBitmap(
        BitmapUtils.rotate(photoBitmap, CameraBuffer.getFrameCount()));
    saveImage(ktpData);

    // The flag picks which presenter upload runs, and either one starts 500 ms later on the main
    // looper.
    if (KudoLeanplumVariables.sEnableAutoReject) {
      new Handler().postDelayed(() -> submitPhotoAutoReject(ktpData), 500);
    } else {
      new Handler().postDelayed(() -> showInformationPreview(ktpData), 500);
    }
  }

  private void submitPhotoAutoReject(byte[] ktpData) {
    presenter.uploadKtp(ktpData);
  }

  private void showInformationPreview(byte[] ktpData) {
    presenter.uploadImage(ktpData);
  }

  @Override
  public final void showPersonalData(VerificationAgentStep1 step) {
    if (step == null) {
      return;
    }

    // An existing photo URL wins over the camera buffer. With neither, the camera opens and the
    // method returns before filling any field.
    if (!TextUtils.isEmpty(step.getPhotoKtp())) {
      this.photoPath = step.getPhotoKtp();
      ImageLoader.loadImageDefault(step.getPhotoKtp(), ktpImage);
      progressBar.setVisibility(View.GONE);
    } else {
      if (CameraBuffer.getBuffer() == null) {
        openCamera(R.drawable.ktp_guide_image, 20);
        return;
      } else {

        // This path leaves photoPath empty, so the final line keeps the next button disabled until
        // the upload finishes.
        displayCapturedPhoto();
      }
    }

    if (!TextUtils.isEmpty(step.getFullName())) {
      fullNameInput.setText(step.getFullName());
    }

    if (hasNikNumber(step.getNikNumber())) {
      nikInput.setText(String.valueOf(step.getNikNumber()));
    }

    if (!TextUtils.isEmpty(step.getGender())) {
      // "L" in any case selects position 1, and any other non-empty value selects position 2.
      int gender = step.getGender().equalsIgnoreCase("L") ? 1 : 2;
      genderSpinner.setSelection(gender);
    }

    // The all-zero date counts as no birth date, so the spinners keep their defaults.
    if (!TextUtils.isEmpty(step.getBirthDate()) && !step.getBirthDate()
        .equalsIgnoreCase("0000-00-00")) {
      // Day of month is 1-based and spinner positions are 0-based, so day 15 selects position 14.
      daySpinner.setSelection(DateUtils.getDayOfMonth(step.getBirthDate(), "yyyy-MM-dd") - 1);
      monthSpinner.setSelection(DateUtils.getMonth(step.getBirthDate(), "yyyy-MM-dd"));
      // The year is found by matching the item text rather than by position.
      yearSpinner.setSelection(SpinnerUtils.findPositionByText(yearSpinner, "" + DateUtils.getYear(step
          .getBirthDate(), "yyyy-MM-dd")));
    }

    nextButton.setEnabled(!TextUtils.isEmpty(photoPath));
  }

  /**
   * String.valueOf(null) gives "null", so the explicit null check is what rejects a missing value,
   * and "0" is also treated as absent.
   */
  private static boolean hasNikNumber(Object nik) {
    String value = String.valueOf(nik);
    return nik != null && !TextUtils.isEmpty(value) && !"0".equals(value);
  }

  @Override
  public final void showPhotoUrl(String url) {

    // Skips presenter callbacks that arrive while the fragment is not ready, so views are not
    // touched.
    if (!isFragmentReady()) {
      return;
    }

    photoPath = url;
    progressBar.setVisibility(View.GONE);
    nextButton.setEnabled(true);
  }

  @Override
  public final void showPhotoError(String message) {

    if (!isFragmentReady()) {
      return;
    }

    // A failed upload resets the photo state so the step can't advance with a stale URL.
    photoPath = "";
    nextButton.setEnabled(false);
    progressBar.setVisibility(View.GONE);
    ktpImage.setImageResource(R.drawable.ic_placeholder_grey_store);
    showSnackbar(rootView, message);
  }

  @Override
  public final void setDayOptions(ArrayList<String> optionsList) {
    dayAdapter = new ArrayAdapter<>(
        getActivity(), android.R.layout.simple_spinner_item, optionsList);
    dayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    daySpinner.setAdapter(dayAdapter);
  }

  @Override
  public final void setGenderOptions(ArrayList<String> optionsList) {
    genderAdapter =
        new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, optionsList);
    genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    genderSpinner.setAdapter(genderAdapter);
  }

  @Override
  public final void setMonthOptions(ArrayList<String> optionsList) {
    monthAdapter = new ArrayAdapter<>(
        getActivity(), android.R.layout.simple_spinner_item, optionsList);
    monthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    monthSpinner.setAdapter(monthAdapter);
  }

  @Override
  public final void setYearOptions(ArrayList<String> optionsList) {
    yearAdapter =
        new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, optionsList);
    yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    yearSpinner.setAdapter(yearAdapter);
    // Preselect the birth year of someone who turns 17 this year
    int index = Calendar.getInstance().get(Calendar.YEAR) - 17;
    // Maps the year to a position by subtracting 1900, so the options list must start at 1900 with
    // one entry per year. A target year Y selects position Y - 1900.
    yearSpinner.setSelection(index - 1900);
  }

  public final void getYearOptionsPlaceholder() {
    // Only opens the camera with the ID-card guide image.
    openCamera(R.drawable.ktp_guide_image, 20);
  }

  /**
   * Shows and uploads whatever is in the camera buffer again, and does nothing if it is empty.
   */
  final void retakePhoto() {
    displayCapturedPhoto();
  }

  /**
   * The month comes from the spinner position plus one, padded to two digits: position 2 gives
   * month 3 and "03". The day is taken from the item text unchanged, so a date becomes
   * yyyy-03-<day text>.
   */
  public final void sendPersonalData() {
    String day = daySpinner.getSelectedItem().toString();
    int month = monthSpinner.getSelectedItemPosition() + 1;
    // Birth date is sent as yyyy-MM-dd
    presenter.submitPersonal(verificationData.getAgentId(), VerificationBaseActivity.VerificationCategory.PERSONAL,
        this.verificationData.getNis(), this.photoPath, dataFormFilter(personalLayouts),
        fullNameInput.getText().toString(), nikInput.getText().toString(),
        genderSpinner.getSelectedItemPosition(),
        yearSpinner.getSelectedItem().toString().concat("-")
            .concat(month < 10 ? "0".concat(String.valueOf(month)) : String.valueOf(month))
            .concat("-").concat(day));
  }

  /**
   * Keeps only the layouts that implement ChangeTracker and drops the others, so an empty or
   * non-matching list yields an empty result.
   */
  private List<ChangeTracker> dataFormFilter(List<KudoInputLayout> list) {

    final List<ChangeTracker> editTexts = new ArrayList<>();

    for (View view : list) {
      if (view instanceof ChangeTracker) {
        editTexts.add((ChangeTracker) view);
      }
    }

    return editTexts;
  }

  @Override
  public final void showError(String message) {

    if (!isFragmentReady()) {
      return;
    }

    // Falls back to the generic message when the message is null or empty.
    String errorMessage =
        TextUtils.isEmpty(message) ? getString(R.string.generic_error_message) : message;
    showAlertDialog(getString(R.string.oops), errorMessage, getString(R.string.ok),
        "error_dialog", null);
  }

  /**
   * Switches the type back to personal and lets the presenter decide, via checkLimit, how to
   * proceed from the current step index.
   */
  public final void restorePersonalStep() {
    setType(VerificationBaseActivity.VerificationCategory.PERSONAL);
    presenter.checkLimit(type, categoryIndex);
  }

  @Override
  public final void openAddressStep() {
    setType(VerificationBaseActivity.VerificationCategory.ADDRESS);
    presenter.showSection(type, personalStep, addressStep, verificationStatus);
    selectStep(type);
  }

  /**
   * A null step passes null address data, so the address form starts empty. Otherwise its fields
   * are copied from the step, and the coordinates come from stored preferences rather than from
   * the step.
   */
  @Override
  public final void showAddressData(VerificationAgentStep2 step, int status) {

    ShippingAddressData addressData = null;

    if (step != null) {

      if (!TextUtils.isEmpty(step.getAddress())) {
        addressInput.setText(step.getAddress());
      }

      addressData = new ShippingAddressData();

      addressData.setSelectedProvince(step.getProvinceId());
      addressData.setSelectedCity(step.getCityId());
      addressData.setSelectedDistrict(step.getKecamatanId());
      addressData.setSelectedSubDistrict(step.getKelurahanId());
      addressData.setZipCode(step.getPostCode());
      addressData.setAddress(step.getAddress());
      addressData.setLatitude(prefs.getLocationLatitude().get());
      addressData.setLongitude(prefs.getLocationLongitude().get());
    }

    AddressFormFragment addressFormFragment = new AddressFormFragmentInjector.AddressFormFragmentBuilder()
        .withAddressData(addressData)
        .withStatus(status)
        .withLocationAddress(false)
        .build();

    // Replacing by container id keeps at most one address form in addressContainer each time this
    // runs.
    getChildFragmentManager().beginTransaction()
        .replace(addressContainer.getId(), addressFormFragment, "shipping_address_fragment")
        .commit();

    // Each callback only records its value in a field, and sendAddressData later reads those
    // fields.
    addressFormFragment.setListener(new AddressFormFragment.AddressFormListener() {

      @Override
      public final void onSpinnerClick(int index) {
        provinceIndex = index;
      }

      @Override
      public final void onRetryFetch(int index) {
        cityIndex = index;
      }

      @Override
      public final void onLevelChanged(int index) {
        districtIndex = index;
      }

      @Override
      public final void onLevelReset(int index) {
        subDistrictIndex = index;
      }

      @Override
      public final void onPostcodeChanged(String addressData) {
        selectedAddress = addressData;
      }

      @Override
      public final void onLocationSelected(LatLng coordinate, String addressData) {
      }
    });
  }

  public final void sendAddressData() {
    presenter.submitAddress(verificationData.getAgentId(),
        VerificationBaseActivity.VerificationCategory.ADDRESS, dataFormFilter(addressLayouts),
        addressInput.getText().toString(), selectedAddress, provinceIndex, cityIndex, districtIndex,
        subDistrictIndex);
  }

  @Override
  public final void openInstructions() {
    // Continues to the face instruction step when verification is in progress. Otherwise it shows
    // the confirmation and clears the camera buffer.
    if (startVerification) {
      openInstruction(InstructionPresenter.Step.DATA_FACE);
    } else {
      this.confirmationListener.showConfirmation();
      CameraBuffer.reset();
    }
  }

  @Override
  public final void showStepView(VerificationBaseActivity.VerificationCategory category) {
    stepViews.get(category.getCode()).setVisibility(View.VISIBLE);
  }

  /**
   * Makes the active view visible and hides the inactive one for the chosen code, and does the
   * reverse for every other position.
   */
  @Override
  public final void selectStep(VerificationBaseActivity.VerificationCategory category) {
    for (int i = 0; i < activeViews.size(); i++) {
      if (i == category.getCode()) {
        activeViews.get(i).setVisibility(View.VISIBLE);
        inactiveViews.get(i).setVisibility(View.GONE);
      } else {
        activeViews.get(i).setVisibility(View.GONE);
        inactiveViews.get(i).setVisibility(View.VISIBLE);
      }
    }

    categoryIndex = category.getCode();
  }

  @Override
  public final void highlightErrors(VerificationBaseActivity.VerificationCategory category) {
    switch (category) {

      case PERSONAL:
        nextButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));

        // Each input's focus-lost flag is set from its current focus first. A still-focused empty
        // input has its error cleared, and any other input without unsaved changes gets error
        // display turned on.
        for (KudoInputLayout verificationInput : personalLayouts) {
          verificationInput.setFocusLost(!verificationInput.hasFocus());

          if (!verificationInput.isFocusLost() && TextUtils.isEmpty(
              verificationInput.getEditText().getText())) {
            verificationInput.setError(null);
            verificationInput.setErrorEnabled(false);
          } else {
            if (!verificationInput.hasUnsavedChanges()) verificationInput.setErrorEnabled(true);
          }
        }

        break;

      case ADDRESS:
        addressNextButton.startAnimation(
            AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));

        for (KudoInputLayout verificationInput : addressLayouts) {
          verificationInput.setFocusLost(!verificationInput.hasFocus());

          if (!verificationInput.isFocusLost() && TextUtils.isEmpty(
              verificationInput.getEditText().getText())) {
            verificationInput.setError(null);
            verificationInput.setErrorEnabled(false);
          } else {
            // Unlike the personal case, address inputs also get the required-field message text.
            if (!verificationInput.hasUnsavedChanges()) {
              verificationInput.setError(getString(R.string.required_field));
              verificationInput.setErrorEnabled(true);
            }
          }
        }

        break;
      default:
        break;
    }
  }

  @Override
  public final void setFormEnabled(boolean enabled) {
    for (int i = 0; i < formViews.size(); i++) {
      formViews.get(i).setEnabled(enabled);
    }

    // The submit button is hidden, not just disabled, while the form is off.
    submitButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroy() {
    // The buffer is reset only when a photo was decoded here, alongside recycling the bitmap.
    if (photoBitmap != null) {
      photoBitmap.recycle();
      CameraBuffer.reset();
    }

    if (presenter != null) {
      presenter.clear();
    }

    super.onDestroy();
  }

  @Override
  public final void showLoading() {
    super.showProgressDialog(getString(R.string.please_wait));
  }

  @Override
  public final void hideLoading() {
    super.dismissProgressDialog();
  }

  @Override
  public final void showNoInternet() {
    showSnackbar(rootView, getString(R.string.no_internet_access));
  }

  @Override
  public final void showTimeout() {
    showSnackbar(rootView, getString(R.string.connection_timeout_message));
  }

  @Override
  public final void showErrorDialog(String message, String description) {
    // The upload button reopens the camera, and the back button finishes the hosting activity.
    showTwoButtonDialog(message, description, getString(R.string.upload_photo),
        getString(R.string.back), "error_dialog", this::onUploadPhotoClicked, this::onBackClicked);
  }

  private void onUploadPhotoClicked(DialogInterface dialogInterface, int i) {
    openCamera(R.drawable.ktp_guide_image, 20);
  }

  private void onBackClicked(DialogInterface dialogInterface, int i) {
    getActivity().finish();
  }
}
