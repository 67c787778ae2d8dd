/*
 * Checks the typed password and builds a hashed credential string for the user API. On success it
 * stores the returned user's session data and tells the view to finish; on failure it maps server
 * error codes to view messages. The view is held in value, set through ValueHolder in the
 * constructor, and every UI effect goes through the View2 methods. Each request is enqueued with
 * the activity's PausableHandler and with loginCallback, which reports no-connection and timeout
 * outcomes.
 */
package kudo.mobile.app.onboarding.login.extend;

import android.text.Editable;
import android.text.TextUtils;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.Validators;

public final class LoginExtendPresenter extends ValueHolder<LoginExtendContract.View2>
    implements LoginExtendContract.Presenter {

  /**
   * One instance is shared by all login requests from this presenter. Both branches show the
   * message twice: under the password field through showErrorMessage, which also hides loading,
   * and as a snackbar.
   */
  private final RetryCallback loginCallback = new RetryCallback() {
    @Override
    public final void onRetry() {
      value.showErrorMessage(R.string.no_internet_access);
      value.showFormMessage(KudoMobileApplication_.cancelNotifications()
          .getString(R.string.no_internet_access));
    }

    @Override
    public final void onCancel() {
      value.showErrorMessage(R.string.connection_timeout_message);
      value.showFormMessage(KudoMobileApplication_.cancelNotifications()
          .getString(R.string.connection_timeout_message));
    }
  };

  protected LoginExtendPresenter(LoginExtendContract.View2 value) {
    setValue(value);
  }

  @Override
  public final void start() {
    // The order matters: hideLoading always re-enables the button, so disableLoginButton must come
    // after it. The button then stays off until the watcher sees 5 or more characters.
    value.fillEmailPhone();
    value.addPasswordWatcher();

    value.hideLoading();
    value.disableLoginButton();
  }

  @Override
  public final void login(final String emailPhone, final Editable rawPassword,
      final PausableHandler mainHandler, final AppPrefs settingsStore,
      final RegistrationPrefs dataStore) {
    // The keyboard is hidden before validation, so it also closes when the input is rejected.
    value.hideKeyboard();

    boolean isFieldInputValid = true;
    // The checks run in order, and at most one error is reported. An empty field gives error type
    // 0; a password of 1 to 4 characters gives type 1, for example "abcd" gives 1 while "abcde"
    // goes on to the request.
    if (TextUtils.isEmpty(rawPassword)) {
      value.showPasswordError(0);
      isFieldInputValid = false;
    }
    if (isFieldInputValid && rawPassword.length() <= 4) {
      value.showPasswordError(1);
      isFieldInputValid = false;
    }

    if (isFieldInputValid) {
      value.showLoading();

      final String password = HashUtils.sha256(rawPassword.toString());
      final String emailPhoneHash = HashUtils.sha1(emailPhone.toLowerCase());

      // An "@" prefix marks an email login; a phone number gets no prefix. For example, a valid
      // email yields "@" + sha1(lowercased email) + "::" + sha256(password).
      final String loginKey = (Validators.isValidEmail(emailPhone)) ? "@" + emailPhoneHash : "" + emailPhoneHash;
      final String credential = loginKey + "::" + password;

      // The device info is sent with the credential, and the result arrives in the callback below.
      KudoMobileApplication_.cancelNotifications()
          .getUserApi()
          .loginCredential(credential, DeviceInfo.getDeviceInfo())
          .enqueue(new ResultCallback<User>() {
            @Override
            public final void onSuccess(final User user) {
              if ("releaseNoPin".equals("release") && !user.getEmail().contains("@company.example")) {
                return;
              }

              // Save the user data to sharedpreferences
              final String agentId = user.getNis();
              // The agent id is taken from the user's Nis and is also used below as the analytics
              // customer id. User mode is always stored as 1 after this login.
              settingsStore.getAgentId().put(agentId);
              settingsStore.getActiveStatus().put(user.getActiveStatus());
              settingsStore.getUserMode().put(1);

              KudoMobileApplication_.cancelNotifications()
                  .getCommonManager().setToken(user.getToken());
              // The token is kept and the stored user name is reset to empty, before the whole
              // user object is saved locally.
              KudoMobileApplication_.cancelNotifications().getCommonManager().setUserName("");

              LocalUserDataSource.getInstance(KudoMobileApplication_.cancelNotifications()
                  .getAppSettings()).saveUser(user);

              // Clear the REGISTRATION preferences
              dataStore.clear();

              // Set tracking user ID
              KudoMobileApplication_.cancelNotifications();
              AnalyticsTracker.setCustomerUserId(agentId);

              // A firstLogin value of "0" stores true and skips setResultOk; any other value
              // stores false and marks the activity result OK first.
              if (user.getFirstLogin().equals("0")) {
                settingsStore.getFirstLogin().put(true);
              } else {
                settingsStore.getFirstLogin().put(false);
                value.setResultOk();
              }

              // Hide loading and finish
              value.hideLoading();
              // finishWithSuccess sets result 27 and finishes, so it must come after the
              // preference writes above.
              value.finishWithSuccess();
            }

            @Override
            public final void onError(final int errorCode, final String errorMessage) {
              value.hideLoading();

              // 2003 and 2004 share the failure message under the password field, and 2023 gets
              // the attempts-limit message. 7021 shows the server's own text in a dialog, and any
              // other code goes to showApiErrorDialog with both the message and the code.
              switch (errorCode) {
                case 2004:
                case 2003:
                  value.showErrorMessage(R.string.login_fail_message);
                  break;
                case 2023:
                  value.showErrorMessage(R.string.login_attempts_limit_reached);
                  break;
                case 7021:
                  value.showErrorDialog(KudoMobileApplication_.cancelNotifications()
                      .getString(R.string.login_failed), errorMessage);
                  break;
                default:
                  value.showApiErrorDialog(errorMessage, errorCode);
                  break;
              }
            }

            @Override
            public final void onFailure(final Throwable t) {
              value.hideLoading();
              value.showErrorDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
                  KudoMobileApplication_.cancelNotifications().getString(R.string.generic_error_message));
            }
          }, loginCallback, mainHandler);
    }
  }

  @Override
  public final void setPasswordVisible(boolean isShow) {
    // True masks the field through showPassword; false unmasks it through hidePassword.
    if (isShow) {
      value.showPassword();
    } else {
      value.hidePassword();
    }
  }
}
