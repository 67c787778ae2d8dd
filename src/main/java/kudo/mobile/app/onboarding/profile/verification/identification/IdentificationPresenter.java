/*
 * Mediates between the identification view and a VerificationRepository. submitAgentStep decides
 * what the view shows first, uploadImage sends captured bytes and records the returned URL in the
 * shared VerificationData, and submitImageUrl submits a URL as an agent step and sends the view
 * back on success. The view is held through ValueHolder, and every repository callback checks
 * hasValue before touching it.
 */
package kudo.mobile.app.onboarding.profile.verification.identification;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.onboarding.profile.verification.VerificationRepository;

public final class IdentificationPresenter extends ValueHolder<IdentificationContract.IdentificationView> {

  private VerificationRepository repository;
  private VerificationData verificationData;
  public IdentificationPresenter(final IdentificationContract.IdentificationView view,
      final VerificationRepository repository,
      final VerificationData verificationData) {
    setValue(view);
    this.repository = repository;
    this.verificationData = verificationData;
  }

  public void submitAgentStep(final VerificationAgentStep3 agentStep3, final int store) {
    // An existing step counts only when its photo URL is non-null; otherwise the view falls back
    // to the captured camera photo.
    if (agentStep3 != null && agentStep3.getPhotoWithKtp() != null) {
      this.value.showPhotoWithKtp(agentStep3);
      this.value.setReuploadVisible(store == 1 || store == 2 || store == 5);
    } else {
      this.value.showCapturedPhoto();
    }
  }

  public void submitImageUrl(String imageUrl) {
    value.showLoading();

    // The submitted step carries the agent id from verificationData together with the URL passed
    // in.
    repository.submitRevampStep(new VerificationAgentStep3(
        verificationData.getAgentId(), imageUrl, 3, 1), new Callback() {

      @Override
      public void onError(final int code, final String message) {
        if (!hasValue()) {
          return;
        }
        // Loading is hidden before any error is shown, so the spinner does not stay up behind the
        // message.
        value.hideLoading();

        // 7: no connection, 1: timeout
        switch (code) {
          case 7:
            value.showNoInternet();
            break;
          case 1:
            value.showTimeout();
            break;
          default:
            // Any other code passes the server message on; showError substitutes a generic message
            // when it is empty.
            value.showError(message);
            break;
        }
      }

      @Override
      public void onSuccess(final Object data) {
        if (hasValue()) {
          value.hideLoading();
          value.goBack();
        }
      }
    });
  }

  public void uploadImage(byte[] image) {
    if (hasValue()) {
      value.showLoading();
      repository.uploadImage(image, new Callback() {

        @Override
        public void onSuccess(Object data) {
          // The repository result is cast to String as the uploaded image URL; a non-String result
          // would throw here.
          final String imageUrl = (String) data;
          if (hasValue()) {
            // The URL is written to the shared VerificationData only while a view is attached.
            IdentificationPresenter.this.verificationData.setImageUrl(imageUrl);
            value.hideLoading();
            value.onImageUploadSuccess(imageUrl);
          }
        }

        @Override
        public void onError(int code, String message) {
          if (!hasValue()) {
            return;
          }
          value.hideLoading();
          value.onImageUploadFailed();
        }
      });
    }
  }

}
