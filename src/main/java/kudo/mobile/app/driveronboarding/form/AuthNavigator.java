package kudo.mobile.app.driveronboarding.form;

import android.app.Activity;
import android.content.Intent;

import kudo.mobile.app.product.grab.onboarding.GrabMenuOnboardingActivity_;

/**
 * Leaves the driver registration flow: both the done and the exit path return to the Grab
 * onboarding menu, clearing the registration screens above it.
 */
final class AuthNavigator {

    private AuthNavigator() {
    }

    static void navigateAfterDone(Activity activity) {
        openOnboardingMenu(activity);
    }

    static void navigateAfterExit(Activity activity) {
        openOnboardingMenu(activity);
    }

    private static void openOnboardingMenu(Activity activity) {
        Intent intent = new Intent(activity, GrabMenuOnboardingActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
