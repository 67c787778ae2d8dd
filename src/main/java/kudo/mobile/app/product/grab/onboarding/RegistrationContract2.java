package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentField;

/**
 * Contracts for the multi-step registration screens: step navigation, the document list, field
 * errors and final submission.
 */
interface RegistrationContract2 {

  interface StepNavigator {
    void onStart();

    /**
     * Receives the identifier of the step now shown.
     */
    void onStepChanged(String currentStep);

    void onNext();

    void onPrevious();

    void onFinish();
  }

  interface DocumentListView {

    void showLoading();

    void showImage(String igImage);

    void showDocumentFields(List<GrabDocumentField> fields);

    void hideLoading();

    void showError();
  }

  interface FieldErrorView {
    void showImage(String igImage);

    void hideLoading();

    void showLoading();

    void showDescription(String description);

    void showError();
  }

  interface CompleteRegistrationView {
    void showLoading();

    void hideLoading();

    /**
     * Receives the response after registration is completed.
     */
    void showResult(GrabCompleteRegistrationResponse result);

    void showError(String message);

    void showMessage(String message);
  }
}
