/*
 * Handles the password submission result for TieredRegistrationPresenter. On success, it turns the
 * returned User into the current session: agent id, user mode, token and first-login flag are
 * stored, the user is saved locally, and registration prefs are cleared. It then sets analytics
 * and Leanplum identities and registers a RegistrationVariablesCallback, which submits onboarding
 * or verification. On error, it maps the response code range to a view action. Both paths return
 * early when the presenter no longer holds a view.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.leanplum.Leanplum;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

/**
 * Callback for {@link kudo.mobile.app.onboarding.login.LoginDataSource#submitPassword}
 */
final class TieredRegistrationCallback implements Callback {

  final TieredRegistrationPresenter presenter;

  TieredRegistrationCallback(TieredRegistrationPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object responseObject) {
    User user = (User) responseObject;
    // With no view attached, nothing below runs and no session data is written.
    if (!presenter.hasValue()) {
      return;
    }

    presenter.value.hideProgress();

    final KudoMobileApplication app = KudoMobileApplication_.cancelNotifications();
    // The old session is cleared before the new agent id, token and user are written.
    app.getCommonManager().clearSession();

    final AppPrefs appPrefs = KudoMobileApplication_.cancelNotifications().getSettingsStore();
    final RegistrationPrefs registrationPrefs = KudoMobileApplication_.cancelNotifications().getDataStore();
    final String nis = user.getNis();

    KudoMobileApplication_.cancelNotifications().getSettingsStore().getAgentId().put(nis);
    appPrefs.getUserMode().put(Integer.valueOf(1));

    final String azureToken = user.getToken();
    KudoMobileApplication_.cancelNotifications().getCommonManager().setToken(azureToken);
    KudoMobileApplication_.cancelNotifications().getCommonManager().setUserName("");

    // A first-login value of "0" stores true and any other value stores false. getFirstLogin must
    // not return null here.
    if (user.getFirstLogin().equals("0")) {
      appPrefs.getFirstLogin().put(Boolean.TRUE);
    } else {
      appPrefs.getFirstLogin().put(Boolean.FALSE);
    }

    // save user data locally
    LocalUserDataSource.getInstance(KudoMobileApplication_.cancelNotifications().getAppSettings()).saveUser(user);

    // Registration prefs are cleared only after the user has been saved locally.
    registrationPrefs.clear();

    AnalyticsTracker analyticsTracker = KudoMobileApplication_.cancelNotifications().getAnalyticsTracker();
    AnalyticsTracker.setCustomerUserId(nis);
    analyticsTracker.trackStateEvent("REGISTRATION_SUBMIT_PASSWORD_CREATION", "REGISTRATION_PERSONAL_DETAIL");

    Leanplum.setUserId(nis);
    HashMap<String, Object> registrationAttributes = new HashMap<>();
    registrationAttributes.put("IS_LOGGED_IN", Boolean.TRUE);
    analyticsTracker.setUserAttributes(registrationAttributes);

    // After forcing a content update, this registers RegistrationVariablesCallback. That callback
    // sends the next request when Leanplum reports the variables, then removes itself.
    Leanplum.forceContentUpdate();
    Leanplum.addVariablesChangedHandler(new RegistrationVariablesCallback(presenter, user));

    KudoMobileApplication_.cancelNotifications();
    KudoMobileApplication application = KudoMobileApplication_.cancelNotifications();
    // Users without a Facebook id are reported as "regular"; all others are reported with an empty
    // method.
    String registrationMethod = TextUtils.isEmpty(user.getFacebookId()) ? "regular" : "";
    Map<String, Object> eventValues = new HashMap<>();
    eventValues.put("af_registration_method", registrationMethod);
    AppsFlyerLib.getInstance().trackEvent(application, "af_complete_registration", eventValues);
  }

  @Override
  public void onError(int responseCodeRange, String message) {
    if (!presenter.hasValue()) {
      return;
    }

    presenter.value.hideProgress();

    final KudoMobileApplication app = KudoMobileApplication_.cancelNotifications();
    // Range 1 dismisses loading, 5 shows the data error snackbar, and 7 resets the form. Any other
    // value, for example 4, shows the API error dialog with the server message.
    switch (responseCodeRange) {
      case 1:
        presenter.value.dismissLoading();
        break;

      case 5:
        presenter.value.showSnackbar(app.getString(R.string.newsfeed_data_error_msg));
        break;

      case 7:
        presenter.value.resetForm();
        break;

      default:
        presenter.value.showApiErrorDialog(message, responseCodeRange);
        break;
    }
  }
}
