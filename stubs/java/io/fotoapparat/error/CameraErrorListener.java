/*
 * Stand-in for Fotoapparat's CameraErrorListener (Fotoapparat is not served by any registry here):
 * told on the main thread when the camera cannot be used.
 */
package io.fotoapparat.error;

import io.fotoapparat.exception.camera.CameraException;

public interface CameraErrorListener {

    void onError(CameraException exception);
}
