package kudo.mobile.sdk.grovo.util;

import android.content.Context;
import android.content.pm.PackageManager;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.base.exception.GrovoException;

/**
 * Values read from the host app's context.
 */
public final class AppContextHelper {

  private AppContextHelper() {
  }

  /**
   * The host app's version name, sent as the client version header; "" when it can't be read.
   */
  public static String getClientVersion(Context context) {
    try {
      String name = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
      return name != null ? name : "";
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /**
   * True while the SDK holds a valid application context: a picked image is then decoded into
   * bytes at once; otherwise only its Uri is passed on.
   */
  public static boolean shouldReadImageBytes() {
    try {
      return GrovoSdk.getContext() != null;
    } catch (GrovoException e) {
      return false;
    }
  }
}
