package kudo.mobile.app.base;

import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Records the security provider update result in Crashlytics under flagKey. On failure it may hand
 * off to a subclass.
 */
public abstract class SecurityProviderInstallerListener implements com.google.android.gms.c.a_2.a_3 {

    private final String flagKey;

    protected SecurityProviderInstallerListener(String flagKey) {
        this.flagKey = flagKey;
    }

    @Override
    public final void a() {
        if (!"release".equals("debug")) {
            Crashlytics.log(Log.VERBOSE, "Crashlytics Log",
                    "Security provider update successful");
            // setBool is only called when a Crashlytics instance exists.
            if (Crashlytics.getInstance() != null) {
                Crashlytics.setBool(flagKey, true);
            }
        }
    }

    @Override
    public final void a(int errorCode) {
        if (!"release".equals("debug")) {
            Crashlytics.log(Log.ERROR, "Crashlytics Log",
                    "Failed to update security provider");

            if (Crashlytics.getInstance() != null) {
                Crashlytics.setBool(flagKey, false);
            }

            // Only on API level 15 is a failure passed to a subclass hook; on other levels it is
            // just logged and flagged.
            if (Build.VERSION.SDK_INT == 15) {
                com.google.android.gms.common.c_2 googleAvailability = com.google.android.gms.common.c_2.a();
                // Codes accepted by googleAvailability.a, other than 9, go to
                // onProviderUpdateError. Everything else goes to onProviderUpdateFailed.
                if (googleAvailability.a(errorCode) && errorCode != 9) {
                    onProviderUpdateError(googleAvailability, errorCode);
                } else {
                    onProviderUpdateFailed();
                }
                return;
            }

        }
    }

    protected abstract void onProviderUpdateError(com.google.android.gms.common.c_2 googleAvailability, int errorCode);

    protected abstract void onProviderUpdateFailed();
}
