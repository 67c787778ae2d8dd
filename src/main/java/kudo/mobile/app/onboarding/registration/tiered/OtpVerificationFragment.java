/*
 * Drives the OTP step of tiered registration: the fragment holds the widgets and entry state,
 * builds a TieredOtpPresenter and passes clicks to it, while the presenter calls back through
 * View2 to update the screen or move on. createPresenter reads storeOnboarding and isProcessing
 * when it runs, so unwrapStoreOnboarding has to come first for the unwrapped value to reach the
 * presenter. The resend countdown is cancelled in onPause and resumed in onResume. The submit and
 * resend buttons start disabled and grey, and OtpTextWatcher switches them as the code is typed.
 * Each next step replaces the registration_fl_content container with the registration, store
 * onboarding or password fragment.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UnlinkOvoWallet;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.onboarding.login.LoginDataSourceImpl;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.StringUtils;

public class OtpVerificationFragment
    extends TieredFragment implements RegistrationTieredContract.View2 {

  LinearLayout container;
  KudoTextView phoneLabel;
  KudoTextView statusText;
  LinearLayout resendContainer;
  KudoTextView resendText;
  TextInputLayout otpInputLayout;
  KudoButton resendButton;
  KudoButton submitButton;
  /**
   * Reply to an earlier OTP request; startResendTimer needs its time to be nonzero, and otherwise
   * shows an error instead of a countdown.
   */
  RequestOtp otpRequest;
  String activationCode;
  /**
   * When true, setupViews shakes both buttons as soon as the views are set up, and onUpdateClick
   * passes the flag to the presenter.
   */
  boolean unlinkRequested;
  String referralCode;
  /**
   * Parceler-wrapped StoreOnboarding; it stays wrapped until unwrapStoreOnboarding runs.
   */
  Parcelable wrappedStoreOnboarding;

  private StoreOnboarding storeOnboarding;
  private TieredOtpPresenter otpPresenter;


  protected final void unwrapStoreOnboarding(){
    // A missing parcel leaves storeOnboarding as it was, and createPresenter then hands that value
    // to the presenter.
    if (wrappedStoreOnboarding == null) return;
    storeOnboarding = Parcels.unwrap(wrappedStoreOnboarding);
  }

  /**
   * Builds the presenter over a login data source made from the application's user and
   * registration APIs, then passes it the current isProcessing flag and storeOnboarding; every
   * method here that uses otpPresenter needs this to have run first.
   */
  final void createPresenter() {
    otpPresenter = new TieredOtpPresenter(this,
        LoginDataSourceImpl.getInstance(KudoMobileApplication_.getInstance().getUserApi(),
            KudoMobileApplication_.getInstance().getRegistrationApi()));
    otpPresenter.showStoreOnboarding(isProcessing,storeOnboarding);
  }

  @Override public final void setupViews() {
    showTitle("Verifikasi OTP");
    // The phone number is shown with "-" separators inserted by StringUtils.insertSeparator.
    phoneLabel.setText(StringUtils.insertSeparator(userTiered.getPhone(), "-"));

    otpInputLayout.requestFocus();

    // Both buttons start disabled and grey until the watcher sees at least four characters.
    submitButton.setEnabled(false);
    submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));

    resendButton.setEnabled(false);
    resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));

    // In processing mode only the resend button is visible, otherwise only submit is, but the
    // watcher still enables and disables both.
    if (isProcessing){
      submitButton.setVisibility(View.INVISIBLE);
      resendButton.setVisibility(View.VISIBLE);
    }else{
      submitButton.setVisibility(View.VISIBLE);
      resendButton.setVisibility(View.INVISIBLE);
    }

    if (unlinkRequested) {
      shakeError();
    }
  }

  @Override public final void startResendTimer() {
    // A zero time is handled like a missing request: no countdown starts and a profile error
    // dialog is shown.
    if (otpRequest != null && otpRequest.getTime() != 0) {
      otpPresenter.startCountdown(otpRequest.getTime());
    } else {
      showErrorDialog(KudoMobileApplication_.getInstance().getString(R.string.profile_error));
    }
  }

  @Override public final void requestOtp() {
    // The presenter gets the isProcessing flag along with the phone number.
    otpPresenter.requestOtp(userTiered.getPhone(),isProcessing);
  }

  protected final void onResendClick() {
    requestOtp();
    // Hides the resend hint right after asking for a new code; showResendButton brings it back.
    resendText.setVisibility(View.INVISIBLE);
    KudoMobileApplication_.getInstance().getAnalyticsTracker()
        .trackStateEvent("REGISTRATION_RESEND_OTP", "REGISTRATION_OTP");
  }

  protected final void onSubmitClick() {
    hideKeyboard();
    // The typed text is sent as it is; the only gate before this is the watcher's four-character
    // length check.
    otpPresenter.verifyOtp(userTiered,otpInputLayout.getEditText().getText().toString());
    KudoMobileApplication_.getInstance().getAnalyticsTracker()
        .trackStateEvent("REGISTRATION_SUBMIT_OTP", "REGISTRATION_OTP");
  }

  protected final void onUpdateClick() {
    // Bundles device details for the unlink call: a blank brand or manufacturer becomes an empty
    // string, and the location comes from the settings store's saved latitude and longitude.
    UnlinkOvoWallet unlinkOvoWallet =
        new UnlinkOvoWallet("android", String.valueOf(Build.VERSION.SDK_INT),
            !TextUtils.isEmpty(Build.BRAND) ? Build.BRAND : "",
            !TextUtils.isEmpty(Build.MANUFACTURER) ? Build.MANUFACTURER : "",
            KudoMobileApplication_.getInstance().getSettingsStore().getLocationLatitude().get(),
            KudoMobileApplication_.getInstance().getSettingsStore().getLocationLongitude().get(),
            userTiered.getPhone(),
            referralCode);
    otpPresenter.submitWithUnlink(userTiered,otpInputLayout.getEditText().getText().toString(),
        activationCode,unlinkRequested,unlinkOvoWallet);
  }

  @Override
  public final void showErrorDialog(String errorMessage) {
    // Only one dialog tagged error_dialog is shown at a time, so a second error that arrives while
    // one is open is dropped. Closing the dialog ends registration through onErrorDialogClosed.
    if (getActivity().getSupportFragmentManager().findFragmentByTag("error_dialog") == null) {
      showAlertDialog(null, errorMessage, getString(R.string.ok), "error_dialog",
          (dialog, which) -> onErrorDialogClosed(dialog, which));
    }
  }

  @Override public final void showResendContainer() {
    resendContainer.setVisibility(View.VISIBLE);
    resendText.setVisibility(View.INVISIBLE);
  }

  @Override public final void setStatusText(String statusTxt) {
    statusText.setText(statusTxt);
  }

  @Override public final void addOtpTextWatcher() {
    otpInputLayout.getEditText().addTextChangedListener(new OtpTextWatcher());
  }

  @Override public final void showOtpError(String err) {
    // Skipped when the fragment is not ready, so replies that arrive late do not touch a detached
    // view.
    if (isFragmentReady()) {
      showSnackbar(container, err);
      otpInputLayout.requestFocus(View.FOCUS_UP);
    }
  }

  @Override public final void showRegistrationForm(UserTiered tiered) {
    if (isFragmentReady()) {
      FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
      // Swaps in the registration form under the tag "reg", passing on userStatus and the updated
      // user.
      ft.replace(R.id.registration_fl_content,
          new RegistrationFormFragment.FragmentBuilder_()
              .userStatus(userStatus)
              .withTieredExtra(tiered)
              .build(),
          "reg");
      ft.commit();
    }
  }

  @Override public final void showStoreOnboardingForm(UserTiered tiered,StoreOnboarding storeOnboarding) {
    if (isFragmentReady()) {
      openStoreOnboarding(tiered,storeOnboarding);
    }
  }

  @Override public final void shakeError() {
    submitButton.startAnimation(
        AnimationUtils.loadAnimation(KudoMobileApplication_.getInstance(), R.anim.shake_error));
    resendButton.startAnimation(
        AnimationUtils.loadAnimation(KudoMobileApplication_.getInstance(), R.anim.shake_error));
  }

  @Override public void showApiErrorDialog(String errorMessage, int errorCode) {
    super.showApiErrorDialog(errorMessage, errorCode);
  }

  @Override public final void showLoadingMessage(String text) {
    showProgressDialog(text);
  }

  @Override public final void hideResendButton() {
    resendText.setVisibility(View.INVISIBLE);
  }

  @Override public final void showResendButton() {
    resendText.setVisibility(View.VISIBLE);
  }

  @Override public final void showOtpForm() {
    dismissProgressDialog();
  }

  @Override public final void showLoading() {
    showNoInternetSnackbar();
  }

  @Override public final void hideLoading() {
    showTimeoutSnackbar();
  }

  @Override public final void showRetrySnackbar(String errorMessage) {
    // The snackbar stays until the user acts, and its Retry action asks for a fresh OTP.
    Snackbar.make(container, errorMessage, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry, view -> onRetryClicked(view))
        .show();
  }

  private void onRetryClicked(View v) {
    requestOtp();
  }

  @Override public void onResume() {
    super.onResume();
    // Pairs with cancelCountdown in onPause, so the presenter handles the countdown only while the
    // fragment is resumed.
    otpPresenter.resumeCountdown();
  }

  @Override public void onPause() {
    super.onPause();
    otpPresenter.cancelCountdown();
  }

  @Override public final void showPasswordForm(UserTiered tiered) {
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    // Replaces the content with the password step under the same "reg" tag used for the
    // registration form.
    ft.replace(R.id.registration_fl_content,
        new PasswordFragment.PasswordFragmentBuilder().setUserStatus(userStatus).setTieredExtra(tiered).build(), "reg");
    ft.commit();
  }

  private void onErrorDialogClosed(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Any error dialog, once it is closed, ends the registration flow.
    finishRegistration();
  }

  /**
   * Watches the OTP field; addOtpTextWatcher attaches a new instance on each call.
   */
  final class OtpTextWatcher implements TextWatcher {

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // An event whose start, removed and added counts are all zero changes nothing in the field,
      // so the buttons keep their current state.
      boolean clear = start == 0 && before == 0 && count == 0;

      if (!clear) {
        // the buttons are enabled once at least four characters are entered
        boolean isValid = s.length() < 4 ? false : true;
        // For example, "123" disables both buttons, while "1234" enables them and clears the field
        // error; resend is gated exactly like submit.
        if (isValid) {
          otpInputLayout.setErrorEnabled(false);

          submitButton.setEnabled(true);
          submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

          resendButton.setEnabled(true);
          resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
          submitButton.setEnabled(false);
          submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));

          resendButton.setEnabled(false);
          resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));
        }
      }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void afterTextChanged(Editable s) {

    }
  }
}
