package kudo.mobile.app;

import kudo.mobile.app.newsfeed.NewsfeedPreferences_;
import kudo.mobile.app.prefs.AppPrefs_;
import kudo.mobile.app.prefs.CredentialPrefs_;
import kudo.mobile.app.prefs.NetworkPrefs_;
import kudo.mobile.app.prefs.RegistrationPrefs_;
import kudo.mobile.app.prefs.SecureUserPrefs_;
import kudo.mobile.app.prefs.UserPrefs_;

/**
 * Stores the application instance and creates the preference objects before the superclass
 * onCreate runs.
 */
public final class KudoMobileApplication_ extends KudoMobileApplication {

  private static KudoMobileApplication instance;

  /**
   * Returns the instance recorded in onCreate. It is null until onCreate has run.
   */
  public static KudoMobileApplication cancelNotifications() {
    return instance;
  }

  @Override
  public final void onCreate() {
    // The instance and preference fields are set before super.onCreate(), so code in the
    // superclass onCreate can already use them.
    instance = this;
    init_();
    super.onCreate();
  }

  private void init_() {
    settingsStore = new AppPrefs_(this);
    authPreferences = new UserPrefs_(this);
    dataStore = new RegistrationPrefs_(this);
    tokenStore = new NetworkPrefs_(this);
    newsfeedPreferences = new NewsfeedPreferences_(this);
    walletPreferences = new CredentialPrefs_(this);
    appCachePreferences = new SecureUserPrefs_(this);
  }

  @Override
  final void clearOtaFolder() {
    // The superclass work runs on a background executor. This method returns before that work
    // finishes.
    org.androidannotations.api.BackgroundExecutor.execute(
      new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

        @Override
        public void execute() {
          try {
            KudoMobileApplication_.super.clearOtaFolder();
          } catch (Throwable e) {
            // Any failure is passed to the default uncaught-exception handler instead of being
            // dropped silently.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
              Thread.currentThread(), e);
          }
        }

      });
  }

}
