/*
 * Callback type through which a tutorial availability check reports whether tutorials exist.
 */
package kudo.mobile.app.product.grab.onboarding;

public interface TutorialAvailability {

    interface TutorialAvailabilityCallback {

        void onTutorialItemAvailable(final boolean available);
    }
}
