/*
 * Immutable holder of a single int with no accessor or equality override.
 */
package kudo.mobile.app.common.image;

public final class ImageProcessorKey {
    private final int value;

    public ImageProcessorKey(int value) {
        this.value = value;
    }
}
