/*
 * Screen that previews a captured photo, uploads it to the user API and returns the uploaded image
 * URL to the caller. initViews checks that the image decodes, shows it with its description,
 * compresses it to bytes, picks the endpoint from uploadType and enqueues the call. A successful
 * response stores uploadedUrl and enables submitButton. confirmUpload then returns that URL under
 * a key chosen by uploadType, while back, home and uploadAgain return RESULT_CANCELED. The package
 * fields must be set before initViews runs.
 */
package kudo.mobile.app.onboarding.registration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.gson.JsonObject;

import java.io.FileNotFoundException;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.BitmapUtils;
import kudo.mobile.app.entity.registration.tiered.ImageUpload;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.app.util.DeviceInfo;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class IdUploadConfirmationActivity extends KudoActivity {

  RatioImageView photoView;
  KudoTextView descriptionView;
  KudoButton submitButton;

  /* package. */ String uploadedUrl;
  /* package. */ String imagePath;
  /* package. */ int uploadType; // 1 for Store
  /* package. */ Uri imageUri;
  /* package. */ String title;
  /* package. */ String description;
  /**
   * The compressed image sent as the multipart body. If it is null after compression, no upload is
   * attempted.
   */
  private byte[] imageBytes;
  /**
   * Stays null when uploadType is not 1, 2 or 3, which ends initViews without a request.
   */
  private RetryableCall<JsonObject> uploadCall;

  /**
   * uploadType values 1, 2 and 3 select the store, ktp and selfie endpoints here, and the
   * image_store, image_ktp and image_selfie result keys in confirmUpload.
   */
  final void initViews() {
    String pageTitle = title;
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(pageTitle);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // if local image path exists it will go here
    if (imagePath != null) {
      // On Nougat or later the image is read from imageUri, and on older versions from imagePath.
      // So imageUri must also be set on newer devices, even though this block depends on
      // imagePath.
      if (DeviceInfo.isNougatOrLater()) {
        try {
          // This first decode only validates the image; it is decoded again below for display.
          if (BitmapUtils.decodeUri(application, imageUri.toString()) == null) {
            showMessage(KudoMobileApplication_.getInstance().getString(R.string.image_error_upload));
            return;
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
      } else {
        if (BitmapUtils.decodeSampledBitmap(imagePath) == null) {
          showMessage(KudoMobileApplication_.getInstance().getString(R.string.image_error_upload));
          return;
        }
      }

      if (DeviceInfo.isNougatOrLater()) {
        try {
          photoView.setImageBitmap(BitmapUtils.decodeUri(application, imageUri.toString()));
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
      } else {
        photoView.setImageBitmap(BitmapUtils.decodeSampledBitmap(imagePath));
      }

      descriptionView.setText(description);
    }

    // Compression runs whether or not imagePath was set. It uses quality 75 from the Uri on Nougat
    // or later, and 100 from the sampled file bitmap otherwise, where an empty path stops early.
    if (DeviceInfo.isNougatOrLater()) {
      try {
        imageBytes =
            BitmapUtils.compressToBytes(BitmapUtils.decodeUri(application, imageUri.toString()), 75);
      } catch (FileNotFoundException e) {
        showMessage(KudoMobileApplication_.getInstance().getString(R.string.image_error_upload));
        return;
      }
    } else {
      if (TextUtils.isEmpty(imagePath)) {
        showMessage(getString(R.string.image_error_upload));
        return;
      }
      imageBytes = BitmapUtils.compressToBytes(BitmapUtils.decodeSampledBitmap(imagePath), 100);
    }

    if (imageBytes == null) {
      showMessage(KudoMobileApplication_.getInstance().getString(R.string.image_error_upload));
      return;
    }

    // Each type posts the same multipart body to its own endpoint; for example, uploadType 2 calls
    // uploadFotoKtp.
    switch (uploadType) {
      case 1:
        uploadCall = application.getUserApi()
            .uploadFotoStore(RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes));
        break;
      case 2:
        uploadCall = application.getUserApi()
            .uploadFotoKtp(RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes));
        break;
      case 3:
        uploadCall = application.getUserApi()
            .uploadFotoSelfie(RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes));
        break;
      default:
        break;
    }

    if (uploadCall == null) {
      refreshView();
      return;
    }

    showLoading(getString(R.string.please_wait));

    uploadCall.enqueue(new ResultCallback<JsonObject>() {
      // The response JSON is mapped to ImageUpload, and its image field becomes the URL that
      // confirmUpload returns. This is the only branch that enables submitButton.
      @Override public void onSuccess(JsonObject o) {
        JsonObject result = o;
        ImageUpload imageUpload = KudoApi.gson.fromJson(result, ImageUpload.class);

        uploadedUrl = imageUpload.getImage();

        refreshView();
        submitButton.setEnabled(true);
      }

      @Override public void onError(int status, String message) {
        refreshView();
        submitButton.setEnabled(false);
        showError(message, status);
      }

      @Override public void onFailure(Throwable t) {
        refreshView();
        submitButton.setEnabled(false);
        showContentSnackbar(application.getString(R.string.error),
            application.getString(R.string.generic_error_message), -1);
      }
    }, uploadCallback);
  }

  /**
   * Handles the retry and cancel outcomes of the upload call. Both disable submit; retry shows the
   * no-internet message and cancel shows the timeout message.
   */
  private final RetryCallback uploadCallback = new RetryCallback() {
    @Override public void onRetry() {
      refreshView();
      submitButton.setEnabled(false);
      showMessage(
          KudoMobileApplication_.getInstance().getString(R.string.no_internet_access));
    }

    @Override public void onCancel() {
      refreshView();
      submitButton.setEnabled(false);
      showMessage(
          KudoMobileApplication_.getInstance().getString(R.string.connection_timeout_message));
    }
  };

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      cancelAndFinish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    cancelAndFinish();
  }

  private void cancelAndFinish() {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  /* package. */ final void confirmUpload() {
    // Puts uploadedUrl under the key for uploadType; for example, type 3 returns it as
    // image_selfie. With any other type no result is set, so the caller receives the default
    // RESULT_CANCELED.
    switch (uploadType) {
      case 1:
        setResult(Activity.RESULT_OK, new Intent().putExtra("image_store", uploadedUrl));
        break;
      case 2:
        setResult(Activity.RESULT_OK, new Intent().putExtra("image_ktp", uploadedUrl));
        break;
      case 3:
        setResult(Activity.RESULT_OK, new Intent().putExtra("image_selfie", uploadedUrl));
        break;
      default:
        break;
    }
    finish();
  }

  /* package. */ final void uploadAgain() {
    // Gives the same canceled result as the back and home actions.
    cancelAndFinish();
  }
}
