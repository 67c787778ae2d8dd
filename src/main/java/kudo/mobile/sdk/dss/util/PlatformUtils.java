package kudo.mobile.sdk.dss.util;

import android.os.Build;

/**
 * Platform version checks for this SDK's screens.
 */
public final class PlatformUtils {

  private PlatformUtils() {
  }

  /**
   * True below KitKat (API 19), where picked gallery images are read straight from their Uri
   * rather than through the media store's file path.
   */
  public static boolean isOldApi() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
  }
}
