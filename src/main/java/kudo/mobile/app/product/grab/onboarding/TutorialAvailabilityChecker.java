/*
 * Reports tutorials as available when the database holds at least one stored tutorial item, and
 * calls back synchronously.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class TutorialAvailabilityChecker implements TutorialAvailability {

    private static TutorialAvailabilityChecker instance;

    private final KudoDatabaseHelper databaseHelper;

    private TutorialAvailabilityChecker(final KudoDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Synchronized so that only one instance is created. A database helper passed on later calls
     * is ignored.
     */
    public static synchronized TutorialAvailabilityChecker getInstance(
            final KudoDatabaseHelper databaseHelper) {
        if (instance == null) {
            instance = new TutorialAvailabilityChecker(databaseHelper);
        }
        return instance;
    }

    public void checkTutorialAvailability(final TutorialAvailabilityCallback callback) {
        final boolean available = !databaseHelper.getGrabItemTutorials().isEmpty();
        callback.onTutorialItemAvailable(available);
    }
}
