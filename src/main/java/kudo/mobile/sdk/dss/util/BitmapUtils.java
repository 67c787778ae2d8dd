/*
 * Decodes image files at reduced resolution and compresses bitmaps to JPEG bytes.
 * decodeSampledBitmap first reads only the image bounds and passes them to calculateInSampleSize,
 * which picks a power-of-two subsampling factor. It then decodes the pixels, raising the factor
 * after each out-of-memory failure.
 */
package kudo.mobile.sdk.dss.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class BitmapUtils {
  /**
   * Doubles the factor while both halved dimensions, divided by it, still exceed 640. A 4000x3000
   * image has halves of 2000x1500, which are 1000x750 at factor 2 and drop below 640 at 4, so it
   * returns 4. An image within 640 on both sides keeps 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options) {
    final int maxTextureSize = 640;

    int inSampleSize = 1;

    if (options.outHeight > maxTextureSize || options.outWidth > maxTextureSize) {
      final int halfHeight = options.outHeight / 2;
      final int halfWidth = options.outWidth / 2;

      while ((halfHeight / inSampleSize) > maxTextureSize && (halfWidth / inSampleSize) > maxTextureSize) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
    if (bitmap == null) {
      return null;
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    return stream.toByteArray();
  }

  public static Bitmap decodeSampledBitmap(String path) {
    String croppedImageFilePath = new File(path).getAbsolutePath();

    // First decode with inJustDecodeBounds=true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
    int inSampleSize = calculateInSampleSize(options);

    options.inJustDecodeBounds = false;
    options.inSampleSize = inSampleSize;
    while (true) {
      try {
        return BitmapFactory.decodeFile(croppedImageFilePath, options);
      } catch (OutOfMemoryError oom) {
        options.inSampleSize = options.inSampleSize + 2;
      }
    }
  }
}
