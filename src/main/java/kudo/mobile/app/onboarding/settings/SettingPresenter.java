/*
 * Runs the settings network calls for a View2 held in ValueHolder's value: PIN check, password and
 * PIN change, logout and PIN reset. Each method puts a RetryableCall in request, enqueues it, and
 * turns success, error codes and failures into view calls, mostly hideProgress followed by
 * showResult with a number. verifyPin and resetPin send a SHA-256 hash of their input, while
 * changePassword and changePin send the given strings. Callbacks use value directly, so the view
 * set in the constructor must still be valid when they arrive.
 */
package kudo.mobile.app.onboarding.settings;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryableCall;

final class SettingPresenter extends ValueHolder<SettingContract.View2> {

  /**
   * Used by verifyPin, changePassword and changePin; logout and resetPin supply their own retry
   * callbacks with different behaviour.
   */
  private final RetryCallback networkCallback;
  private KudoMobileApplication app;
  private KudoApi apiService;
  /**
   * Holds only the latest call; each method replaces it with its new request.
   */
  private RetryableCall<String> request;

  public SettingPresenter(SettingContract.View2 view) {
    // This retry callback is shared by verifyPin, changePassword and changePin; logout and
    // resetPin supply their own.
    networkCallback = new RetryCallback() {
      @Override
      public void onRetry() {
        // Both messages are read from the application's string resources, so they follow the app
        // locale.
        value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
      }

      @Override
      public void onCancel() {
        value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
      }
    };
    // The view must be set before any request method, because every callback calls methods on
    // value.
    setValue(view);
    app = KudoMobileApplication_.cancelNotifications();
    apiService = KudoMobileApplication_.cancelNotifications().getUserApi();
  }

  public void verifyPin(String pass) {
    value.setLoading(true);
    value.showValidationError(KudoMobileApplication_.cancelNotifications().getString(R.string.please_wait));
    // Only the hash of the entered value is sent.
    String hashedPass = HashUtils.sha256(pass);
    request = apiService.checkPass(hashedPass, false);
    request.enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String dataResponse) {
        value.setLoading(false);
        value.hideProgress();
        value.onPinVerified();
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        value.setLoading(false);
        value.hideProgress();
        // Error code 2023 takes the separate onPinLocked path; any other code shows result 1 with
        // the server's message.
        if (errorCode == 2023) {
          value.onPinLocked();
        } else {
          value.showResult(1,
                           errorMessage);
        }
      }

      @Override
      public void onFailure(Throwable t) {
        // A failure only clears loading and progress, with no result shown; retry and cancel go
        // through networkCallback.
        value.setLoading(false);
        value.hideProgress();
      }
    }, networkCallback);
  }

  public void changePassword(String currentPass, String newPass) {
    // newPass is passed for both the second and third arguments, so the request always carries two
    // matching new values.
    request = apiService.changePassword(currentPass, newPass, newPass);
    request.enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String dataResponse) {
        value.hideProgress();
        value.showResult(2, "");
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        value.hideProgress();
        // Code 2004 is turned into result 3; other codes go to the view's generic API error dialog
        // with the code kept.
        if (errorCode == 2004) {
          value.showResult(3, "");
        } else {
          value.showApiErrorDialog(errorMessage,
                                   errorCode);
        }
      }

      @Override
      public void onFailure(Throwable t) {
        value.hideProgress();
        // Result 0 with an empty message is the shared failure outcome, also used by changePin,
        // logout and resetPin.
        value.showResult(0, "");
      }
    }, networkCallback);
  }

  public void changePin(String currentPin, String newPin) {
    // Same shape as changePassword, using results 5 (success) and 6 (code 2004).
    request = apiService.changePin(currentPin, newPin, newPin);
    request.enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String response) {
        value.hideProgress();
        value.showResult(5,
                         "");
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        value.hideProgress();
        if (errorCode == 2004) {
          value.showResult(6, "");
        } else {
          value.showApiErrorDialog(errorMessage,
                                   errorCode);
        }
      }

      @Override
      public void onFailure(Throwable t) {
        value.hideProgress();
        value.showResult(0, "");
      }
    }, networkCallback);
  }

  public void logout() {
    request = app.getTransactionApi().logout();
    request.enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String responseData) {
        // Success hands straight to onLoggedOut, without calling hideProgress first.
        value.onLoggedOut();
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        // Only code 2000 reaches the view, as result 0 after hiding progress.
        if (errorCode == 2000) {
          value.hideProgress();
          value.showResult(0, "");
        }
      }

      @Override
      public void onFailure(Throwable t) {
        value.hideProgress();
        value.showResult(0, "");
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
      }

      @Override
      public void onCancel() {
        // A cancelled retry still runs onLoggedOut and then shows the timeout message.
        value.onLoggedOut();
        value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
      }
    });
  }

  public void resetPin(final String pin) {
    // The PIN is hashed here, while the retry callbacks below keep the plain pin.
    request = app.getUserApi().resetPin(HashUtils.sha256(pin));
    request.enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String response) {
        value.hideProgress();
        value.showResult(7,
                         "");
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        value.hideProgress();
        // Every error code and message is passed to the view unchanged, so the view decides how
        // each code is shown.
        value.showResetPinResult(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        value.hideProgress();
        value.showResult(0, "");
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        value.hideProgress();
        // A retry hides progress and sends result 8 with the entered pin; a cancel does the same
        // with 9.
        value.showResetPinError(8, pin);
      }

      @Override
      public void onCancel() {
        value.hideProgress();
        value.showResetPinError(9, pin);
      }
    });
  }
}
