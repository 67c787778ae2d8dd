package kudo.mobile.sdk.phantom.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    /**
     * Doubles the sample size while both halved dimensions stay above 640. For 3000x2000 the
     * halves are 1500x1000: at 1 both exceed 640, giving 2; at 2 the height gives 500, so the loop
     * stops and returns 2. Images no larger than 640 on either side get 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        int reqHeight = 640, reqWidth = 640;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null for a null bitmap. Quality is the JPEG 0–100 setting, passed to compress
     * unchanged.
     */
    public static byte[] toJpegBytes(Bitmap image, int quality) {
        if (image == null) return null;

        // convert bitmap to byte array
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
        return buffer.toByteArray();
    }

    /**
     * Read bitmap from filepath. This method also scale the image right to size littler than 640x640.
     * If the bitmap is null, error occurred.
     *
     * @param file Path of the file target to read
     * @return scaled (if needed) Bitmap
     */
    public static Bitmap decodeFile(String file) {
        File bitmapFile = new File(file);
        file = bitmapFile.getAbsolutePath();

        // The first pass reads only the dimensions, without allocating pixels, so the sample size
        // can be chosen before the real decode.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(file).getAbsolutePath(), o);
        int sampleSize = calculateSampleSize(o);

        o.inJustDecodeBounds = false;
        o.inSampleSize = sampleSize;

        // Each OutOfMemoryError raises the sample size by 2 (for example 2, then 4, then 6). The
        // loop ends only when a decode returns, possibly null, without that error.
        while (true) {
            try {
                return BitmapFactory.decodeFile(file, o);
            } catch (OutOfMemoryError e) {
                o.inSampleSize += 2;
            }
        }
    }

    /**
     * Read bitmap from uri. This method also scale the image right to size littler than 640x640.
     * If the bitmap is null, error occurred.
     *
     * @param uri Uri target to read
     * @return scaled (if needed) Bitmap
     * @throws FileNotFoundException When the uri is not found
     */
    public static Bitmap decodeUri(Context context, String uri) throws FileNotFoundException {
        Uri parsedUri = Uri.parse(uri);
        InputStream inputStream = context.getContentResolver().openInputStream(parsedUri);

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(inputStream, null, o);
        } finally {
            closeQuietly(inputStream);
        }
        int sampleSize = calculateSampleSize(o);

        o.inJustDecodeBounds = false;
        o.inSampleSize = sampleSize;
        // Opened a second time because the bounds-only pass read through the first stream.
        InputStream inputStream2 = context.getContentResolver().openInputStream(parsedUri);
        try {
            return BitmapFactory.decodeStream(inputStream2, null, o);
        } finally {
            closeQuietly(inputStream2);
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI. When the query gives no cursor or no row, it
     * falls back to the URI's path component.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String path;
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.moveToFirst() ? cursor.getString(column_index) : contentUri.getPath();
            } finally {
                cursor.close();
            }
        } else {
            path = contentUri.getPath();
        }

        return path;
    }

    /**
     * Angle is in degrees. Passing true filters the result while it is transformed.
     */
    public static Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
