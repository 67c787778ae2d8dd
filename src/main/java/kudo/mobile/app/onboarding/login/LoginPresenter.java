/*
 * Drives the login screen. It validates the phone-or-email input, signs and sends the user-status
 * request and reacts to the returned status code; it also handles Facebook login, store-onboarding
 * checks and the session-expired notice. The view is held in ValueHolder's value field, set in the
 * constructor, and every outcome is reported back through LoginContract.LoginView. A status
 * request flows from checkUserStatus2 into CheckUserStatusCallback or NetworkStatusCallback, which
 * call back into handleUserStatus or retryUserStatus. Statuses 7 and 8 are written to
 * RegistrationPrefs, and that stored state decides the fallback behaviour of those callbacks.
 */
package kudo.mobile.app.onboarding.login;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.AgentLocationBody;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.Validators;

public final class LoginPresenter extends ValueHolder<LoginContract.LoginView> {

  /**
   * Read by CheckUserStatusCallback. While it is true, a changed stored status is not treated as
   * an ongoing registration, so cases 5 and 6 show no dialog.
   */
  boolean hasSessionChanged;
  private LoginDataSource loginDataSource;
  private KudoMobileApplication application;

  public LoginPresenter(LoginContract.LoginView view, LoginDataSource loginDataSource) {
    setValue(view);
    // The application object supplies the settings store, user API, data store and common manager
    // that checkFacebookLogin uses.
    application = KudoMobileApplication_.cancelNotifications();
    this.loginDataSource = loginDataSource;
  }

  /**
   * Inputs, form and errors are always cleared. A dialog appears only when sessionExpired is true,
   * with the guest wording when AccountUtils.isTypeZero() holds.
   */
  public final void handleSessionExpired(boolean sessionExpired) {
    value.resetInputs();
    value.clearForm();
    value.clearErrors();
    String dialogMessage;
    if (sessionExpired) {
      dialogMessage =
          KudoMobileApplication_.cancelNotifications().getString(R.string.session_expired_dialog_msg);
      if (AccountUtils.isTypeZero()) {
        dialogMessage =
            KudoMobileApplication_.cancelNotifications().getString(R.string.guest_session_expired_dialog_msg);
      }
      value.showMessageDialog(dialogMessage);
    }
  }

  public final void checkFacebookLogin(String facebookToken) {
    // These defaults, an empty latitude and a longitude of "0", are sent when no agent location is
    // stored; TextUtils.isEmpty below treats null and empty JSON alike.
    String lat = "";
    String lng = "0";
    String agentLocationJson = application.getSettingsStore()
        .getStoredAgentLocationJson().get();
    if (!TextUtils.isEmpty(agentLocationJson)) {
      AgentLocationBody agentLocation =
          new GsonBuilder().create().fromJson(agentLocationJson, AgentLocationBody.class);
      lat = String.valueOf(agentLocation.getLatitude());
      lng = String.valueOf(agentLocation.getLongitude());
    }
    application.getUserApi()
        .checkFacebook(facebookToken, lat, lng, DeviceInfo.getAndroidId(),
            DeviceInfo.getAndroidId(), DeviceInfo.getDeviceInfo())
        .enqueue(new ResultCallback<User>() {
              @Override
              public void onSuccess(User res) {
                User user = res;
                LoginPresenter.this.value.setLoadingVisible(false);
                AppPrefs appPrefs = LoginPresenter.this.application.getSettingsStore();
                LoginPresenter.this.application.getAccountStore();
                RegistrationPrefs dataStore =
                    LoginPresenter.this.application.getDataStore();
                // A successful Facebook login runs these steps before navigating home: it stores
                // the agent id from getNis, the active status and user mode 1; sets the token and
                // an empty user name; saves the user locally; clears RegistrationPrefs; and tags
                // analytics with the agent id.
                String agentId = user.getNis();
                LoginPresenter.this.application.getSettingsStore().getAgentId().put(agentId);
                appPrefs.getActiveStatus().put(user.getActiveStatus());
                appPrefs.getUserMode().put(1);
                LoginPresenter.this.application.getCommonManager()
                    .setToken(user.getToken());
                LoginPresenter.this.application.getCommonManager()
                    .setUserName("");
                LocalUserDataSource.getInstance(LoginPresenter.this.application.getAppSettings()).saveUser(user);
                dataStore.clear();
                KudoMobileApplication_.cancelNotifications();
                AnalyticsTracker.setCustomerUserId(agentId);
                LoginPresenter.this.value.navigateToHome();
              }

              @Override
              public void onError(int code, String errorMessage) {
                LoginPresenter.this.value.setFormEnabled(false);
                // Error code 7007 sends the user to registration instead of showing an error
                // dialog, and that branch leaves the loading indicator as it is.
                if (code == 7007) {
                  LoginPresenter.this.value.navigateToRegistration();
                } else {
                  LoginPresenter.this.value.setLoadingVisible(false);
                  LoginPresenter.this.value.showApiErrorDialog(errorMessage, code);
                  LoginPresenter.this.value.showRetryOption();
                }
              }

              @Override
              public void onFailure(Throwable t) {
                LoginPresenter.this.value.setFormEnabled(false);
                LoginPresenter.this.value.setLoadingVisible(false);
                LoginPresenter.this.value.showErrorMessage(
                    KudoMobileApplication_.cancelNotifications().getString(R.string.generic_error_message));
                LoginPresenter.this.value.showRetryOption();
              }
            },

            new RetryCallback() {
              @Override
              public void onRetry() {
                LoginPresenter.this.value.setFormEnabled(false);
                LoginPresenter.this.value.setLoadingVisible(false);
                LoginPresenter.this.value.showErrorMessage(
                    KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
                LoginPresenter.this.value.showRetryOption();
              }

              @Override
              public void onCancel() {
                LoginPresenter.this.value.setFormEnabled(false);
                LoginPresenter.this.value.setLoadingVisible(false);
                LoginPresenter.this.value.showErrorMessage(
                    KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
                LoginPresenter.this.value.showRetryOption();
              }
            });
  }

  /**
   * The deviceId argument is what checkPhoneNumber receives. When onboarding is offered, it is
   * also passed to showStoreOnboarding as addedInfo.
   */
  public final void checkStoreOnboarding(String deviceId, UserStatus userStatus) {
    value.disableSubmitButton();
    value.setFormEnabled(true);

    loginDataSource.checkPhoneNumber(deviceId, new Callback<StoreOnboarding>() {
      @Override
      public void onSuccess(StoreOnboarding onboarding) {
        // When hasValue() is false, the response is dropped without touching the view.
        if (hasValue()) {
          value.hideDialog();
          value.setFormEnabled(false);
          // If the returned device id matches this device's Android ID, ignoring case ("ab12"
          // matches "AB12"), the flow moves to the next step. Otherwise status "0" opens store
          // onboarding, any other non-empty status shows the store error, and an empty status
          // leaves only the dialog and form changes above.
          if (!TextUtils.isEmpty(onboarding.getDeviceId()) && onboarding.getDeviceId().equalsIgnoreCase(DeviceInfo.getAndroidId())) {
            value.navigateToNextStep();
          } else {
            String deviceStatus = onboarding.getStatus();
            if (!TextUtils.isEmpty(onboarding.getStatus())) {
              if (deviceStatus.equalsIgnoreCase("0")) {
                value.showStoreOnboarding(userStatus, onboarding, deviceId);
              } else {
                value.showStoreStatusError(userStatus);
              }
            }
          }
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        if (!hasValue()) {
          return;
        }
        value.hideDialog();
        value.showServerError();
        value.setFormEnabled(false);
      }
    });
  }

  /**
   * An empty input gets error 0, and input that is neither a valid email nor a valid phone gets
   * error 1; in both cases no request is sent. Valid input is split into exactly one non-null
   * identifier, with email checked first, so text valid as both is sent as an email.
   */
  public final void checkUserStatus2(final String phone, final RegistrationPrefs prefs, final String encryptKey) {
    final String phoneNumber;
    final String email;
    boolean isInputValid = false;

    // Validate the inputs
    if (TextUtils.isEmpty(phone)) {
      value.showInputError(0);
    } else if (!Validators.isValidEmail(phone) && !Validators.isValidPhone(phone)) {
      value.showInputError(1);
    } else {
      isInputValid = true;
    }

    // Call the API
    if (isInputValid) {
      if (Validators.isValidEmail(phone)) {
        phoneNumber = null;
        email = phone;
      } else {
        phoneNumber = phone;
        email = null;
      }
      value.showLoadingIndicator();
      value.showLoadingState();

      // The HMAC-SHA256 signature covers the chosen identifier under encryptKey with this
      // timestamp, and the same timestamp is sent with the request. For phone input, the signed
      // message is the phone and email stays null.
      long timestamp = HashUtils.now();
      String message = TextUtils.isEmpty(phoneNumber) ? email : phoneNumber;
      String signature = HashUtils.hmacSha256(message, encryptKey, timestamp);

      // Make the API call
      KudoMobileApplication_.cancelNotifications().getUserApi().checkUserStatus(phoneNumber, email,
          DeviceInfo.getDeviceInfo(), signature, timestamp)
          .enqueue(new CheckUserStatusCallback(this, prefs, phoneNumber, email),
              new NetworkStatusCallback(this, prefs, phoneNumber, email));
    }
  }

  // Applies the stored registration status when the status check could not be completed
  final void retryUserStatus(int status, String activationCode, String phoneNumber, String email, RegistrationPrefs prefs) {
    // Passing false as isActiveSession means a replayed status 5 or 6 clears RegistrationPrefs
    // without showing the rejected or cancelled dialog.
    handleUserStatus(status, false, activationCode, phoneNumber, email, null, prefs);
  }

  // Handles the user status returned by the status check
  // isActiveSession is true when a previously stored registration status differs from the returned one
  final void handleUserStatus(final int status, final boolean isActiveSession, final String activationCode,
      final String phoneNumber, final String email, final UserStatus userStatus,
      final RegistrationPrefs prefs) {
    // Status 1 shows the verification prompt and is the only status that keeps the inputs.
    // Statuses 5, 6, 10, 11, 12 and 16 clear RegistrationPrefs. Statuses 7 and 8 save the
    // activation fields instead and do not hide the loading dialog here. Any unlisted status shows
    // the view's user-status error.
    value.setFormEnabled(false);
    switch (status) {
      case 1:
        value.showVerificationPrompt();
        value.showSuccessMessage();
        value.hideLoadingDialog();
        break;
      case 5:
        prefs.clear();
        // Handle registration session change
        if (isActiveSession) {
          String message =
              KudoMobileApplication_.cancelNotifications().getString(R.string.registration_rejected_message);
          value.showDialog(null, message);
        }
        value.hideLoadingDialog();
        break;
      case 6:
        prefs.clear();
        // Handle registration session change
        if (isActiveSession) {
          String title =
              KudoMobileApplication_.cancelNotifications().getString(R.string.registration_cancelled_dialog_title);
          String message =
              KudoMobileApplication_.cancelNotifications().getString(R.string.registration_cancelled_dialog_message);
          value.showDialog(title, message);
        }
        value.hideLoadingDialog();
        break;
      case 7:
      case 8:
        saveUserStatusFields(status, activationCode, phoneNumber, email, prefs);
        break;
      case 10:
        prefs.clear();
        value.showErrorDialog(
            KudoMobileApplication_.cancelNotifications().getString(R.string.account_suspended),
            KudoMobileApplication_.cancelNotifications().getString(R.string.contact_kudo_instruction));
        value.hideLoadingDialog();
        break;
      case 11:
        prefs.clear();
        value.showErrorDialog(
            KudoMobileApplication_.cancelNotifications().getString(R.string.account_deactivated),
            KudoMobileApplication_.cancelNotifications().getString(R.string.contact_kudo_instruction));
        value.hideLoadingDialog();
        break;
      case 12:
        prefs.clear();
        value.showErrorDialog(
            KudoMobileApplication_.cancelNotifications().getString(R.string.account_banned),
            KudoMobileApplication_.cancelNotifications().getString(R.string.contact_kudo_instruction));
        value.hideLoadingDialog();
        break;
      case 16:
        prefs.clear();
        // For status 16 the dialog body is the message carried in the UserStatus.
        value.showErrorDialog(
            KudoMobileApplication_.cancelNotifications().getString(R.string.oops),
            userStatus.getMessageStatus());
        value.hideLoadingDialog();
        break;
      default:
        value.showUserStatusError(userStatus);
        break;
    }
    // Runs after every branch, so statuses 7, 8 and unlisted ones also reset the inputs.
    if (status != 1) {
      value.resetInputs();
    }
  }

  // Save fields related to the activation
  private static void saveUserStatusFields(final int status, final String activationCode,
      final String phoneNumber, final String email, final RegistrationPrefs prefs) {
    // In the checkUserStatus2 flow, one of phone and email is null, since only one is set. Once an
    // activation code is stored, a later failed status check takes the fallback path in
    // CheckUserStatusCallback and NetworkStatusCallback. That path replays a stored status such as
    // 7 through retryUserStatus, which reaches this method again.
    prefs.getRegistrationStatus().put(status);
    prefs.getRegistrantPhone().put(phoneNumber);
    prefs.getRegistrantEmail().put(email);
    prefs.getActivationCode().put(activationCode);
  }
}
