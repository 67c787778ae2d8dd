package kudo.mobile.app.remittance.screen.router;

import android.app.Activity;

import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;

/**
 * Leaves the remittance flow for the app's login and account verification screens.
 */
final class AppNavigator {

    private AppNavigator() {
    }

    /**
     * Opens login for a result under requestCode; expiredSession tells login whether the session
     * ran out.
     */
    static void openLogin(Activity activity, boolean expiredSession, int requestCode) {
        LoginActivity_.intentBuilder(activity)
                .setExpiredSession(expiredSession)
                .startForResult(requestCode);
    }

    static void openAccountVerification(Activity activity) {
        VerificationActivity_.createIntentBuilder(activity).start();
    }
}
