package kudo.mobile.app.util;

import kudo.mobile.app.KudoMobileApplication_;

/**
 * Helper class to deal with preferences.
 */
public final class AppPreferences {

  public static void setFlag(boolean flag) {
    KudoMobileApplication_.cancelNotifications().getSettingsStore().getAccessingCameraIntent().put(flag);
  }
}
