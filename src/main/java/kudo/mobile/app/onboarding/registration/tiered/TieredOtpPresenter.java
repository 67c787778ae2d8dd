/*
 * Drives the OTP step of a tiered registration. It requests a code, runs a resend countdown,
 * validates and checks the entered code, and on success routes the view to the next form or
 * submits an account update. The view is held through ValueHolder, and every repository callback
 * checks hasValue before it touches the view. Each tick copies the countdown's remaining time into
 * the settings store so that resumeCountdown can restart from it. A successful check or a submit
 * sets that stored time to zero. Switch statements map server error codes to view calls, and
 * unknown codes go to an API error dialog.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UnlinkOvoWallet;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.onboarding.login.LoginDataSource;
import kudo.mobile.app.rest.KudoApi;

public final class TieredOtpPresenter extends ValueHolder<RegistrationTieredContract.View2> {

  /**
   * Timer for the current resend countdown; each startCountdown replaces it, and it stays null
   * until the first one.
   */
  protected CountDownTimer countDownTimer;
  /**
   * Set by showStoreOnboarding and read after a successful OTP check to decide whether the store
   * onboarding form is shown.
   */
  StoreOnboarding storeOnboarding;

  KudoMobileApplication app;
  /**
   * Becomes true once a code request succeeds; until then resumeCountdown does nothing.
   */
  private boolean otpSent = false;

  private LoginDataSource loginRepository;

  public TieredOtpPresenter(RegistrationTieredContract.View2 view,
      LoginDataSource loginRepository) {
    // Stores the view in ValueHolder; later calls reach it as value.
    setValue(view);
    this.app = KudoMobileApplication_.getInstance();
    this.loginRepository = loginRepository;
  }

  public void showStoreOnboarding(boolean hitApi, StoreOnboarding storeOnboarding) {

    this.storeOnboarding = storeOnboarding;

    value.setupViews();
    value.addOtpTextWatcher();

    // When hitApi is true only the resend timer starts; otherwise the view is asked to request a
    // new code.
    if (hitApi) {
      value.startResendTimer();
    } else {
      value.requestOtp();
    }
  }

  /**
   * Request code OTP to server API.
   *
   * @param phoneNumber verified phone number
   * @param isResendOtp resend otp or not
   */
  public void requestOtp(String phoneNumber, final boolean isResendOtp) {

    value.showLoadingMessage(
        KudoMobileApplication_.getInstance().getString(R.string.please_wait));
    // The resend button stays hidden until a countdown finishes.
    value.hideResendButton();

    loginRepository.requestOtp(phoneNumber, isResendOtp, new Callback() {

      @Override
      public void onSuccess(Object data) {
        RequestOtp requestOtp = (RequestOtp) data;

        if (hasValue()) {
          value.showOtpForm();
          otpSent = true;

          // getTime is passed straight to CountDownTimer, so it is taken as milliseconds.
          startCountdown(requestOtp.getTime());
        }
      }

      @Override
      public void onError(int code, String description) {

        if (!hasValue()) {
          return;
        }

        value.showOtpForm();

        // Code 1 only hides the loading state and code 7 shows it; any other code puts the server
        // description in a dialog.
        switch (code) {
          case 1:
            value.hideLoading();
            break;
          case 7:
            value.showLoading();
            break;
          default:
            value.showApiErrorDialog(description, code);
            break;
        }
      }
    });
  }

  /**
   * Start countdown to resend otp.
   *
   * @param resendCountdown resend duration
   */
  public void startCountdown(int resendCountdown) {

    value.showResendContainer();
    // Ticks once per second over a total of resendCountdown milliseconds.
    countDownTimer = new CountDownTimer(resendCountdown, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {

        // Whole seconds left, rounded down: 8500 ms gives 8, shown as 00:08, and 45000 ms gives
        // 00:45.
        final int seconds = (int) (millisUntilFinished / 1000);
        String strSeconds = String.valueOf(seconds);

        if (Integer.parseInt(strSeconds) < 10) {
          strSeconds = "00:0" + strSeconds;
        } else {
          strSeconds = "00:" + strSeconds;
        }

        value.setStatusText(strSeconds);

        // Saves the remaining time back in milliseconds, so 8 seconds are stored as 8000 for
        // resumeCountdown to restart from.
        app.getSettingsStore()
            .getCountDownTimer()
            .put(seconds * 1000);
      }

      @Override
      public void onFinish() {
        value.setStatusText("");
        value.showResendButton();

        cancelCountdown();
      }
    };
    countDownTimer.start();
  }

  public void cancelCountdown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  public void resumeCountdown() {
    // Restarts only when a timer exists and a code was sent; the new timer starts from the last
    // saved remainder, which is rounded down to a whole second.
    if (countDownTimer != null && otpSent) {
      startCountdown(app.getSettingsStore().getCountDownTimer().get());
    }
  }

  /**
   * Check OTP with server API.
   *
   * @param enteredOtp entered otp number
   */
  public void verifyOtp(final UserTiered userTiered, String enteredOtp) {

    // Input that fails validation never reaches the server; the else branch shakes the view
    // instead.
    if (validateOtp(enteredOtp)) {
      value.showLoadingMessage(
          KudoMobileApplication_.getInstance().getString(R.string.please_wait));

      // The server receives the SHA-256 of the phone and code joined, not the raw code: phone 0812
      // with code 1234 hashes the string 08121234.
      final String otpHash = HashUtils.sha256(userTiered.getPhone().concat(enteredOtp));
      loginRepository.checkOtp(otpHash, userTiered.getPhone(), new Callback() {

        @Override
        public void onSuccess(Object data) {
          if (hasValue()) {
            value.showOtpForm();
            // The next form is chosen only after Leanplum reports its variables, because the store
            // onboarding branch depends on one of them.
            Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
              @Override
              public void variablesChanged() {
                // Routing order: the store onboarding form when the flag is on and the status is
                // 0, else the registration form when the email is null or empty, else the password
                // form.
                if (!hasValue()) {
                  // No view is attached; only the stored values below are updated.
                } else if (KudoLeanplumVariables.sHitApiStoreOnboarding &&
                    storeOnboarding != null && storeOnboarding.getStatus()
                    .equalsIgnoreCase("0")) {
                  value.showStoreOnboardingForm(userTiered, storeOnboarding);
                } else if (userTiered.getEmail() == null || userTiered.getEmail().isEmpty()) {
                  value.showRegistrationForm(userTiered);
                } else {
                  value.showPasswordForm(userTiered);
                }
                // Zeroing the saved countdown and storing the hash also run when no view is
                // attached.
                KudoMobileApplication_.getInstance()
                    .getSettingsStore()
                    .getCountDownTimer()
                    .put(0);
                KudoMobileApplication_.getInstance()
                    .getCommonManager()
                    .setEmail(otpHash);

                // Removes itself, so the routing runs once for this verification and not on later
                // variable changes.
                Leanplum.removeVariablesChangedHandler(this);
              }
            });
          }
        }

        @Override
        public void onError(int code, String description) {

          if (!hasValue()) {
            return;
          }

          value.showOtpForm();

          // Codes 7016 to 7018 share the failed message, 7019 and 7020 have their own messages,
          // and code 1 offers a retry snackbar.
          switch (code) {
            case 1:
              value.showRetrySnackbar(KudoMobileApplication_.getInstance()
                  .getString(R.string.connection_timeout_message));
              break;
            case 7016:
            case 7017:
            case 7018:
              value.showOtpError(app.getString(R.string.otp_failed_message));
              break;
            case 7:
              value.showLoading();
              break;
            case 7020:
              value.showOtpError(
                  KudoMobileApplication_.getInstance().getString(R.string.otp_expired_message));
              break;
            case 7019:
              value.showOtpError(KudoMobileApplication_
                  .getInstance()
                  .getString(R.string.otp_check_limit_reached_message));
              break;
            default:
              value.showApiErrorDialog(description, code);
              break;
          }
        }
      });
    } else {
      value.shakeError();
    }
  }

  private boolean validateOtp(String enteredOtp) {
    boolean isValid = false;

    // An empty or null code fails first; a code of fewer than four characters fails next, so 123
    // is rejected and 1234 passes. No upper length or digit check is made here.
    if (TextUtils.isEmpty(enteredOtp)) {
      value.showOtpError(app.getString(R.string.required_field));
    } else if (enteredOtp.length() < 4) {
      value.showOtpError(app.getString(R.string.otp_min_length_error));
    } else {
      isValid = true;
    }
    return isValid;
  }

  public void submitWithUnlink(final UserTiered userTiered, final String password,
      final String otpCode, boolean requestUnlink, final UnlinkOvoWallet unlinkOvoWallet) {

    if (validateOtp(otpCode)) {

      // With requestUnlink the wallet is unlinked first and the profile update runs only from the
      // unlink success callback; an unlink error ends the chain.
      if (requestUnlink) {

        value.showLoadingMessage(
            KudoMobileApplication_.getInstance().getString(R.string.please_wait));

        loginRepository.unlinkOvoWallet(unlinkOvoWallet, new Callback() {

          @Override
          public void onSuccess(Object data) {

            if (!hasValue()) {
              return;
            }

            updateProfile(userTiered, password, otpCode);
          }

          @Override
          public void onError(int code, String description) {

            if (!hasValue()) {
              return;
            }

            value.showOtpForm();

            switch (code) {
              case 1:
                value.hideLoading();
                break;
              case 7:
                value.showLoading();
                break;
              default:
                value.showApiErrorDialog(description, code);
                break;
            }
          }
        });
      } else {
        updateProfile(userTiered, password, otpCode);
      }
      // Runs right after the requests are started, not after they finish, so the saved countdown
      // is cleared whatever their outcome.
      app.getSettingsStore().getCountDownTimer().put(0);
    } else {
      value.shakeError();
    }
  }

  void updateProfile(final UserTiered userTiered, final String password, String otpCode) {
    value.showLoadingMessage(
        KudoMobileApplication_.getInstance().getString(R.string.please_wait));

    com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
    // The body has the form {"account": {...}}, holding AccountBean serialized by KudoApi.gson;
    // the password is hashed like the OTP, as the SHA-256 of phone plus password.
    jsonObject.add("account",
        KudoApi.gson.toJsonTree(new kudo.mobile.app.entity.session.UserTiered.AccountBean(
            userTiered.getName(),
            userTiered.getPhone(),
            userTiered.getEmail(),
            HashUtils.sha256(userTiered.getPhone().concat(password)),
            otpCode)));

    loginRepository.submitAccountAgent(jsonObject, new Callback() {

      @Override
      public void onSuccess(Object data) {

        if (hasValue()) {
          value.showOtpForm();
          // Success is reported through showErrorDialog with the success text.
          value.showErrorDialog(KudoMobileApplication_.getInstance()
              .getString(R.string.update_profile_success));
        }
      }

      @Override
      public void onError(int code, String description) {

        if (!hasValue()) {
          return;
        }

        value.showOtpForm();

        switch (code) {
          case 1:
            value.hideLoading();
            break;
          case 7:
            value.showLoading();
            break;
          default:
            value.showApiErrorDialog(description, code);
            break;
        }
      }
    });
  }
}
