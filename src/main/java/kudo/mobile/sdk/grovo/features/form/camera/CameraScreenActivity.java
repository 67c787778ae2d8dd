/*
 * Screen that either captures a photo from a Fotoapparat camera preview or shows an image passed
 * in through extras or picked from the gallery, then uploads the chosen bytes and returns the
 * resulting URL. Extras fill the fields that initViews reads to choose between camera mode and
 * review mode, and setLoading switches between the two by toggling previewFrame and bottomFrame.
 * Every image source ends in loadImage, which fills processedBytes, decodes lastBitmap and shows
 * it rotated by the angle kept in SessionCache. Captured photos reach loadImage through
 * SessionCache rather than through fields. submitImage sends processedBytes to CameraViewModel
 * and, on success, finishes with RESULT_OK and an image_url extra.
 */
package kudo.mobile.sdk.grovo.features.form.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.binding.CameraBinding;
import kudo.mobile.sdk.grovo.binding.ToolbarBinding;
import kudo.mobile.sdk.grovo.entity.ScheduledTask;
import kudo.mobile.sdk.grovo.entity.SessionCache;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.sdk.grovo.ui.OptionDialog;
import kudo.mobile.sdk.grovo.util.AppContextHelper;
import kudo.mobile.sdk.grovo.util.BitmapUtils;

public class CameraScreenActivity extends KudoBaseGrovoActivity<CameraBinding, CameraViewModel> implements
        ExtrasReceiver, CameraView2 {

    /**
     * Identifies the gallery pick when its result comes back in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Last decoded preview bitmap, kept so onDestroy can recycle it.
     */
    private Bitmap lastBitmap;
    private Fotoapparat fotoapparat;

    private int placeholderRes;
    private String screenTitle;
    /**
     * Caller-supplied or gallery-read JPEG bytes; loadImage prefers these over imageUri and the
     * session cache.
     */
    private byte[] imageBytes;
    private Uri imageUri;
    private String reviewInfo;
    private boolean showCameraSwitch;
    private boolean fromGallery;

    private boolean isFrontCamera;
    /**
     * Bytes currently shown in the preview and the exact payload submitImage uploads.
     */
    private byte[] processedBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataBinding().setViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return AppResources.AppLayouts.cameraScreen;
    }

    @Override
    public void onExtrasReceived(Bundle extras) {
        // A placeholder of 0 counts as absent, so the field keeps its default.
        if (extras.getInt("place_holder", 0) != 0) {
            placeholderRes = extras.getInt("place_holder", 0);
        }
        if (extras.getByteArray("image_byte") != null) {
            imageBytes = extras.getByteArray("image_byte");
        }
        if (extras.get("image_uri") != null) {
            imageUri = Uri.parse(extras.get("image_uri")
                    .toString());
        }
        if (extras.getString("image_review_info") != null) {
            reviewInfo = extras.getString("image_review_info");
        }
        // The switch flag is only written when the extra is true, so a false extra never clears
        // it.
        if (extras.getBoolean("camera_switch")) {
            showCameraSwitch = extras.getBoolean("camera_switch", false);
        }
        if (extras.getString("screen_title") != null) {
            screenTitle = extras.getString("screen_title");
        }
        // Unlike the other extras, this one is always assigned and defaults to false.
        fromGallery = extras.getBoolean("from_gallery", false);
    }

    @Override
    protected void initViews() {
        fotoapparat = Fotoapparat
                .with(this)
                .into(getDataBinding().cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .cameraErrorCallback(this::onCameraError)
                .build();

        // With no place_holder extra this passes resource id 0.
        getDataBinding().captureHint.setImageResource(placeholderRes);
        if (reviewInfo != null) {
            getDataBinding().titleText.setText(reviewInfo);
            getDataBinding().titleText.setMovementMethod(new ScrollingMovementMethod());
        }

        // A supplied image opens the screen in review mode; otherwise it starts in camera mode.
        if (imageBytes != null || imageUri != null) {
            setLoading(false);
            loadImage();
        } else {
            setLoading(true);
        }

        // The flash control is reused as the visibility target for the camera switch option.
        getDataBinding().flashControl.getRoot()
                .setVisibility(showCameraSwitch ? View.VISIBLE : View.INVISIBLE);
    }

    private void hideActionBar() {
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getDataBinding().galleryControl.toolbar.setVisibility(View.GONE);
    }

    private void showTitleView() {
        if (screenTitle != null) {
            getDataBinding().galleryControl.toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows previewFrame, hides bottomFrame and hides the action bar and toolbar; false does
     * the reverse for the frames but leaves the bars as they are.
     */
    private void setLoading(boolean loading) {
        getDataBinding().previewFrame.setVisibility(loading ? View.VISIBLE : View.GONE);
        getDataBinding().bottomFrame.setVisibility(loading ? View.GONE : View.VISIBLE);

        if (loading) {
            hideActionBar();
        }
    }

    /**
     * Any camera error closes the screen without an explicit result, so the caller gets the
     * default RESULT_CANCELED.
     */
    private void onCameraError(CameraException exception) {
        finish();
    }

    @Override
    protected void initData() {
        final ToolbarBinding toolbarBinding = getDataBinding().galleryControl;
        if (toolbarBinding != null) {
            toolbarBinding.titleText.setSelected(true);
            // screenTitle may be null here; the toolbar itself stays hidden until showTitleView
            // finds a title.
            toolbarBinding.titleText.setText(screenTitle);
        }
    }

    @Override
    public void onDismiss() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onConfirm() {
        // Builds a camera flash: after a 100 ms delay the overlay fades to 0.8 alpha over 100 ms,
        // then back to 0 over 200 ms, 400 ms in all.
        final ObjectAnimator snapInAnimator = ObjectAnimator.ofFloat(getDataBinding().overlay,
                "alpha", 0f, 0.8f);
        snapInAnimator.setDuration(100);
        snapInAnimator.setStartDelay(100);
        snapInAnimator.setInterpolator(accelerateInterpolator);
        final ObjectAnimator snapOutAnimator = ObjectAnimator.ofFloat(getDataBinding().overlay,
                "alpha", 0.8f, 0f);
        snapOutAnimator.setDuration(200);
        snapOutAnimator.setInterpolator(decelerateInterpolator);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(snapInAnimator, snapOutAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getDataBinding().overlay.setVisibility(View.GONE);
            }
        });
        // The overlay is made visible at alpha 0 first, so it does not appear at full opacity
        // during the start delay.
        getDataBinding().overlay.setVisibility(View.VISIBLE);
        getDataBinding().overlay.setAlpha(0f);
        animatorSet.start();

        // The capture runs alongside the flash; the photo is scaled to a quarter of its resolution
        // before reaching onPhotoTaken.
        fotoapparat.takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(0.25f))
                .whenDone(this::onPhotoTaken);
    }

    private void onPhotoTaken(BitmapPhoto photo) {
        // A missing photo or bitmap cancels the whole screen rather than returning to the preview.
        if (photo == null) {
            cancelAndFinish();
            return;
        }
        final Bitmap bmp = photo.bitmap;
        byte[] data = null;
        if (bmp != null) {
            final int byteCount = android.support.v4.graphics.BitmapCompat.getAllocationByteCount(bmp);
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Bitmaps above 5 MB are compressed with a lower JPEG quality
            if (byteCount > 5242880) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            } else {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            data = bos.toByteArray();
        }
        if (data == null) {
            cancelAndFinish();
            return;
        }
        SessionCache.setData(data);
        // The negated rotation is stored as the preview angle: a photo with rotationDegrees 90 is
        // later shown through BitmapUtils.rotate with -90.
        SessionCache.setLength(-photo.rotationDegrees);
        // The passed-in or picked image is dropped, so the bytes are read back from the session cache.
        imageBytes = null;
        imageUri = null;
        loadImage();
        // Switches to review mode only after the preview has been filled.
        setLoading(false);
    }

    /**
     * Picks the source in a fixed order: imageBytes, then imageUri resolved to a file path and
     * re-encoded at JPEG quality 100, then the session cache.
     */
    private void loadImage() {
        if (imageBytes != null) {
            processedBytes = imageBytes;
        } else if (imageUri != null) {
            final String path = BitmapUtils.getRealPathFromUri(this, imageUri);
            processedBytes = readFileBytes(path);
        } else {
            processedBytes = SessionCache.getData();
        }

        // On a failed read the toast is shown and the previous preview and lastBitmap stay in
        // place.
        if (processedBytes == null) {
            showToast(getString(AppResources.AppStrings.imageLoadError));
            return;
        }

        lastBitmap = BitmapFactory.decodeByteArray(processedBytes, 0, processedBytes.length);
        getDataBinding().previewImage.setImageBitmap(
                BitmapUtils.rotate(lastBitmap, SessionCache.getLength()));
        showTitleView();
    }

    private static byte[] readFileBytes(String path) {
        final Bitmap bmp = BitmapUtils.decodeFile(path);
        return BitmapUtils.toJpegBytes(bmp, 100);
    }

    private void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * When gallery access is allowed this offers camera or gallery in a dialog; otherwise it goes
     * straight back to camera mode.
     */
    @Override
    public void showSourceOptions() {
        if (fromGallery) {
            final List<ScheduledTask> tasks = new ArrayList<>();
            tasks.add(new ScheduledTask(getString(AppResources.AppStrings.optionCamera), AppResources.ImageIds.cameraIcon, this::useCamera));
            tasks.add(new ScheduledTask(getString(AppResources.AppStrings.optionGallery), AppResources.ImageIds.galleryIcon, this::openGallery));
            OptionDialog.newInstance(getString(AppResources.AppStrings.chooseImageSource), tasks)
                    .show(getSupportFragmentManager(), "");
            return;
        }
        setLoading(true);
        setProgressVisible(false);
    }

    private void useCamera() {
        setLoading(true);
        // Re-enables the capture and switch buttons that an earlier upload may have disabled.
        setProgressVisible(false);
    }

    private void openGallery() {
        final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        try {
            startActivityForResult(photoPickerIntent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            showAlertDialog(getString(AppResources.AppStrings.galleryErrorTitle),
                    getString(AppResources.AppStrings.galleryErrorMessage));
        }
    }

    @Override
    public void submitImage() {
        setProgressVisible(true);
        // The observer is bound to this activity's lifecycle, so state updates stop once it is
        // destroyed.
        getViewModel().uploadPhoto(processedBytes)
                .observe(this, this::handleUploadState);
    }

    private void handleUploadState(Resource<String> uploadState) {
        if (uploadState == null) return;
        switch (uploadState.status) {
            case SUCCESS:
                setProgressVisible(false);
                // The uploaded image's URL is handed back to the caller under image_url.
                setResult(RESULT_OK, new Intent().putExtra("image_url", uploadState.data));
                finish();
                break;
            case ERROR:
                setProgressVisible(false);
                final int code = uploadState.errorCode;
                final String message = uploadState.message;
                // Shows the message followed by the code, such as "Failed 500" for message
                // "Failed" and code 500, and keeps the screen open for a retry.
                showAlertDialog(getString(AppResources.AppStrings.uploadErrorTitle),
                                message + " " + code);
                break;
            default:
                // Any other status keeps the progress frame up and the buttons disabled.
                setProgressVisible(true);
                break;
        }
    }

    @Override
    public void switchCamera() {
        // isFrontCamera starts false, so the first call moves to the front lens and each later
        // call alternates.
        if (isFrontCamera) {
            isFrontCamera = false;
            fotoapparat.switchTo(LensPositionSelectorsKt.back(), CameraConfiguration.standard());
        } else {
            isFrontCamera = true;
            fotoapparat.switchTo(LensPositionSelectorsKt.front(), CameraConfiguration.standard());
        }
    }

    /**
     * While visible, the top frame is shown and capture and camera switching are disabled so no
     * new photo replaces processedBytes mid-upload.
     */
    private void setProgressVisible(boolean visible) {
        getDataBinding().topFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        getDataBinding().switchButton.setEnabled(!visible);
        getDataBinding().captureButton.setEnabled(!visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns no data or no Uri and leaves the screen unchanged.
        if (data == null) return;

        if (data.getData() == null) return;

        if (requestCode == REQUEST_CODE) {
            // Either decodes the image now into JPEG bytes at quality 75, or keeps only the Uri
            // for loadImage to read later.
            if (AppContextHelper.shouldReadImageBytes()) {
                imageBytes = readImageBytes(data.getData());
            } else {
                imageBytes = null;
                imageUri = data.getData();
            }
            // Gallery images are shown with a rotation angle of 0, clearing any angle left by an
            // earlier capture.
            SessionCache.setLength(0);
            setLoading(false);
            loadImage();
        }
    }

    /**
     * Returns null after showing a snackbar when the Uri cannot be opened or yields no bytes.
     */
    private byte[] readImageBytes(Uri data) {
        final byte[] bytes;
        try {
            final Bitmap bitmap = BitmapUtils.decodeUri(this, data.toString());
            bytes = BitmapUtils.toJpegBytes(bitmap, 75);
        } catch (FileNotFoundException e) {
            showSnackbar(getDataBinding().cameraView, getString(AppResources.AppStrings.imageLoadError));
            return null;
        }
        if (bytes == null) {
            showSnackbar(getDataBinding().cameraView, getString(AppResources.AppStrings.imageLoadError));
            return null;
        }
        return bytes;
    }

    @Override
    public void onDestroy() {
        // The session cache is cleared only when a bitmap was decoded on this screen.
        if (lastBitmap != null) {
            lastBitmap.recycle();
            SessionCache.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // fotoapparat is only assigned in initViews, so that must have run before onStart.
        fotoapparat.start();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop runs.
        fotoapparat.stop();
        super.onStop();
    }

    @Override
    public int getBindingVariable() {
        return -1;
    }
}
