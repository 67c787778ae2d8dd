/*
 * Stand-in for Fotoapparat's CameraException (Fotoapparat is not served by any registry here): a
 * camera that could not be opened or used.
 */
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }
}
