/*
 * Defines View2, the calls the OTP presenter makes back on its screen; OtpVerificationFragment
 * implements it, and it also extends StatusCallback.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import kudo.mobile.app.base.StatusCallback;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UserTiered;

public final class RegistrationTieredContract {

  /**
   * Besides updating the screen, the presenter can move the flow on to the registration, store
   * onboarding or password form.
   */
  interface View2 extends StatusCallback {
    void showRegistrationForm(UserTiered tiered);

    void showStoreOnboardingForm(UserTiered tiered, StoreOnboarding storeOnboarding);

    void showPasswordForm(UserTiered tiered);

    void setupViews();

    void startResendTimer();

    void requestOtp();

    void showErrorDialog(String errorMessage);

    void showOtpError(String err);

    void showResendContainer();

    void setStatusText(String status);

    void addOtpTextWatcher();

    void showOtpForm();

    void showRetrySnackbar(String errorMessage);

    void showResendButton();

    void hideResendButton();

    void showLoadingMessage(String text);

    void shakeError();

    void showLoading();

    void hideLoading();
  }
}
