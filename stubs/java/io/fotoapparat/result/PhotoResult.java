/*
 * Stand-in for Fotoapparat's PhotoResult (Fotoapparat is not served by any registry here): one
 * picture taken by the stand-in camera: a plain frame of one colour at the camera's resolution,
 * decoded on request.
 */
package io.fotoapparat.result;

import android.graphics.Bitmap;

import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.result.transformer.ResolutionTransformer;

public final class PhotoResult {
    private final Resolution resolution;
    private final int color;

    public PhotoResult(Resolution resolution, int color) {
        this.resolution = resolution;
        this.color = color;
    }

    /** Decodes the picture at the size the transformer gives for the camera's resolution. */
    public PendingResult<BitmapPhoto> toBitmap(final ResolutionTransformer transformer) {
        return new PendingResult<>(() -> {
            Resolution size = transformer.transform(resolution);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size.width), Math.max(1, size.height),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            return new BitmapPhoto(bitmap, 0);
        });
    }
}
