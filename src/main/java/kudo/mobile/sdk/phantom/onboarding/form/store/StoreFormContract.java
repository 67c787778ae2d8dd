package kudo.mobile.sdk.phantom.onboarding.form.store;

import java.util.ArrayList;

import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

/**
 * Contract between the store form screen and StoreFormPresenter, grouped by registration step.
 */
public interface StoreFormContract {

    interface StoreFormContractView {

        /**
         * Show the information form
         */
        void showInformationForm();

        /**
         * Fill the saved information (step 1) to view
         */
        void fillInformation(RegistrationStoreStep1 registrationStep1);

        /**
         * Fill the saved photo (step 2) to view
         */
        void fillPhoto(RegistrationStoreStep2 registrationStep2);

        /**
         * Fill the saved information (step 3) to view
         */
        void fillAddress(RegistrationStoreStep3 registrationStep3, boolean addressLocationSet);

        /**
         * Fill the saved information (step 4) to view
         */
        void fillEvidence(RegistrationStoreStep4 registrationStep4);

        /**
         * Show error message
         */
        void showError(String error);

        void onOnboardingDataLoaded(OnboardingData onboardingData);

        void setupLicenseSpinner();

        void showLicenseOptions(ArrayList<String> options);

        /**
         * Ignores null; otherwise previews the bytes and starts the upload about one second later.
         */
        void uploadFacePhoto(byte[] data);

        /**
         * Shows the loading indicator with the submit text; does nothing once the screen is not
         * ready.
         */
        void showInvalidInput();

        /**
         * The step's value is used as an index into the completed-icon list.
         */
        void showStepComplete(StoreFormBaseActivity.Section2 step);
        /**
         * Show the photo step and its skip hint
         */
        void showPhotoHint();

        /**
         * Finish the upload progress and keep the uploaded photo url
         *
         * @param localUrl: uploaded photo's internal url
         */
        void onUploadSuccess(String localUrl);

        void onUploadFailed();

        /**
         * Switch to the address step
         */
        void showAddressStep();

        /**
         * Codes 1 to 5 each have their own message; any other code gets the general store error.
         */
        void showErrorCode(int pageCode);

        void showStep(StoreFormBaseActivity.Section2 step);

        void animateStep(StoreFormBaseActivity.Section2 step);

        /**
         * Switch to the evidence step
         */
        void showEvidenceStep();

        /**
         * Show the evidence step content
         */
        void onEvidenceSaved();

        /**
         * Navigate to the next step
         */
        void navigateToNextStep();

        void onEvidenceCaptured(byte[] data);

        /**
         * Ignored when the screen is no longer ready.
         */
        void dismissLoading();
    }
}
