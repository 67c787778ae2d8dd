/*
 * Stand-in for Fotoapparat's Resolution (Fotoapparat is not served by any registry here): a width
 * and a height in pixels.
 */
package io.fotoapparat.parameter;

public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
