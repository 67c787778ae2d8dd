/*
 * Holds the identification step's views and state and carries out what IdentificationPresenter
 * asks of the view. startVerification builds a presenter over the local and remote verification
 * repositories and asks it to show either an existing photo-with-KTP or the photo just captured by
 * the camera. A captured photo comes from CameraBuffer: it is decoded, displayed rotated, saved,
 * and uploaded one second later. The resulting URL is kept in imageUrl and sent by submitPhoto
 * when the confirm button is pressed. Most callbacks that touch views return early when
 * isFragmentReady is false, and onDestroy releases the bitmap, the camera buffer and the
 * presenter.
 */
package kudo.mobile.app.onboarding.profile.verification.identification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.onboarding.profile.verification.VerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.RemoteVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.LocalVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionPresenter;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.util.BitmapUtils;
import org.parceler.Parcels;

public class IdentificationFragmentBase extends VerificationFragment implements
        IdentificationContract.IdentificationView {

  private IdentificationPresenter presenter;

  /**
   * These view fields are assigned in IdentificationFragment.onViewChanged and stay null if the
   * layout lacks the matching id.
   */
  View identificationRoot;
  RatioImageView faceConfirmationImage;
  KudoButton reuploadButton;
  KudoButton confirmButton;
  ProgressBar loadingProgress;
  VerificationAgentStep3 agentStep3;
  /**
   * URL that submitPhoto sends: set from an existing step or a successful upload, cleared on
   * upload failure, and kept across recreation.
   */
  String imageUrl;
  private Bitmap photoBitmap;

  @Override
  protected final void initViews() {
    // Without wrapped info, verificationData keeps its inherited value and is handed to the
    // presenter as it is.
    if (verificationInfo != null) {
      verificationData = Parcels.unwrap(verificationInfo);
    }
  }

  public final void startVerification() {
    initPresenter();
    // verificationStatus is passed as the presenter's store argument, which decides whether the
    // reupload button is shown.
    presenter.submitAgentStep(agentStep3, verificationStatus);
  }

  private void initPresenter() {
    // The remote repository is built from the application's registration API and REST client, then
    // wrapped by the local repository together with a user data source on the same client.
    presenter = new IdentificationPresenter(this,
        LocalVerificationRepository.getInstance(
            RemoteVerificationRepository.getInstance(
                KudoMobileApplication_.getInstance().getRegistrationApi(),
                KudoMobileApplication_.getInstance().getRestClient()),
            RemoteUserDataSource.getInstance(KudoMobileApplication_.getInstance().getRestClient())),
        verificationData);
  }

  @Override
  public final void setReuploadVisible(final boolean isReady) {
    reuploadButton.setVisibility(isReady ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void showCapturedPhoto() {
    final byte[] buffer = CameraBuffer.getBuffer();

    // With no captured frame yet, the camera is opened instead; when it returns with request code
    // 21, this method runs again.
    if (buffer == null) {
      openSelfieCamera();
    } else {
      // Created here when startVerification has not built one yet, because the delayed upload
      // below needs it.
      if (presenter == null) {
        initPresenter();
      }

      photoBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
      // Rotate the bitmap
      faceConfirmationImage.setImageBitmap(
          BitmapUtils.rotate(photoBitmap, (float) CameraBuffer.getFrameCount()));
      saveImage(buffer);

      // The upload waits one second on a Handler bound to the calling thread's looper; it sends
      // this exact buffer even if CameraBuffer changes in the meantime.
      new Handler().postDelayed(() -> {
        showInformationPreview(buffer);
      }, 1000L);
    }
  }

  private void showInformationPreview(final byte[] buffer) {
    presenter.uploadImage(buffer);
  }

  @Override
  public final void showPhotoWithKtp(final VerificationAgentStep3 step) {
    // The presenter only checks the URL for null, so an empty URL reaches here and shows nothing,
    // leaving the progress bar and the confirm button as they were.
    if (step != null && !TextUtils.isEmpty(step.getPhotoWithKtp())) {
      imageUrl = step.getPhotoWithKtp();
      loadingProgress.setVisibility(View.GONE);
      ImageLoader.loadImageDefault(step.getPhotoWithKtp(), faceConfirmationImage);
      confirmButton.setEnabled(true);
    }
  }

  @Override
  public final void onImageUploadSuccess(final String uploadedImageUrl) {
    if (!isFragmentReady()) {
      return;
    }
    // Confirm is enabled only once an uploaded URL is stored, so the button cannot submit before
    // an upload succeeds.
    imageUrl = uploadedImageUrl;
    confirmButton.setEnabled(true);
  }

  @Override
  public final void onImageUploadFailed() {
    if (!isFragmentReady()) {
      return;
    }
    imageUrl = "";
    confirmButton.setEnabled(false);
    faceConfirmationImage.setImageResource(R.drawable.ic_placeholder_grey_store);
    loadingProgress.setVisibility(View.GONE);
    showSnackbar(identificationRoot, getString(R.string.image_error_upload));
  }

  public final void onRetakeClicked() {
    openSelfieCamera();
  }

  final void retakePhoto() {
    showCapturedPhoto();
  }

  public final void submitPhoto() {
    presenter.submitImageUrl(imageUrl);
  }

  @Override
  public final void showError(final String message) {
    if (!isFragmentReady()) {
      return;
    }
    final String errorMessage;
    if (TextUtils.isEmpty(message)) {
      errorMessage = getString(R.string.generic_error_message);
    } else {
      errorMessage = message;
    }
    showAlertDialog(getString(R.string.oops), errorMessage, getString(R.string.ok), "error_dialog",
        null);
  }

  @Override
  public final void goBack() {
    // startVerification comes from the onStartVerification argument: when true, the fragment
    // returns to the instruction screen at the store-data step; when false, it shows the
    // confirmation and clears the camera buffer.
    if (startVerification) {
      openInstruction(InstructionPresenter.Step.DATA_STORE);
    } else {
      confirmationListener.showConfirmation();
      CameraBuffer.reset();
    }
  }

  @Override
  public final void showLoading() {
    if (!isFragmentReady()) {
      return;
    }
    loadingProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideLoading() {
    if (!isFragmentReady()) {
      return;
    }
    loadingProgress.setVisibility(View.GONE);
  }

  @Override
  public final void showNoInternet() {
    if (!isFragmentReady()) {
      return;
    }
    showSnackbar(identificationRoot, getActivity().getString(R.string.no_internet_access));
  }

  @Override
  public final void showTimeout() {
    if (!isFragmentReady()) {
      return;
    }
    showSnackbar(identificationRoot, getActivity().getString(R.string.connection_timeout_message));
  }

  @Override
  public void onDestroy() {
    // The camera buffer is reset only when a photo was decoded from it.
    if (photoBitmap != null) {
      photoBitmap.recycle();
      CameraBuffer.reset();
    }
    if (presenter != null) {
      presenter.clear();
    }
    super.onDestroy();
  }
}
