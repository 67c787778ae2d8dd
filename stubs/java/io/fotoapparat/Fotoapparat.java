/*
 * Stand-in for Fotoapparat (io.fotoapparat, a camera library not served by any registry here). No
 * camera hardware is driven. The stand-in camera opens when the app holds the CAMERA permission
 * (else the error callback is told), keeps the lens and zoom it is given, and each picture is a
 * plain 4000x3000 frame: grey from the back lens, light grey from the front one.
 */
package io.fotoapparat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public final class Fotoapparat {
    private static final Resolution CAMERA_RESOLUTION = new Resolution(4000, 3000);

    private final Context context;
    private final CameraErrorListener errorListener;
    private LensPosition lens = LensPosition.Back;
    private float zoom;
    private boolean started;

    private Fotoapparat(Builder builder) {
        context = builder.context;
        errorListener = builder.errorListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Opens the camera; without the CAMERA permission the error callback is told instead. */
    public void start() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                final CameraException error = new CameraException("Camera permission not granted");
                new Handler(Looper.getMainLooper()).post(() -> errorListener.onError(error));
            }
            return;
        }
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void switchTo(LensPosition lensPosition, CameraConfiguration configuration) {
        lens = lensPosition;
    }

    /** Zoom from 0 (none) to 1 (the most the camera has). */
    public void setZoom(float zoomLevel) {
        zoom = Math.max(0f, Math.min(1f, zoomLevel));
    }

    public PhotoResult takePicture() {
        return new PhotoResult(CAMERA_RESOLUTION,
                lens == LensPosition.Front ? Color.LTGRAY : Color.GRAY);
    }

    public static final class Builder {
        private final Context context;
        private CameraErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        /** The view the preview would be drawn in; the stand-in draws none. */
        public Builder into(CameraView view) {
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            return this;
        }

        public Builder focusView(FocusView view) {
            return this;
        }

        public Builder cameraErrorCallback(CameraErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
