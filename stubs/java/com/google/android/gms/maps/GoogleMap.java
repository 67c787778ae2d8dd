/*
 * Stand-in for play-services-maps' GoogleMap (play-services-maps' support-Fragment flavour is not
 * served here). No tiles are drawn: the map keeps its camera position, moves it as asked, and
 * reports the end of each move to the camera-idle listener, as the real map does once it settles.
 * An animation lands at once and reports onFinish after its duration; a newer move cancels it.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0d, 0d), 0f);
    private OnCameraIdleListener onCameraIdleListener;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;
    /** Set by SupportMapFragment to show the new centre. */
    Runnable onCameraMoved;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Removes markers and shapes; the stand-in draws none, so there is nothing to remove. */
    public void clear() {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        move(update);
        handler.post(this::notifyIdle);
    }

    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cancelPendingAnimation();
        move(update);
        pendingCallback = callback;
        pendingFinish = () -> {
            pendingCallback = null;
            pendingFinish = null;
            if (callback != null) {
                callback.onFinish();
            }
            notifyIdle();
        };
        handler.postDelayed(pendingFinish, Math.max(0, durationMs));
    }

    private void move(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        if (onCameraMoved != null) {
            onCameraMoved.run();
        }
    }

    private void cancelPendingAnimation() {
        if (pendingFinish == null) {
            return;
        }
        handler.removeCallbacks(pendingFinish);
        CancelableCallback callback = pendingCallback;
        pendingFinish = null;
        pendingCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void notifyIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /**
     * Told when an animation ends. The app's callbacks only act on onFinish, so onCancel does
     * nothing unless overridden.
     */
    public interface CancelableCallback {
        void onFinish();

        default void onCancel() {
        }
    }
}
