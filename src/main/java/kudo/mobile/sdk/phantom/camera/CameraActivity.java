/*
 * Runs the camera screen on Fotoapparat. Once the base class reports a camera grant, startCamera
 * builds a fresh Fotoapparat bound to the preview and focus views, starts it, and wires the zoom
 * slider. A capture plays a flash fade on the overlay while the photo is taken and scaled to a
 * quarter of its size. The photo is then JPEG-compressed and written into CameraBuffer with its
 * negated rotation, and the activity returns RESULT_OK and finishes. The view fields are filled by
 * the subclass's view binding before requestCameraPermission runs, and frontCamera must be set
 * before startCamera to open on the front lens.
 */
package kudo.mobile.sdk.phantom.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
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

import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.dialog.LoadingDialog;

public class CameraActivity extends CameraBaseActivity implements CameraCallbacks.CaptureListener {

    CameraView cameraView;

    FocusView focusView;

    ImageView captureButton;

    ImageView switchButton;

    View flashOverlay;

    ImageView flashIcon;

    ImageView zoomInIcon;

    ImageView zoomOutIcon;

    ImageView gridIcon;

    ImageView timerIcon;

    /**
     * Drawable id from the "placeHolder" extra. A value of 0 hides the zoom, grid and timer icons;
     * any other value is also set on flashIcon when capture stops.
     */
    int iconResId;

    float allowedSize;

    /**
     * When true, onCaptureStop reveals the switch-camera button; otherwise the button keeps its
     * layout visibility.
     */
    boolean showSwitch;

    /**
     * The wanted lens. toggleCamera flips it, the subclass saves and restores it across
     * recreation, and startCamera reads it after each start.
     */
    boolean frontCamera;

    /**
     * Replaced by a new instance on every startCamera; onStart, onStop, zoom, toggle and capture
     * all act on whichever instance is current.
     */
    Fotoapparat fotoapparat;

    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private CameraPresenter presenter;

    /**
     * This is a separate method from the base class's private one of the same name. It runs after
     * the views are bound, so the icon fields are non-null here.
     */
    public final void requestCameraPermission() {
        if (iconResId == 0) {
            zoomInIcon.setVisibility(View.GONE);
            zoomOutIcon.setVisibility(View.GONE);
            gridIcon.setVisibility(View.GONE);
            timerIcon.setVisibility(View.GONE);
        } else {
            zoomInIcon.setVisibility(View.VISIBLE);
            zoomOutIcon.setVisibility(View.VISIBLE);
            gridIcon.setVisibility(View.VISIBLE);
            timerIcon.setVisibility(View.VISIBLE);
        }

        // Created here after the icon setup; onDestroy calls detachView on it.
        presenter = new CameraPresenter(this);
        presenter.startCapture();
    }

    @Override
    protected final void startCamera() {
        if (fotoapparat != null) {
            fotoapparat.stop();
        }
        // onCaptureStart replaces fotoapparat, so the old instance is stopped first to release the
        // camera before it is dropped.
        onCaptureStart();
        fotoapparat.start();
        // The builder sets no lens, so a front-camera choice restored from saved state is applied
        // by switching after start.
        if (frontCamera) {
            fotoapparat.switchTo(LensPositionSelectorsKt.front(), CameraConfiguration.standard());
        }

        ((SeekBar) findViewById(R.id.zoom_seek_bar)).setOnSeekBarChangeListener(new SeekBarAdapter() {
            @Override
            public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Maps the slider position to a zoom fraction; for example, progress 30 with max
                // 120 gives 0.25.
                float zoomLevel = ((float) progress) / seekBar.getMax();
                fotoapparat.setZoom(zoomLevel);
            }
        });
    }

    @Override
    public final void onCaptureStart() {
        fotoapparat = buildFotoapparat();
    }

    private Fotoapparat buildFotoapparat() {
        return Fotoapparat.with(this)
                .into(cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .cameraErrorCallback(this::onCameraError)
                .focusView(focusView)
                .build();
    }

    /**
     * A camera error only shows a short toast, and the activity stays open.
     */
    private void onCameraError(final CameraException error) {
        final String errMsg = getString(R.string.camera_error);
        Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCaptureStop() {
        flashIcon.setImageResource(iconResId);
        if (showSwitch) {
            switchButton.setVisibility(View.VISIBLE);
        }
    }

    public final void capturePhoto() {
        flashOverlay.setVisibility(View.VISIBLE);
        flashOverlay.setAlpha(0f);

        // Flash timing is a 100 ms delay, a rise to 0.8 alpha over 100 ms, then a fade to 0 over
        // 200 ms, 400 ms in total, after which the listener hides the overlay again.
        final ObjectAnimator toShow = ObjectAnimator.ofFloat(flashOverlay, "alpha", 0f, 0.8f);
        toShow.setDuration(100);
        toShow.setStartDelay(100);
        toShow.setInterpolator(accelerateInterpolator);

        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(flashOverlay, "alpha", 0.8f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setInterpolator(decelerateInterpolator);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(toShow, fadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                flashOverlay.setVisibility(View.GONE);
            }
        });
        animatorSet.start();

        // The shot is requested right away, so it runs alongside the flash animation rather than
        // after it.
        final PhotoResult photoResult = fotoapparat.takePicture();
        showLoading(getString(R.string.processing_photo));
        // scaled(0.25f) shrinks each side to a quarter, for example 4000x3000 to 1000x750;
        // onPhotoCaptured receives the result when done.
        photoResult
                .toBitmap(ResolutionTransformersKt.scaled(0.25f))
                .whenDone(this::onPhotoCaptured);
    }

    /**
     * Flips the flag and the lens together, and the subclass persists the flag in
     * onSaveInstanceState.
     */
    public final void toggleCamera() {
        if (frontCamera) {
            frontCamera = false;
            fotoapparat.switchTo(LensPositionSelectorsKt.back(), CameraConfiguration.standard());
        } else {
            frontCamera = true;
            fotoapparat.switchTo(LensPositionSelectorsKt.front(), CameraConfiguration.standard());
        }
    }

    private void onPhotoCaptured(final BitmapPhoto photo) {
        // A null photo or failed encoding finishes without setResult, so the caller gets the
        // default cancelled result.
        if (photo == null) {
            finish();
            return;
        }
        final byte[] buffer = getBufferFromBitmap(photo.bitmap);
        if (buffer == null) {
            finish();
            return;
        }
        // The bitmap is recycled only after compression has copied its bytes out, and it must not
        // be used afterwards.
        photo.bitmap.recycle();
        // The buffer is reset before the new bytes and rotation are stored; the rotation is
        // negated, so 90 degrees is stored as -90.
        CameraBuffer.reset();
        CameraBuffer.setBuffer(buffer);
        CameraBuffer.setFrameCount(-photo.rotationDegrees);
        setResult(Activity.RESULT_OK);
        finish();

        // State loss is allowed because finish has already been called, so state may be saved
        // before the dismissal commits.
        final LoadingDialog loading = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
        if (loading != null) {
            loading.dismissAllowingStateLoss();
        }
    }

    private byte[] getBufferFromBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Checks the bitmap's allocated bytes, not the JPEG size. At four bytes per pixel a
        // 1000x750 bitmap takes 3,000,000 bytes, under the 5,242,880 limit, and is compressed at
        // quality 100; anything larger uses quality 75.
        final int bitmapSize = android.support.v4.graphics.BitmapCompat.getAllocationByteCount(bitmap);

        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        if (bitmapSize > 5242880) { // 5mb
            // NOK
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, output);
        } else {
            // OK
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        }

        return output.toByteArray();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the current instance each time the activity becomes visible, paired with the
        // stop in onStop.
        fotoapparat.start();
    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the activity leaves the screen, before the superclass
        // stops.
        fotoapparat.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this view before teardown.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The back key is swallowed, so leaving without a photo goes through the cancel button, which
     * sets RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }
}
