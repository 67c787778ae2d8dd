/*
 * Bitmap helpers that load images from a file path or content URI at reduced size, compress to
 * JPEG, rotate, and resolve a content URI to a file path. Both decoders use two passes. A
 * bounds-only decode fills outWidth and outHeight, calculateSampleSize picks a power-of-two
 * inSampleSize from them, and the second pass decodes the pixels at that size.
 */
package kudo.mobile.sdk.grovo.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

  /**
   * Worked example for a 3000x2000 image: the halves 1500 and 1000 both exceed 640 at scale 1, so
   * scale doubles to 2. At scale 2 they are 750 and 500, so the loop stops and returns 2.
   */
  private static int calculateSampleSize(final BitmapFactory.Options options) {
    final int REQUIRED_SIZE = 640;

    final int height = options.outHeight;
    final int width = options.outWidth;

    int scale = 1;
    if (height > REQUIRED_SIZE || width > REQUIRED_SIZE) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / scale) > REQUIRED_SIZE && (halfWidth / scale) > REQUIRED_SIZE) {
        scale *= 2;
      }
    }
    return scale;
  }

  /**
   * Returns null for a null bitmap; quality is passed straight to compress.
   */
  public static byte[] toJpegBytes(Bitmap bitmap, int quality) {
    if (bitmap == null) {
      return null;
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

    return stream.toByteArray();
  }

  // decode dengan path
  public static Bitmap decodeFile(String pathName) {
    // A null path returns null; a file that cannot be decoded also ends as a null bitmap.
    if (pathName == null) return null;

    String photoPathImage;
    try {
      photoPathImage = new File(pathName).getAbsolutePath();
    } catch (NullPointerException e) {
      return null;
    }
    Bitmap bitmap;

    // Decode image size
    BitmapFactory.Options o = new BitmapFactory.Options();
    // Bounds pass: no pixels are allocated; only outWidth and outHeight are filled.
    o.inJustDecodeBounds = true;
    final BitmapFactory.Options options = o;
    String filename = new File(pathName).getAbsolutePath();
    BitmapFactory.decodeFile(filename, options);

    options.inSampleSize = calculateSampleSize(options);

    // Decode dengan inSampleSize
    options.inJustDecodeBounds = false;
    filename = photoPathImage;
    // Each OutOfMemoryError raises inSampleSize by 2 and retries (for example 2, 4, 6), ending
    // only when a decode completes without running out of memory.
    while (true) {
      try {
        bitmap = BitmapFactory.decodeFile(filename, options);
        break;
      } catch (OutOfMemoryError e) {
        // kalau ukuran bitmap melebihi memori, coba lagi dengan inSampleSize ditambah 2
        options.inSampleSize = options.inSampleSize + 2;
      }
    }
    return bitmap;
  }

  // decode dengan URI
  public static Bitmap decodeUri(Context context, String imageUri) throws FileNotFoundException {

    Bitmap result;
    Uri uri = Uri.parse(imageUri);

    // The bounds pass consumes this stream, so a second stream is opened for the pixel pass.
    // openInputStream throws FileNotFoundException when the URI cannot be opened.
    InputStream imageStream1 = context.getContentResolver().openInputStream(uri);
    BitmapFactory.Options o = new BitmapFactory.Options();
    o.inJustDecodeBounds = true;

    try {
      BitmapFactory.decodeStream(imageStream1, null, o);
    } finally {
      closeQuietly(imageStream1);
    }

    final int scale = calculateSampleSize(o);

    o.inJustDecodeBounds = false;
    o.inSampleSize = scale;
    InputStream imageStream2 = context.getContentResolver().openInputStream(uri);
    try {
      result = BitmapFactory.decodeStream(imageStream2, null, o);
    } finally {
      closeQuietly(imageStream2);
    }
    return result;
  }

  /**
   * Returns the DATA column of the first row. When the query gives no cursor or no row, it falls
   * back to the URI's own path.
   */
  public static String getRealPathFromUri(Context context, Uri contentUri) {
    String result;
    String[] proj = {MediaStore.Images.Media.DATA};

    android.support.v4.content.CursorLoader cursor =
        new android.support.v4.content.CursorLoader(context, contentUri, proj, null, null, null);
    // The loader is called directly, so the query runs on the calling thread.
    Cursor returnCursor = cursor.loadInBackground();
    if (returnCursor != null) {
      try {
        returnCursor.moveToFirst();
        // Throws IllegalArgumentException if the cursor has no DATA column; the finally block
        // still closes the cursor.
        int columnIndex = returnCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        result = returnCursor.moveToFirst()
            ? returnCursor.getString(columnIndex) : contentUri.getPath();
      } finally {
        returnCursor.close();
      }
    } else {
      result = contentUri.getPath();
    }

    return result;
  }

  public static Bitmap rotate(Bitmap bitmap, float degrees) {
    Matrix matrix = new Matrix();
    matrix.setRotate(degrees);
    // Passing true filters the result; for 90 degrees, a 400x300 bitmap comes back as 300x400.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Accepts null and swallows close errors, so the finally blocks above cannot throw.
   */
  private static void closeQuietly(InputStream in) {
    if (in == null) return;
    try {
      in.close();
    } catch (IOException ignored) {
    }
  }
}
