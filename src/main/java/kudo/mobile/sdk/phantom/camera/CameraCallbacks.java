/*
 * Namespace for camera callbacks; CaptureListener is told when capture starts and stops.
 */
package kudo.mobile.sdk.phantom.camera;

public interface CameraCallbacks {

    interface CaptureListener {

        void onCaptureStart();

        void onCaptureStop();
    }
}
