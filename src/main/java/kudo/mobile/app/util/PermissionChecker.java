/*
 * Checks one permission through ContextCompat. The result is true only when it equals
 * PERMISSION_GRANTED; a denied result gives false.
 */
package kudo.mobile.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether a runtime permission is held.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
