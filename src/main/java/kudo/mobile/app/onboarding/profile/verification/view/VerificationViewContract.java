/*
 * Defines the callbacks a verification presenter uses to drive its view: filling the form and
 * spinner options, showing data for each step, reporting photo upload results and errors, and
 * switching or highlighting steps.
 */
package kudo.mobile.app.onboarding.profile.verification.view;

import java.util.ArrayList;

import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;

public interface VerificationViewContract {

    /**
     * Steps and categories are given as VerificationCategory values, and implementations may use
     * their codes as list positions.
     */
    interface VerificationView {

        void showForm();

        void setDayOptions(ArrayList<String> optionsList);

        void setGenderOptions(ArrayList<String> optionsList);

        void setMonthOptions(ArrayList<String> optionsList);

        void setYearOptions(ArrayList<String> optionsList);

        void showLoading();

        void hideLoading();

        void showNoInternet();

        void showTimeout();

        void showError(String message);

        void showErrorDialog(String message, String description);

        void showPersonalData(VerificationAgentStep1 verificationAgentStep1);

        void showPhotoUrl(String url);

        void showPhotoError(String message);

        void openAddressStep();

        void showAddressData(VerificationAgentStep2 verificationAgentStep2, int status);

        void openInstructions();

        void showStepView(VerificationBaseActivity.VerificationCategory category);

        void selectStep(VerificationBaseActivity.VerificationCategory category);

        void highlightErrors(VerificationBaseActivity.VerificationCategory category);

        void setFormEnabled(boolean enabled);
    }
}
