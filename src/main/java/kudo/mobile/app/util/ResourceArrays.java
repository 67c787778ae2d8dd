package kudo.mobile.app.util;

import android.content.Context;

import kudo.mobile.app.KudoMobileApplication_;

/**
 * Reads the app's strings and string arrays without a Context at hand, through the Application.
 * It works only once the Application's onCreate has run.
 */
public final class ResourceArrays {

  private ResourceArrays() {
  }

  private static Context context() {
    return KudoMobileApplication_.cancelNotifications();
  }

  /**
   * The string of the given id, with the format arguments filled in when there are any.
   */
  public static String getString(int resId, Object... formatArgs) {
    if (formatArgs == null || formatArgs.length == 0) {
      return context().getString(resId);
    }
    return context().getString(resId, formatArgs);
  }

  public static String format(int resId, Object... formatArgs) {
    return getString(resId, formatArgs);
  }

  public static String formatString(int resId, Object... formatArgs) {
    return getString(resId, formatArgs);
  }

  public static String getFormattedString(int resId, Object... formatArgs) {
    return getString(resId, formatArgs);
  }

  public static String[] getStringArray(int resId) {
    return context().getResources().getStringArray(resId);
  }
}
