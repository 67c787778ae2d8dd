package kudo.mobile.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kudo.mobile.app.KudoMobileApplication_;

/**
 * Tells whether the device has a network connection now.
 */
public final class NetworkUtils {

  private NetworkUtils() {
  }

  /**
   * True when the active network is connected (or connecting).
   */
  public static boolean isConnected(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnectedOrConnecting();
  }

  /**
   * Same check, through the Application when no Context is at hand.
   */
  public static boolean isConnected() {
    return isConnected(KudoMobileApplication_.cancelNotifications());
  }

  public static boolean isOnline(Context context) {
    return isConnected(context);
  }
}
