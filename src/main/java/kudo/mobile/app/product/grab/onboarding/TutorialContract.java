/*
 * Extends the base tutorial view with a call for when no tutorial is stored.
 */
package kudo.mobile.app.product.grab.onboarding;

public interface TutorialContract {

    interface TutorialView extends kudo.mobile.app.base.TutorialContract.TutorialView {

        void onNoTutorial();
    }
}
