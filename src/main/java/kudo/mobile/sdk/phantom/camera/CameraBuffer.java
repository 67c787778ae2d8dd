/*
 * Process-wide static holder for the latest camera frame bytes and a frame counter. Any caller can
 * read or replace them, and no method synchronizes access.
 */
package kudo.mobile.sdk.phantom.camera;

public final class CameraBuffer {

    private static long timestamp;

    private static byte[] buffer;

    private static int frameCount;

    public static void setBuffer(final byte[] buffer) {
        // Stores the caller's array itself, so later writes to that array show here.
        CameraBuffer.buffer = buffer;
    }

    public static byte[] getBuffer() {
        return buffer;
    }

    public static int getFrameCount() {
        return frameCount;
    }

    public static void setFrameCount(final int frameCount) {
        CameraBuffer.frameCount = frameCount;
    }

    /**
     * Clears the buffer and timestamp but leaves frameCount unchanged.
     */
    public static void reset() {
        buffer = null;
        timestamp = 0;
    }
}
