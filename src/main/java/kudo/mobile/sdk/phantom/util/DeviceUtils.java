package kudo.mobile.sdk.phantom.util;

import android.os.Build;

/**
 * Device checks for picking images.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True below KitKat (API 19). There a picked gallery image is read straight from its Uri and
     * uploaded as bytes, because the media store's file path can't be resolved from the Uri.
     */
    public static boolean requiresByteUpload() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
