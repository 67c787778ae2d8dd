package kudo.mobile.app.util;

import android.os.Build;

import kudo.mobile.app.R;

/**
 * The small icon of the app's notifications: from Lollipop on the status bar shows only the
 * icon's shape, so it gets the flat silhouette, older versions the full-colour icon.
 */
public final class NotificationIcons {

  private NotificationIcons() {
  }

  public static int getSmallIcon() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return R.drawable.ic_notification_silhouette;
    }
    return R.drawable.ic_notification;
  }
}
