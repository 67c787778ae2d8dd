/*
 * Presenter that attaches a CaptureListener. startCapture calls its onCaptureStart and then,
 * straight away, onCaptureStop.
 */
package kudo.mobile.sdk.phantom.camera;

import kudo.mobile.sdk.phantom.base.BasePresenter;

public final class CameraPresenter extends BasePresenter<CameraCallbacks.CaptureListener> {

    public CameraPresenter(final CameraCallbacks.CaptureListener captureListener) {
        attachView(captureListener);
    }

    public final void startCapture() {
        this.view.onCaptureStart();
        this.view.onCaptureStop();
    }
}
