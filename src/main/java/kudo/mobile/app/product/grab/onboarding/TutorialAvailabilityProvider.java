/*
 * Single shared entry point for the availability check. It passes each request straight to the
 * TutorialAvailabilityChecker it was first created with.
 */
package kudo.mobile.app.product.grab.onboarding;

public final class TutorialAvailabilityProvider implements TutorialAvailability {

    private static TutorialAvailabilityProvider instance;

    private final TutorialAvailabilityChecker checker;

    private TutorialAvailabilityProvider(final TutorialAvailabilityChecker checker) {
        this.checker = checker;
    }

    /**
     * Synchronized lazy creation; a checker passed on later calls is ignored.
     */
    public static synchronized TutorialAvailabilityProvider getInstance(
            final TutorialAvailabilityChecker checker) {
        if (instance == null) {
            instance = new TutorialAvailabilityProvider(checker);
        }
        return instance;
    }

    public void checkTutorialAvailability(final TutorialAvailabilityCallback callback) {
        checker.checkTutorialAvailability(callback);
    }
}
