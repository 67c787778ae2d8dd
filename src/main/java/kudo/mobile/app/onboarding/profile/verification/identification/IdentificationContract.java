package kudo.mobile.app.onboarding.profile.verification.identification;

import kudo.mobile.app.entity.verification.VerificationAgentStep3;

/**
 * Contract between the identification step screen and IdentificationPresenter. Only the view side
 * is declared here.
 */
public interface IdentificationContract {

  interface IdentificationView {

    /**
     * Shows the saved photo with KTP of the step.
     */
    void showPhotoWithKtp(VerificationAgentStep3 step);

    void setReuploadVisible(boolean isReady);

    /**
     * Shows the selfie waiting in the camera buffer, or opens the camera when there is none.
     */
    void showCapturedPhoto();

    void onImageUploadSuccess(String uploadedImageUrl);

    void onImageUploadFailed();

    void showLoading();

    void hideLoading();

    void showNoInternet();

    void showTimeout();

    void showError(String message);

    /**
     * Called once the photo URL was submitted: leaves the step.
     */
    void goBack();
  }
}
