/*
 * Process-wide static storage that passes the last captured photo's JPEG bytes and rotation from
 * the camera screen to the code that reads them after it finishes; CustomCameraActivity calls
 * clear before setting new values.
 */
package kudo.mobile.sdk.dss.ui.camera;

public final class CapturedPhotoHolder {
    private static byte[] photoData;
    private static int rotation;
    private static long photoTime;

    public static void setPhotoData(byte[] data) {
        photoData = data;
    }

    public static byte[] getPhotoData() {
        return photoData;
    }

    public static void setRotation(int degree) {
        rotation = degree;
    }

    public static void clear() {
        photoData = null;
        photoTime = 0L;
    }
}
