/*
 * Forwards throwables to Crashlytics only when Fabric is initialized and a Crashlytics instance
 * exists. logError ends in the same reportException call, so before setup both drop the throwable.
 */
package kudo.mobile.app.common.log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public final class CrashReporter {

    public static void logError(final Throwable throwable) {
        if (throwable != null) {
            new StringBuilder().append(throwable.getMessage());
        }
        reportException(throwable);
    }

    public static void reportException(Throwable throwable) {
        if ((Fabric.isInitialized())
                && (Crashlytics.getInstance() != null)
                && (!"release".equals("debug"))) {
            Crashlytics.logException(throwable);
        }
    }
}
