/*
 * Handles the result of installing an updated security provider through Google Play services. Both
 * outcomes are logged to Crashlytics, and success or failure is recorded as a boolean under the
 * flag key the subclass passes in. A failure on one specific Android version is handed to the
 * subclass. onProviderUpdateError gets user-resolvable codes other than SERVICE_INVALID, and
 * onProviderUpdateFailed gets all others.
 */
package kudo.mobile.app.base;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

public abstract class SecurityProviderInstallerListener implements ProviderInstaller.ProviderInstallListener {

    private final String flagKey;

    protected SecurityProviderInstallerListener(String flagKey) {
        this.flagKey = flagKey;
    }

    @Override
    public final void onProviderInstalled() {
        if (!"release".equals("debug")) {
            Crashlytics.log(Log.VERBOSE, "Crashlytics Log",
                    "Security provider update successful");
            // The flag is set only when a Crashlytics instance exists.
            if (Crashlytics.getInstance() != null) {
                Crashlytics.setBool(flagKey, true);
            }
        }
    }

    @Override
    public final void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        if (!"release".equals("debug")) {
            Crashlytics.log(Log.ERROR, "Crashlytics Log",
                    "Failed to update security provider");

            if (Crashlytics.getInstance() != null) {
                Crashlytics.setBool(flagKey, false);
            }

            // On every other SDK level, a failure is only logged and flagged, and neither subclass
            // hook is called.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
                // Codes accepted by googleAvailability.isUserResolvableError, other than
                // ConnectionResult.SERVICE_INVALID, go to onProviderUpdateError. Everything else goes to onProviderUpdateFailed.
                if (googleAvailability.isUserResolvableError(errorCode) && errorCode != ConnectionResult.SERVICE_INVALID) {
                    onProviderUpdateError(googleAvailability, errorCode);
                } else {
                    onProviderUpdateFailed();
                }
                return;
            }

        }
    }

    /**
     * Receives the availability helper together with the resolvable error code.
     */
    protected abstract void onProviderUpdateError(GoogleApiAvailability googleAvailability, int errorCode);

    protected abstract void onProviderUpdateFailed();
}
