/*
 * Full-screen camera screen that, once the base activity reports the camera permission granted,
 * builds a Fotoapparat camera into the preview view and lets the user capture a photo or switch
 * lens. A capture plays a flash overlay animation, shows the loading dialog and converts the
 * result to a scaled bitmap asynchronously. savePhoto then compresses the bitmap to JPEG, stores
 * the bytes and rotation in CapturedPhotoHolder and finishes with RESULT_OK. The chosen lens is
 * kept in cameraFront, which survives recreation through the saved bundle. The camera is started
 * in onStart and stopped in onStop.
 */
package kudo.mobile.sdk.dss.ui.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.BitmapCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Toast;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.io.ByteArrayOutputStream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.ui.ProgressDialogFragment;

public class CustomCameraActivity extends CameraBaseActivity {

    /**
     * Used by the flash overlay: the fade-in accelerates and the fade-out decelerates.
     */
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    CameraView cameraView;
    FocusView focusView;
    ImageView captureButton;
    ImageView switchButton;
    View      flashView;
    ImageView placeHolderView;

    /**
     * Read from the "allowSize" extra and stays 0 when that extra is absent.
     */
    float allowSize;
    boolean showSwitch = false;

    /**
     * The lens the user wants; restored from the saved bundle in onCreate, saved again in
     * onSaveInstanceState, and it may change before any camera exists.
     */
    boolean cameraFront = false;

    int placeHolderResId;
    /**
     * Null until onPermissionGranted builds it, so every other use first checks for null.
     */
    private Fotoapparat fotoapparat;

    @Override public void onCreate(Bundle savedInstanceState) {
        // Extras and the saved lens choice are read before super.onCreate, which starts the camera
        // permission check.
        if(savedInstanceState != null) {
            cameraFront = savedInstanceState.getBoolean("cameraFront");
        }
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        if (args != null){
            if (args.containsKey("placeHolder")){
                placeHolderResId = args.getInt("placeHolder");
            }
            if (args.containsKey("allowSize")){
                allowSize = args.getFloat("allowSize");
            }
            if (args.containsKey("showSwitch")){
                showSwitch = args.getBoolean("showSwitch");
            }
        }
        super.onCreate(savedInstanceState);

        setContentView(DssResources.Layout2.activityCustomCamera);
        cameraView = findViewById(DssResources.ViewIds.cameraView);
        focusView = findViewById(DssResources.ViewIds.focusView);
        captureButton = findViewById(DssResources.ViewIds.captureButton);
        switchButton = findViewById(DssResources.ViewIds.switchButton);
        flashView = findViewById(DssResources.ViewIds.flashView);
        placeHolderView = findViewById(DssResources.ViewIds.placeHolderView);

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                takePicture();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                switchCamera();
            }
        });
        // Closing reports RESULT_CANCELED; since back presses are ignored, this is the user's way
        // out short of a capture or a camera error.
        findViewById(DssResources.ViewIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Can run more than once, because the base activity rechecks the permission after every
     * activity result, so any existing camera is stopped before a new one replaces it.
     */
    @Override protected final void onPermissionGranted(){
        if (fotoapparat != null){
            fotoapparat.stop();
        }
        fotoapparat = Fotoapparat
                .with(this)
                .into(cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .cameraErrorCallback(exception -> CustomCameraActivity.this.showCameraError(exception))
                .build();

        placeHolderView.setImageResource(placeHolderResId);

        if (showSwitch){
            switchButton.setVisibility(View.VISIBLE);
        }

        // The lens switch comes after start; when cameraFront was restored as true, for example
        // after a rotation, the preview then moves to the front lens.
        fotoapparat.start();
        if (cameraFront) {
            fotoapparat.switchTo(LensPositionSelectorsKt.front(), CameraConfiguration.standard());
        }
    }

    /**
     * Any camera error shows a short toast with the exception text and ends the activity without
     * setting a result, so the caller gets RESULT_CANCELED unless a result was set earlier.
     */
    private void showCameraError(final CameraException exception) {
        final String toString = exception.toString();
        Toast.makeText(getApplicationContext(), toString, Toast.LENGTH_SHORT).show();
        finish();
    }

    public final void takePicture() {
        if (fotoapparat == null) {
            return;
        }
        // Flash overlay timing: alpha rises from 0 to 0.8 over 100 ms after a 100 ms delay, then
        // falls back to 0 over 200 ms, so the view is gone again about 400 ms after the tap.
        flashView.setVisibility(View.VISIBLE);
        flashView.setAlpha(0.f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(flashView, "alpha", 0.f, 0.8f);
        fadeIn.setDuration(100L);
        fadeIn.setStartDelay(100L);
        fadeIn.setInterpolator(accelerateInterpolator);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(flashView, "alpha", 0.8f, 0f);
        fadeOut.setDuration(200L);
        fadeOut.setInterpolator(decelerateInterpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeIn, fadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                flashView.setVisibility(View.GONE);
            }
        });
        animatorSet.start();

        // Capture is asynchronous: the loading dialog appears at once, and savePhoto runs when the
        // bitmap, scaled by a factor of 0.25, is ready.
        PhotoResult photoResult = fotoapparat.takePicture();
        super.showLoading(getString(DssResources.DssStrings.capturingPhoto));
        photoResult
                .toBitmap(ResolutionTransformersKt.scaled(0.25f))
                .whenDone(bitmapPhoto -> {
                    CustomCameraActivity.this.savePhoto(bitmapPhoto);
                });
    }

    public final void switchCamera() {
        // The flag flips even when no camera exists yet, so onPermissionGranted opens the chosen
        // lens later.
        if (cameraFront) {
            cameraFront = false;
            if (fotoapparat != null) {
                fotoapparat.switchTo(LensPositionSelectorsKt.back(), CameraConfiguration.standard());
                return;
            }
            return;
        }

        cameraFront = true;
        if (fotoapparat != null) {
            fotoapparat.switchTo(LensPositionSelectorsKt.front(), CameraConfiguration.standard());
        }
    }

    /**
     * Example: a 2000×1500 ARGB_8888 bitmap allocates 12,000,000 bytes, which is above the limit,
     * so it is saved at quality 75; a 1000×750 one allocates 3,000,000 bytes and keeps quality
     * 100.
     */
    private void savePhoto(BitmapPhoto photoResult) {
        // A missing result finishes the activity without setting a result.
        if(photoResult == null) {
            finish();
            return;
        }

        Bitmap bitmap = photoResult.bitmap;
        byte[] photoData;
        if (bitmap == null) {
            photoData = null;
        } else {
            int byteCount = BitmapCompat.getAllocationByteCount(bitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Bitmaps above 5 MB are compressed with a lower JPEG quality
            if (byteCount > 5242880) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            photoData = stream.toByteArray();
        }
        if(photoData == null) {
            finish();
            return;
        }
        // The bitmap is recycled only after its JPEG bytes have been copied out of the stream.
        photoResult.bitmap.recycle();

        // Clearing first resets the stored time along with any older data before the new photo is
        // stored.
        CapturedPhotoHolder.clear();
        CapturedPhotoHolder.setPhotoData(photoData);
        // The library's rotation is stored negated; for example, 90 is kept as -90.
        CapturedPhotoHolder.setRotation(-photoResult.rotationDegrees);

        setResult(RESULT_OK);
        finish();
        // dismissAllowingStateLoss avoids an IllegalStateException if the activity state was
        // already saved by the time the capture finished.
        ProgressDialogFragment loadingDialog = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("loading");
        if (loadingDialog != null){
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The camera runs only between onStart and onStop; both steps are skipped until the permission
     * grant has produced a camera.
     */
    @Override protected void onStart() {
        super.onStart();
        if (fotoapparat != null) fotoapparat.start();
    }

    @Override protected void onStop() {
        if (fotoapparat != null) fotoapparat.stop();
        super.onStop();
    }

    /**
     * Stores the lens choice that onCreate reads back after recreation.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("cameraFront", cameraFront);
    }

    /**
     * This override is empty and does not call super, so the back key does nothing and the close
     * button becomes the way to cancel.
     */
    @Override public void onBackPressed() {
    }
}
