package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentField;

/**
 * Calls the presenter makes on the onboarding screen.
 */
interface OnboardingContract {

    interface OnboardingView {

        void showErrorMessage(String errorMessage);

        void showDocuments(List<GrabDocumentField> documents);

        void hideKeyboard();

        void setButtonEnabled(boolean status);

        void showEmptyState();

        void setRefreshing(boolean status);

        void showRegistrationSuccess(GrabCompleteRegistrationResponse response);

        void setLoading(boolean status);

        void showMessage(String message);

        void navigateBack();

        void setSubmitEnabled(boolean status);
    }
}
