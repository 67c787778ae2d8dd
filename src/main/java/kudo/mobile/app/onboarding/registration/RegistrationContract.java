/*
 * A package-private contract for a registration screen: dismiss dialogs, show errors, titles and
 * loading, and switch among five steps.
 */
package kudo.mobile.app.onboarding.registration;

import android.content.DialogInterface;

interface RegistrationContract {

    interface RegistrationView {

        void dismissDialog(DialogInterface dialog);

        void showError(String message);

        void setLoading(boolean isLoading);

        void showTitle(String message);

        void showStepOne();

        void showStepTwo();

        void showStepThree();

        void showStepFour();

        void showStepFive();
    }
}
