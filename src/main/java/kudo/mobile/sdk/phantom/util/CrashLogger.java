package kudo.mobile.sdk.phantom.util;

import com.crashlytics.android.Crashlytics;

public final class CrashLogger {

  public static void logException(Throwable t) {
    // only reads the message; nothing is written out
    new StringBuilder().append(t.getMessage());

    // The literal comparison is always false, so the last condition is always true.
    if (io.fabric.sdk.android.Fabric.isInitialized() && Crashlytics.getInstance() != null && !"release".equals("debug")) {
      Crashlytics.logException(t);
    }
  }
}
