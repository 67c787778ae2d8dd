/*
 * Drives the photo step against the onboarding service for one store owner. handleStep3Result
 * picks what to display first, uploadPhoto turns a captured buffer into a URL, and submitPhotoUrl
 * registers that URL. Each asynchronous callback returns early if the view is no longer attached;
 * otherwise it hides loading and passes the outcome to the view.
 */
package kudo.mobile.sdk.phantom.onboarding.form.ktp;

import android.text.TextUtils;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;

public final class KtpPhotoPresenter extends BasePresenter<KtpPhotoContract.KtpPhotoView> {

    private OnboardingService onboardingManager;

    private long ownerId;

    /**
     * The view is attached at construction, so the methods below may call it straight away.
     */
    KtpPhotoPresenter(KtpPhotoContract.KtpPhotoView view, OnboardingService onboardingManager, long ownerId){
        attachView(view);
        this.onboardingManager = onboardingManager;
        this.ownerId = ownerId;
    }

    public final void handleStep3Result(RegistrationAgentStep3 agentStep3, boolean isUpdate){
        // An existing photo is shown only when updating with data present; otherwise
        // showCapturedPhoto reads the camera buffer and, if it holds data, uploads it.
        if (isUpdate){
            if (agentStep3 != null){
                this.view.showAgentPhoto(agentStep3);
            } else {
                this.view.showCapturedPhoto();
            }
        } else {
            this.view.showCapturedPhoto();
        }
    }

    public final void uploadPhoto(byte[] buffer) {
        view.showLoading();
        onboardingManager.uploadImage(buffer, new OnboardingService.UploadImageCallback() {
            @Override
            public void onSuccess(String photoUrl) {
                if (!isViewAttached())
                    return;
                view.hideLoading();
                view.showPhotoUrl(photoUrl);
            }

            @Override
            public void onAborted() {
                if(!isViewAttached())
                    return;
                view.hideLoading();
                // A failed upload clears the stored URL and disables submit.
                view.resetPhoto();
            }
        });
    }

    public final void submitPhotoUrl(String photoUrl) {
        // Covers both null and "", for example after resetPhoto; showError then supplies its
        // default message.
        if (TextUtils.isEmpty(photoUrl)) {
            view.showError("");
            return;
        }
        view.showLoading();
        onboardingManager.submitRegistration(new RegistrationAgentStep3(ownerId, photoUrl, 3), new OnboardingService.RegistrationCallback() {

            @Override
            public void onSuccess(RegistrationResponse registrationId) {
                if (!isViewAttached())
                    return;
                view.hideLoading();
                view.onPhotoAccepted();
            }

            @Override
            public void onError(int errorResultCode, String message) {
                if (!isViewAttached())
                    return;
                view.hideLoading();
                // Codes 7 and 1 get their own messages; any other code shows the service's
                // message, or the default text when that message is empty.
                switch (errorResultCode){
                    case 7:
                        view.showWrongPhotoMessage();
                        break;
                    case 1:
                        view.showInvalidPhotoMessage();
                        break;
                    default:
                        view.showError(message);
                        break;
                }
            }
        });
    }

}
