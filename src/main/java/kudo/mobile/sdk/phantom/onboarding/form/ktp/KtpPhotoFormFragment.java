/*
 * Holds the screen logic for capturing, uploading and submitting the photo, while the generated
 * subclass binds views and reads arguments. A capture is read from CameraBuffer, decoded and
 * rotated for display, then handed to the presenter for upload after a delay. A successful upload
 * stores the returned URL in photoUrl and enables submit. Submitting sends photoUrl to the
 * presenter, whose callbacks come back through the view methods below. The subclass fills the
 * fields before initPresenter runs, so the presenter can drive the views at once.
 */
package kudo.mobile.sdk.phantom.onboarding.form.ktp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseFragment;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import kudo.mobile.sdk.phantom.util.BitmapUtils;
import kudo.mobile.sdk.phantom.util.ImageLoader;

import org.parceler.Parcels;

public class KtpPhotoFormFragment extends StoreFormBaseFragment implements KtpPhotoContract.KtpPhotoView {

    @Override
    protected final void initFragment() {
        // When wrapOnboardingData is absent, onboardingData keeps its current value.
        if (wrapOnboardingData != null) {
            onboardingData = Parcels.unwrap(wrapOnboardingData);
        }
    }

    View rootView;

    RatioImageView photoView;

    KudoButton submitButton;

    ProgressBar progressBar;

    private KtpPhotoPresenter presenter;

    RegistrationAgentStep3 agentStep3;

    /**
     * Must run after the views are bound and onboardingData is set, since the owner id is read
     * here and handleStep3Result calls straight back into showAgentPhoto or showCapturedPhoto,
     * which touch photoView.
     */
    public final void initPresenter() {
        presenter = new KtpPhotoPresenter(this, OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()),
                onboardingData.getStoreOwnerId());
        presenter.handleStep3Result(agentStep3, isUpdate);
    }

    /**
     * URL that submitPhoto sends; null or empty makes the presenter show the default error instead
     * of submitting.
     */
    String photoUrl;
    private Bitmap photoBitmap;

    @Override
    public final void showCapturedPhoto() {
        byte[] buffer = CameraBuffer.getBuffer();
        // With nothing captured, the view stays as it is and no upload starts.
        if (buffer == null) return;

        photoBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        // The unrotated decode is kept in photoBitmap so onDestroy can recycle it; only the
        // rotated copy is displayed.
        photoView.setImageBitmap(BitmapUtils.rotate(photoBitmap, CameraBuffer.getFrameCount()));

        showPhotoPreview(buffer);

        // upload starts one second after the preview is shown
        new Handler().postDelayed(() -> uploadFacePhoto(buffer), 1000L);
    }

    private void uploadFacePhoto(byte[] buffer) {
        presenter.uploadPhoto(buffer);
    }

    @Override
    public final void showAgentPhoto(RegistrationAgentStep3 agentStep3) {
        // An existing URL is reused, so submit works without a new upload.
        photoUrl = agentStep3.getPhotoWithKtp();
        progressBar.setVisibility(View.GONE);
        ImageLoader.loadImageWithDefaults(agentStep3.getPhotoWithKtp(), photoView);
        submitButton.setEnabled(true);
    }

    @Override
    public final void showPhotoUrl(String photoUrl) {
        // Presenter callbacks can arrive at any time, so view changes are skipped when
        // isFragmentReady is false.
        if (!isFragmentReady()) return;
        this.photoUrl = photoUrl;
        submitButton.setEnabled(true);
    }

    @Override
    public final void resetPhoto() {
        if (!isFragmentReady()) return;
        // Clearing the URL sends a later submit into the presenter's empty-URL branch, which calls
        // showError with an empty message.
        photoUrl = "";
        submitButton.setEnabled(false);
        photoView.setImageResource(R.drawable.ic_photo_placeholder);
        progressBar.setVisibility(View.GONE);
        showSnackbar(rootView, getString(R.string.error_message_face_photo_failed));
    }

    /**
     * Re-reads CameraBuffer, so it redisplays and re-uploads whatever buffer is there.
     */
    final void restoreCapturedPhoto() {
        showCapturedPhoto();
    }

    public final void submitPhoto(){
        presenter.submitPhotoUrl(photoUrl);
    }

    @Override
    public final void showError(String message) {
        if (!isFragmentReady()) return;
        // The presenter passes an empty message for a missing URL, so the force-capture text is
        // used instead.
        if (TextUtils.isEmpty(message)) message = getString(R.string.error_message_ktp_photo_force_capture);
        showConfirmDialog(getString(R.string.title_ktp_photo_fail), message, getString(R.string.btn_label_take_photo),
                "error_dialog");
    }

    @Override
    public final void onPhotoAccepted() {
        // From the confirmation screen the updated data goes back to the form listener; otherwise
        // the flow moves to the store-data instruction step.
        if (isFromConfirmation) {
            formListener.onDataUpdated(onboardingData);
        } else {
            navigateToInstruction(StoreInstructionPresenter.Step.DATA_STORE);
        }
    }

    @Override
    public final void showLoading() {
        if (!isFragmentReady()) return;
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showWrongPhotoMessage() {
        if (!isFragmentReady()) return;
        showSnackbar(rootView, getString(R.string.message_ktp_validation_failed));
    }

    @Override
    public final void showInvalidPhotoMessage() {
        if (!isFragmentReady()) return;
        showSnackbar(rootView, getString(R.string.message_wrong_photo));
    }

    @Override
    public final void hideLoading() {
        if (!isFragmentReady()) return;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // photoBitmap is null when no capture was decoded.
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }
        super.onDestroy();
    }
}
