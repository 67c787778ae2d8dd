package kudo.mobile.app.onboarding;

/**
 * Resets what outlives a test in the process: the help centre's data source, the search's
 * remote source and the verification screen's repositories, process-wide singletons holding the
 * first Application's API clients (each test starts a new Application).
 */
final class OnboardingDevice {

  private OnboardingDevice() {
  }

  /** Signs in as the seeded agent on the login screen, as the main menu's login button opens it. */
  static void signIn(kudo.mobile.app.start.AppHost host) {
    host.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
        kudo.mobile.app.onboarding.login.LoginActivity_.class));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
  }

  static void prepare() {
    try {
      java.lang.reflect.Field help = Class.forName(
          "kudo.mobile.app.help.data.CompositeHelpDataSource").getDeclaredField("instance");
      help.setAccessible(true);
      help.set(null, null);
      java.lang.reflect.Field search = Class.forName(
          "kudo.mobile.app.search.RemoteSearchSource").getDeclaredField("instance");
      search.setAccessible(true);
      search.set(null, null);
      for (String held : new String[] {"onboarding.profile.verification.LocalVerificationRepository",
          "onboarding.profile.verification.RemoteVerificationRepository", "base.RemoteUserDataSource"}) {
        java.lang.reflect.Field instance =
            Class.forName("kudo.mobile.app." + held).getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
