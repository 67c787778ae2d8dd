/*
 * Loads images from file paths or content Uris at reduced size, compresses bitmaps to JPEG bytes,
 * resolves media Uris to file paths and copies Uri content into temp files in the cache dir. Each
 * decode first reads only the bounds, gets a sample size from calculateSampleSize against
 * MAX_IMAGE_SIZE, then decodes the pixels with it. fileToBytes chains decodeSampledBitmap into
 * compressToBytes.
 */
package kudo.mobile.app.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapUtils {
  /**
   * Limit in pixels for either side; an image is subsampled only when a side goes above it.
   */
  public static final int MAX_IMAGE_SIZE = 640;

  private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
      int reqHeight) {
    int inSampleSize = 1;

    final int height = options.outHeight;
    final int width = options.outWidth;

    // The entry test uses MAX_IMAGE_SIZE, not the requested size. Example: a 2000x1500 image gives
    // halves of 1000 and 750, both above 640, so the sample size doubles to 2; then 750/2=375
    // stops the loop, giving about 1000x750. A 700x700 image has halves of 350 and stays at 1.
    if (height > BitmapUtils.MAX_IMAGE_SIZE || width > BitmapUtils.MAX_IMAGE_SIZE) {

      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  public static byte[] compressToBytes(Bitmap bm, int quality) {
    if (bm == null) {
      return null;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Output is always JPEG, which has no alpha channel; quality runs from 0 to 100.
    bm.compress(Bitmap.CompressFormat.JPEG, quality, bos);
    return bos.toByteArray();
  }

  public static byte[] fileToBytes(String path) {
    Bitmap bm = decodeSampledBitmap(path);
    // A path that can't be decoded gives a null bitmap, and so null bytes.
    return compressToBytes(bm, 100);
  }

  public static Bitmap decodeSampledBitmap(String path) {
    String pathOnSDCard = new File(path).getAbsolutePath();

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Only the bounds are read here, so no pixel memory is taken; for an undecodable file they
    // stay -1 and the sample size stays 1.
    BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);

    // Calculate inSampleSize
    options.inSampleSize = calculateSampleSize(options, BitmapUtils.MAX_IMAGE_SIZE,
        BitmapUtils.MAX_IMAGE_SIZE);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    // Each OutOfMemoryError raises the sample size by 2 (2, 4, 6, and so on) and tries the decode
    // again; a normal decode, or a null for an unreadable file, ends the loop.
    while (true) {
      try {
        return BitmapFactory.decodeFile(pathOnSDCard, options);
      } catch (OutOfMemoryError err) {
        options.inSampleSize += 2;
      }
    }
  }

  public static Bitmap decodeUri(Context appContext, String uri) throws FileNotFoundException {
    Uri parsedUri = Uri.parse(uri);

    // First decode with inJustDecodeBounds=true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The stream is opened twice because the bounds pass uses up the first one; a Uri that can't
    // be opened throws FileNotFoundException to the caller.
    InputStream in = appContext.getContentResolver().openInputStream(parsedUri);
    try {
      BitmapFactory.decodeStream(in, null, options);
    } finally {
      closeQuietly(in);
    }

    options.inSampleSize =
        calculateSampleSize(options, BitmapUtils.MAX_IMAGE_SIZE, BitmapUtils.MAX_IMAGE_SIZE);
    options.inJustDecodeBounds = false;
    in = appContext.getContentResolver().openInputStream(parsedUri);
    try {
      return BitmapFactory.decodeStream(in, null, options);
    } finally {
      closeQuietly(in);
    }
  }

  /**
   * Reads the DATA column of the first row. A null or empty cursor gives the Uri's own path.
   */
  public static String getRealPathFromUri(Context context, Uri contentUri) {
    String res = null;
    String[] proj = { MediaStore.Images.Media.DATA };
    android.support.v4.content.CursorLoader loader = new android.support.v4.content.CursorLoader(context, contentUri, proj, null, null, null);
    // loadInBackground runs the query on the calling thread.
    Cursor cursor = loader.loadInBackground();
    if (cursor != null) {
      try {
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
        // column.
        res = cursor.moveToFirst() ? cursor.getString(column_index) : contentUri.getPath();
      } finally {
        cursor.close();
      }
    } else {
      res = contentUri.getPath();
    }
    return res;
  }

  /**
   * Checks whether the file can be decoded as an image.
   *
   * @param file a file path
   * @return true or false
   */
  public static boolean isValidImage(final String file) {
    if (TextUtils.isEmpty(file)) {
      return false;
    }
    final BitmapFactory.Options o = new BitmapFactory.Options();
    o.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file, o);
    // A file that can't be decoded leaves outWidth and outHeight at -1.
    return (o.outWidth != -1 && o.outHeight != -1);
  }

  /**
   * Same lookup as getRealPathFromUri: the DATA column of the first row, or the Uri's own path
   * when the cursor is null or empty.
   */
  public static String queryDataPath(Context context, Uri uri) {
    String res = null;
    String[] proj = { MediaStore.Images.Media.DATA };
    android.support.v4.content.CursorLoader loader = new android.support.v4.content.CursorLoader(context, uri, proj, null, null, null);
    Cursor cursor = loader.loadInBackground();
    if (cursor != null) {
      try {
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        res = cursor.moveToFirst() ? cursor.getString(column_index) : uri.getPath();
      } finally {
        cursor.close();
      }
    } else {
      res = uri.getPath();
    }
    return res;
  }

  /**
   * The name taken from the Uri is only checked for being non-empty. The temp file is named from
   * the current millis with ".jpg". Returns null for a null Uri, a path ending in '/', or a
   * failed copy.
   */
  public static String copyUriToTempFile(Context context, Uri uri) {
    String filename = null;

    if (uri != null) {
      String uriStr = uri.getPath();
      int index = uriStr.lastIndexOf('/');
      if (index != -1) {
        filename = uriStr.substring(index + 1);
      }
    }

    if (TextUtils.isEmpty(filename)) {
      return null;
    }

    File f = null;
    try {
      // createTempFile adds its own unique digits after the millis prefix, so two calls in the
      // same millisecond still get different files.
      f = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg",
          context.getCacheDir());
    } catch (IOException e1) {
      e1.printStackTrace();
      return null;
    }

    boolean copied = false;
    try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
      if (inputStream != null) {
        try (OutputStream outputStream = new FileOutputStream(f)) {
          // copyStream returns -1 on any read or write failure, which leaves copied false; a null
          // input stream leaves it false too.
          copied = copyStream(inputStream, outputStream, new byte[0x1000]) != -1;
        }
      }
    } catch (IOException e) {
      e.getLocalizedMessage();
    }
    if (!copied) {
      // The empty or partly written temp file is deleted, so a failed copy leaves no file behind
      // in the cache dir.
      f.delete();
      return null;
    }
    String tempFile = null;

    if (f != null) {
      tempFile = f.getAbsolutePath();
    }

    return tempFile;
  }

  /**
   * Returns the number of bytes copied, or -1 for a null input or any IOException; closing both
   * streams is left to the caller.
   */
  private static long copyStream(InputStream is, OutputStream os, byte[] buffer) {
    if (is == null) return -1;
    long count = 0;
    int n;
    try {
      while (-1 != (n = is.read(buffer))) {
        os.write(buffer, 0, n);
        count += n;
      }
      os.flush();
    } catch (IOException e) {
      return -1;
    }
    return count;
  }

  /**
   * Close failures are swallowed, so a finally block can't replace the method's result or the
   * exception it is already throwing.
   */
  private static void closeQuietly(InputStream in) {
    if (in == null) return;
    try {
      in.close();
    } catch (IOException ignored) {
    }
  }
}
