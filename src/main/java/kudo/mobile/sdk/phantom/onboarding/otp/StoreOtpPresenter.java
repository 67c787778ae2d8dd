/*
 * Holds the OTP flow state for one screen: the phone number, the code typed so far, the key from
 * the last fetch and the resend count. It fetches a code as soon as the phone number is set, gates
 * submit on input length, and sends a SHA-256 hash of the phone number plus the code for checking.
 * Network callbacks do nothing once the view is detached. Error codes from either call map to
 * specific view messages, and any unmapped code shows the message that came with it.
 */
package kudo.mobile.sdk.phantom.onboarding.otp;

import android.text.TextUtils;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.StoreOtp;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;
import kudo.mobile.sdk.phantom.util.HashUtils;

public final class StoreOtpPresenter
    extends BasePresenter<StoreOtpContract.StoreOtpView> {

  private static final String SEPARATOR = ":";
  private static final int COUNTDOWN_MULTIPLIER = 1000;
  private static final int MAX_RESEND_ATTEMPT = 3;
  protected String phoneNumber;
  protected String otpCode;
  private OnboardingService onboardingRepository;
  private String otpKey;
  /**
   * Counts the resends granted by onResendRequested; it starts at zero and is never reset.
   */
  private int resendAttempts;

  public StoreOtpPresenter(StoreOtpContract.StoreOtpView view, OnboardingService onboardingRepository) {
    this.attachView(view);
    this.resendAttempts = 0;
    this.onboardingRepository = onboardingRepository;
  }

  /**
   * Order matters: the watcher is installed and the number stored before requestOtp uses it.
   */
  public void setPhoneNumber(String phoneNumber) {
    view.addOtpTextWatcher();
    this.phoneNumber = phoneNumber;
    this.requestOtp();
  }

  public void requestOtp() {
    view.showProgress();

    onboardingRepository.fetchOtp(phoneNumber,
        new OnboardingService.OtpCallback() {
          @Override public void onSuccess(StoreOtp storeOtp) {
            if (!isViewAttached()) {
              return;
            }
            view.hideProgress();
            view.startCountdown();
            otpKey = storeOtp.getKey();
          }

          @Override public void onError(final int code, final String message) {
            if (!isViewAttached()) {
              return;
            }
            view.hideProgress();
            switch (code) {
              case 1:
                view.showOtpUnavailable();
                break;
              case 7:
                view.showOtpMismatch();
                break;
              default:
                view.showError(message);
                break;
            }
          }
        });
  }

  public void onOtpInputChanged(String input) {
    otpCode = input;
    StoreOtpContract.StoreOtpView localView = view;
    localView.showInputError(null);
    // Submit is enabled for four or more characters, so 123 keeps it off and 1234 turns it on.
    // Each edit also clears the error on the field.
    localView.setSubmitEnabled(!TextUtils.isEmpty(otpCode) && otpCode.length() >= 4);
  }

  public void verifyOtp() {
    // An empty code never reaches the server; the view's showLoading is called instead.
    if (TextUtils.isEmpty(otpCode)) {
      view.showLoading();
      return;
    }

    // The hashed text is the phone number followed by the code, so number 0812 with code 1234
    // hashes 08121234.
    String hashedCode = HashUtils.sha256(phoneNumber.concat(otpCode));
    view.showProgress();

    onboardingRepository.checkOtp(phoneNumber, hashedCode, new OnboardingService.OtpCheckCallback() {
      @Override public void onSuccess() {
        if (!isViewAttached()) {
          return;
        }
        view.hideProgress();
        view.saveAgentPhoneNumber();
        view.openInstructionScreen();
      }

      @Override public void onError(final int code, final String message) {
        if (!isViewAttached()) {
          return;
        }
        view.hideProgress();
        switch (code) {
          case 1:
            view.showOtpUnavailable();
            break;

          case 7:
            view.showOtpMismatch();
            break;

          case 7016:
          case 7017:
          case 7018:
            view.showOtpExpired();
            break;

          case 7019:
            view.showTooManyAttempts();
            break;

          case 7020:
            view.showOtpLocked();
            break;

          default:
            view.showError(message);
            break;
        }
      }
    });
  }

  /**
   * Turns milliseconds into zero-padded text around the separator. For example, 59000 gives 59
   * whole seconds, so 0 in seconds and 59 in remainder, producing 00:59; 60000 gives 01:00.
   */
  public void updateCountdown(long timeRemaining) {
    long seconds = (timeRemaining / COUNTDOWN_MULTIPLIER) / 60;
    long remainder = (timeRemaining / COUNTDOWN_MULTIPLIER) % 60;

    String result = "";
    result += seconds < 10 ? "0" + seconds : seconds;
    result += SEPARATOR;
    result += remainder < 10 ? "0" + remainder : remainder;
    view.setCountdownText(result);
  }

  public void onCountdownFinished() {
    view.showResendButton();
  }

  public void onResendRequested() {
    // With a limit of 3, the first three resends restart the countdown, and each later request
    // shows the retry limit error.
    if (resendAttempts >= MAX_RESEND_ATTEMPT) {
      view.showRetryLimitError();
    } else {
      resendAttempts++;
      view.restartCountdown();
    }
  }
}
