/*
 * Declares the view side of the identity-card photo step: the calls a presenter makes to show,
 * reset, accept or reject a photo and to toggle loading.
 */
package kudo.mobile.sdk.phantom.onboarding.form.ktp;

import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;

public interface KtpPhotoContract {

    interface KtpPhotoView {

        void showCapturedPhoto();

        void resetPhoto();

        void showAgentPhoto(RegistrationAgentStep3 agentStep3);

        void showPhotoUrl(String photoUrl);

        void showError(String message);

        void onPhotoAccepted();

        void showWrongPhotoMessage();

        void showInvalidPhotoMessage();

        void showLoading();

        void hideLoading();
    }
}
