package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentField;

/**
 * Calls the presenter makes on the onboarding screen.
 */
interface OnboardingContract {

    interface OnboardingView {

        /**
         * Shows or hides the loading state of the field list.
         */
        void setFieldsLoading(boolean status);

        void showFields(List<GrabDocumentField> fields);

        /**
         * Receives null when the request failed without a response.
         */
        void showError(String message);

        /**
         * The request asked for a retry: there is no internet access.
         */
        void showRetry();

        /**
         * The request was cancelled: the connection timed out.
         */
        void showCancelled();

        void setUploadLoading(boolean status);

        /**
         * Receives the id of the uploaded photo.
         */
        void showUploaded(String url);

        void setSubmitEnabled(boolean status);

        void setSubmitLoading(boolean status);

        void showSubmitSuccess();

        void showRegistrationComplete(GrabCompleteRegistrationResponse response);
    }
}
