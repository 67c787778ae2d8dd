/*
 * Drives the OTP verification screen. It formats the countdown, checks the input length, verifies
 * codes and limits resends, and forwards each repository outcome to the view held in value.
 * Progress is shown only around verifyOtp; resendOtp leaves it untouched.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.text.TextUtils;

import kudo.mobile.app.base.ValueHolder;

public final class OtpPresenter extends ValueHolder<GrabVerificationContract
    .GrabVerificationView> {

  OtpRepository otpRepository;
  /**
   * Counts resend requests for this presenter instance; it starts at 0 and is never reset.
   */
  private int resendAttempts;

  protected OtpPresenter(GrabVerificationContract.GrabVerificationView view,
      OtpRepository otpRepository) {
    setValue(view);
    this.otpRepository = otpRepository;
    this.resendAttempts = 0;
  }

  /**
   * The text built in hours is minutes:seconds, each padded to two digits. For example, 125000 ms
   * gives 125 s, which becomes 2 min and 5 s, shown as "02:05". Minutes of 100 or more print all
   * their digits.
   */
  public final void showCountdown(long millisUntilFinished) {
    long seconds = millisUntilFinished / 1000L;
    long minutes = seconds / 60L;
    seconds = seconds % 60;
    String hours = "";
    hours += (minutes < 10) ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
    hours += ":";
    hours += (seconds < 10) ? "0" + String.valueOf(seconds) : String.valueOf(seconds);
    value.showCountdownText(hours);
  }

  public final void verifyOtp(String otp, final String noRef) {
    value.setProgressVisible(true);
    otpRepository.verifyOtp(otp, noRef, new TutorialFlowContract.TutorialFlowPresenterView() {
      @Override public final void onSuccess() {
        value.setProgressVisible(false);
        value.onOtpVerified(otp);
      }

      @Override public final void onError(int errorCode, String errorMessage) {
        value.setProgressVisible(false);
        value.showError(errorMessage);
        // Error code 6002 also calls onOtpExpired after the message is shown.
        if (errorCode == 6002) {
          value.onOtpExpired();
        }
      }

      @Override public final void onFailure() {
        value.setProgressVisible(false);
        value.showError(null);
      }

      @Override public final void onNoConnection() {
        value.setProgressVisible(false);
        value.showNoConnection();
      }

      @Override public final void onTimeout() {
        value.setProgressVisible(false);
        value.showTimeout();
      }
    });
  }

  public final void onOtpInputChanged(String otp) {
    value.setInputError(null);
    // isEmpty covers null before the length check; "123" disables verify and "1234" enables it.
    value.setVerifyEnabled(!TextUtils.isEmpty(otp) && otp.length() >= 4);
  }

  public final void resendOtp(String noRef) {
    // At most three requests go out, and the fourth call reports the limit instead. The count
    // rises before the request is sent, so failed requests also use up attempts.
    if (resendAttempts >= 3) {
      value.onResendLimitReached();
      return;
    }
    resendAttempts++;
    otpRepository.resendOtp(noRef, new TutorialFlowContract.TutorialFlowView() {
      @Override public final void onSuccess() {
        value.onOtpResent();
      }

      @Override public final void onError(String errorMessage) {
        value.showError(errorMessage);
      }

      @Override public final void onFailure() {
        value.showError(null);
      }

      @Override public final void onNoConnection() {
        value.showNoConnection();
      }

      @Override public final void onTimeout() {
        value.showTimeout();
      }
    });
  }
}
