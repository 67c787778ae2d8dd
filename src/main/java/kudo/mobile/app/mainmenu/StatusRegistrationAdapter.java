package kudo.mobile.app.mainmenu;

/**
 * Handles the return from the agent registration screen (request 12), whatever its result: the
 * registration status may have changed, so the main menu reloads the session.
 */
final class StatusRegistrationAdapter {

    private StatusRegistrationAdapter() {
    }

    static void handleResult(MainMenuActivity activity) {
        activity.loadInBackground(12);
    }
}
