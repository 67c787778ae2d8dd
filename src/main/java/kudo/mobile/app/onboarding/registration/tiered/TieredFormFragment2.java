/*
 * Abstract base for the tiered registration form screen, acting as the View2 side of the presenter
 * contract. Subclasses bind the declared view fields and supply createPresenter and setupViews.
 * restoreStoreOnboarding creates the presenter and unwraps any parcelled store onboarding. The
 * presenter then drives the screen through the contract methods: these show errors, progress and
 * messages, or replace the registration content with the OTP or password fragment. FormTextWatcher
 * and updateSubmitButtonState enable the submit button only when name and phone are filled and,
 * while the sub form is visible, the spinner selections pass their rules.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;

public abstract class TieredFormFragment2 extends TieredFragment
    implements TieredRegistrationContract.View2 {

  TextInputLayout inputLayout;
  Spinner storeTypeSpinner;
  Spinner jobTypeSpinner;
  KudoInputLayout phoneInput;
  KudoInputLayout nameInput;
  KudoInputLayout emailInput;
  Spinner subJobTypeSpinner;
  ProgressBar subJobTypeProgressBar;
  LinearLayout storeSubtypeContainer;
  KudoButton cancelButton;
  KudoButton submitButton;
  ImageView infoIcon;
  LinearLayout contentContainer;
  ProgressBar loadingProgressBar;
  Spinner questionSpinner;
  LinearLayout jobTypeContainer;
  ProgressBar jobTypeProgress;
  LinearLayout storeTypeContainer;
  ProgressBar storeTypeProgress;

  /**
   * Parceler-wrapped store onboarding, unwrapped into storeOnboarding by restoreStoreOnboarding.
   */
  Parcelable storeOnboardingParcel;
  private StoreOnboarding storeOnboarding;
  /**
   * Set by FormTextWatcher; true only when both name and phone are non-empty.
   */
  boolean requiredFieldsFilled;
  /**
   * Recomputed on every updateSubmitButtonState call from the spinner selections.
   */
  boolean isFormValid;

  ScrollView scrollView;
  LinearLayout progressContainer;
  LinearLayout subFormContainer;

  List<View> fieldViews;

  TieredFormPresenterBase presenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstantState) {
    return inflater.inflate(R.layout.fragment_registration_tiered_form, container, false);
  }

  /**
   * The presenter is created before the null check, so it exists even when no store onboarding
   * parcel was given. storeOnboarding then stays null.
   */
  protected final void restoreStoreOnboarding() {
    app = KudoMobileApplication_.cancelNotifications();
    presenter = createPresenter();

    if (storeOnboardingParcel == null) return;
    storeOnboarding = (StoreOnboarding) Parcels.unwrap(storeOnboardingParcel);
  }

  @Override
  public void showApiErrorDialog(String message, int responseCode) {
    super.showApiErrorDialog(message, responseCode);
  }

  /** Show the current UI as tiered form. */
  @Override
  public void setupForm() {
    showTitle("Data Diri");
    nameInput.getEditText().requestFocus();

    if (!TextUtils.isEmpty(userTiered.getName())) {
      nameInput.getEditText().setText(userTiered.getName());
    }
  }

  @Override
  public final void showErrorMessage(String message) {
    // Allows one error dialog at a time. If a dialog tagged error_dialog is already shown, this
    // message is dropped.
    if (getActivity().getSupportFragmentManager().findFragmentByTag("error_dialog") != null) return;

    // Pressing OK dismisses the dialog and then finishes the registration.
    showAlertDialog(null, message, getString(R.string.ok), "error_dialog", (di, i) -> {
      di.dismiss();
      finishRegistration();
    });
  }

  @Override
  public final void showErrorDialog(String title, String description) {
    CustomAlertDialogFragment.newInstanceWithImage(true, title, description,
        KudoMobileApplication_.cancelNotifications().getString(R.string.ok), (di, i) -> di.dismiss(), false)
        .show(getActivity().getSupportFragmentManager(), "CHECK_STATUS");
  }

  @Override
  public final void showOtpScreen(RequestOtp otpData, String otpToken, boolean isOvoWallet, String oldPhone) {
    // Returns without touching the fragment manager when isFragmentReady is false.
    if (!isFragmentReady()) {
      return;
    }

    // We get from the UI.
    UserTiered userTiered =
        new UserTiered(nameInput.getEditText().getText().toString(),
            phoneInput.getEditText().getText().toString(), emailInput.getEditText().getText().toString());

    // Replaces the registration content with an OTP fragment in update mode. It carries the wallet
    // flag, old phone, OTP data, token and status along with the values typed into the form. Every
    // fragment this class places there uses the tag "reg".
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.registration_fl_content,
        new TieredOtpFragment.FragmentBuilder_().update()
            .haveOvoWallet(isOvoWallet)
            .oldPhone(oldPhone)
            .otpExtra(otpData)
            .updateToken(otpToken)
            .userStatus(userStatus)
            .tieredExtra(userTiered)
            .build(), "reg");
    transaction.commit();
  }

  @Override
  public final void showUserTiered(UserTiered userTiered) {
    this.userTiered = userTiered;
  }

  @Override
  public final void setStep(int nextStep) {
    if (!isFragmentReady()) {
      return;
    }

    // Step 0 keeps this screen and opens the store onboarding form. Any other step replaces the
    // content with an OTP fragment built only from the status and the stored userTiered, with no
    // update mode.
    if (nextStep == 0) {
      showForm(userTiered, storeOnboarding);
      return;
    }
    UserTiered tiered = this.userTiered;
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.registration_fl_content,
        new TieredOtpFragment.FragmentBuilder_().userStatus(userStatus)
            .tieredExtra(tiered)
            .build(), "reg");
    transaction.commit();
  }

  @Override
  public final void showPasswordForm(UserTiered tiered) {
    // The new PasswordFragment receives the status and tiered data but no wrapped store
    // onboarding, so its wrappedOnboarding comes only from saved state.
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.registration_fl_content,
        new PasswordFragment.PasswordFragmentBuilder().setUserStatus(userStatus).setTieredExtra(tiered).build(), "reg");
    transaction.commit();
  }

  @Override
  public final void setAccountType(int accountType) {
    // The account type is stored in currentStep.
    currentStep = accountType;
  }

  @Override
  public final void shakeInput() {
    // Loads the shake_error animation with the application context and plays it on the submit
    // button.
    Animation anim = AnimationUtils.loadAnimation(app, R.anim.shake_error);
    submitButton.startAnimation(anim);
  }

  @Override
  public void showJobTypeProgress() {
    // Throws unless a subclass overrides it. The same holds for every other method below that
    // throws UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  @Override
  public void hideJobTypeProgress() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showStoreTypeProgress() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void setupTextWatchers() {
    // Only name and phone are watched, so edits to the email field do not change the button state.
    nameInput.getEditText().addTextChangedListener(new FormTextWatcher());
    phoneInput.getEditText().addTextChangedListener(new FormTextWatcher());
  }

  @Override
  public void hideStoreTypeProgress() {
    throw new UnsupportedOperationException();
  }

  public void showSubForm() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showRetry() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showPasswordError(String message) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showFieldError(String message) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showJobTypes(List<JobType> types) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showStoreTypes(List<StoreType> types) {
    throw new UnsupportedOperationException();
  }

  final class FormTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Skips callbacks where start, before and count are all zero, for example setting empty text
      // on an empty field. Any real edit recomputes both filled flags and the button state.
      if (start != 0 || before != 0 || count != 0) {
        boolean filledName = !TextUtils.isEmpty(nameInput.getEditText().getText().toString());
        boolean filledPhone = !TextUtils.isEmpty(phoneInput.getEditText().getText().toString());

        requiredFieldsFilled = filledName && filledPhone;
        updateSubmitButtonState();
      }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
  }

  protected final void updateSubmitButtonState() {
    // Starts as valid; any failing spinner rule clears it.
    isFormValid = true;

    // These rules apply only while the sub form is visible. Job type position 0 fails. Job type 1
    // also needs a sub job type other than 0, and any job type above 1 needs a store type other
    // than 0. For example, job type 2 with store type 0 leaves the form invalid.
    if (subFormContainer.getVisibility() == View.VISIBLE) {
      if (jobTypeSpinner.getSelectedItemPosition() == 0) {
        isFormValid = false;
      }

      if (jobTypeSpinner.getSelectedItemPosition() == 1 && subJobTypeSpinner.getSelectedItemPosition() == 0) {
        isFormValid = false;
      }

      if (jobTypeSpinner.getSelectedItemPosition() > 1 && storeTypeSpinner.getSelectedItemPosition() == 0) {
        isFormValid = false;
      }
    }

    // Enabling also clears the name and phone errors. In every other case the button is disabled
    // and its text dimmed.
    if (requiredFieldsFilled && isFormValid) {
      nameInput.setErrorShown(false);
      phoneInput.setErrorShown(false);
      submitButton.setEnabled(true);
      submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    } else {
      submitButton.setEnabled(false);
      submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));
    }
  }

  @Override
  public final void showProgress(String message) {
    showProgressDialog(message);
  }

  @Override
  public void showForm(UserTiered userTiered, StoreOnboarding storeOnboarding) {
    // Opens the store onboarding only while the fragment is ready, otherwise does nothing.
    if (isFragmentReady()) {
      super.openStoreOnboarding(userTiered, storeOnboarding);
    }
  }

  @Override
  public final void showNameError(String error) {
    nameInput.setError(error);
    nameInput.requestFocus(View.FOCUS_UP);
  }

  @Override
  public final void showPhoneError(String error) {
    phoneInput.setError(error);
    phoneInput.requestFocus(View.FOCUS_UP);
  }

  @Override
  public final void showNoInternet() {
    showNoInternetSnackbar();
  }

  @Override
  public final void showTimeout() {
    showTimeoutSnackbar();
  }

  @Override
  public final void showMessage(String message) {
    // The snackbar is anchored to scrollView, so a subclass must have bound that field first.
    Snackbar.make(scrollView, message, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public final void hideProgress() {
    dismissProgressDialog();
  }

  /**
   * Called from restoreStoreOnboarding, which keeps the result in the presenter field.
   */
  abstract TieredFormPresenterBase createPresenter();

  abstract void setupViews();
}
