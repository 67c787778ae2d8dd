/*
 * Stand-in for Fotoapparat's BitmapPhoto (Fotoapparat is not served by any registry here): a
 * decoded photo and how far it must be turned to stand upright.
 */
package io.fotoapparat.result;

import android.graphics.Bitmap;

public final class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
