package kudo.mobile.app.onboarding;

/**
 * Resets what outlives a test in the process: the help centre's data source, a process-wide
 * singleton holding the first Application's API clients (each test starts a new Application).
 */
final class OnboardingDevice {

  private OnboardingDevice() {
  }

  static void prepare() {
    try {
      java.lang.reflect.Field help = Class.forName(
          "kudo.mobile.app.help.data.CompositeHelpDataSource").getDeclaredField("instance");
      help.setAccessible(true);
      help.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
