/*
 * Application subclass that records itself in a static field, creates its preference stores before
 * the base class's onCreate runs, and moves clearOtaFolder onto a background executor.
 */
package kudo.mobile.app;

import kudo.mobile.app.newsfeed.NewsfeedPreferences;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.CredentialPrefs;
import kudo.mobile.app.prefs.NetworkPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.prefs.SecureUserPrefs;
import kudo.mobile.app.prefs.UserPrefs;

public final class KudoMobileApplication_ extends KudoMobileApplication {

  /**
   * Null until onCreate runs; all three static getters return it unchanged.
   */
  private static KudoMobileApplication instance;

  public static KudoMobileApplication cancelNotifications() {
    return instance;
  }

  public static KudoMobileApplication getInstance() {
    return instance;
  }

  public static KudoMobileApplication get() {
    return instance;
  }

  @Override
  public final void onCreate() {
    // The instance and the stores are set before super.onCreate, so code running in the base
    // onCreate can already reach them.
    instance = this;
    init_();
    super.onCreate();
  }

  private void init_() {
    settingsStore = new AppPrefs(this);
    authPreferences = new UserPrefs(this);
    dataStore = new RegistrationPrefs(this);
    tokenStore = new NetworkPrefs(this);
    newsfeedPreferences = new NewsfeedPreferences(this);
    walletPreferences = new CredentialPrefs(this);
    appCachePreferences = new SecureUserPrefs(this);
  }

  @Override
  final void clearOtaFolder() {
    // Runs the base clearOtaFolder on the background executor and returns at once. Anything it
    // throws is passed to the default uncaught exception handler instead of being lost on the
    // worker thread.
    org.androidannotations.api.BackgroundExecutor.execute(
      new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

        @Override
        public void execute() {
          try {
            KudoMobileApplication_.super.clearOtaFolder();
          } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
              Thread.currentThread(), e);
          }
        }

      });
  }

}
