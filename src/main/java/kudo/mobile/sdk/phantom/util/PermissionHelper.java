/*
 * Wraps runtime permission requests for an activity. requestPermissions checks and then asks.
 * showRationaleDialog explains the request and either asks again or opens the app settings screen.
 * onRequestPermissionsResult routes the activity's result codes to a PermissionCallback: codes 90
 * and 93 report both grant and denial, while 91 and 92 report only denial. Codes 100 and 101 make
 * no callback.
 */
package kudo.mobile.sdk.phantom.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import kudo.mobile.sdk.phantom.R;

/**
 * Request and handle result for permissions.
 */
public final class PermissionHelper {

    /**
     * May be null. Every callback call is guarded, so results are then simply ignored.
     */
    private PermissionCallback callback;

    public PermissionHelper(PermissionCallback cb) {
        callback = cb;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 93: {
                // Only the first result is checked. An empty grantResults array, which the system
                // delivers when a request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                    if (callback != null) callback.onPermission93Granted();
                } else {
                    // permission denied
                    if (callback != null) callback.onPermission93Denied();
                }
            }
            // This break belongs to case 93 even though it sits after the block's closing brace.
            break;
            case 90:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                    if (callback != null) callback.onPermission90Granted();
                } else {
                    // permission denied
                    if (callback != null) callback.onPermission90Denied();
                }
                break;
            case 92:
                // Empty results or a refusal of the first permission report denial, and a grant
                // triggers nothing for this code.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // permission denied
                    if (callback != null) callback.onPermission92Denied();
                }
                break;
            case 91:
                // Same rule as code 92, reported through the 91 denial hook.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // permission denied
                    if (callback != null) callback.onPermission91Denied();
                }
                break;
            case 100:
                // The loop compares permission names but calls no callback and changes no state.
                if (grantResults.length > 0) {
                    for (int k = 0; k < permissions.length; k++) {
                        if (!permissions[k].equals(Manifest.permission.CAMERA)) {
                            permissions[k].equals(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                }
                break;
            case 101:
                // Same loop shape as code 100, here checking the write-storage permission, and
                // nothing is reported.
                if (grantResults.length > 0) {
                    for (int k = 0; k < permissions.length; k++) {
                        if (!permissions[k].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissions[k].equals(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                }
                break;
        }
    }

    public static boolean shouldShowRationale(Activity a, String ... permissions) {
        // Returns true as soon as any one permission needs a rationale. An empty list gives false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(a, permission)) {
                return true;
            }
        }
        return false;
    }

    public void showRationaleDialog(final Activity a, final int requestCode, String msg, String positiveText, final String ... permissions) {
        AlertDialog.Builder ad = new AlertDialog.Builder(a);
        ad.setTitle(R.string.n__settings);
        ad.setMessage(msg);
        ad.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Below API 16 the positive button only closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Show said permission rationale or infinitely request
                    if (PermissionHelper.shouldShowRationale(a, permissions)) {
                        PermissionHelper.requestPermissions(a, requestCode, permissions);
                    } else {
                        // Permission denied, send to settings with package information
                        a.startActivityForResult(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).
                                setData(Uri.fromParts("package", a.getPackageName(), null)), 200);
                    }
                }
            }
        });
        ad.show();
    }

    public static boolean requestPermissions(Activity a, final int requestCode, final String ... permissions) {
        // The result says whether every permission was already granted before this call, and the
        // request is made either way.
        boolean allPermitted = true;

        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(a, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                allPermitted = false;
                break;
            }
        }

        ActivityCompat.requestPermissions(a, permissions, requestCode);
        return allPermitted;
    }

    /**
     * Every hook has an empty default, so a subclass overrides only the outcomes it needs. Codes
     * 91 and 92 have no grant hooks.
     */
    public abstract static class PermissionCallback {
        protected void onPermission90Granted(){}
        protected void onPermission90Denied(){}
        protected void onPermission91Denied(){}
        protected void onPermission92Denied(){}
        protected void onPermission93Granted(){}
        protected void onPermission93Denied(){}
    }
}
