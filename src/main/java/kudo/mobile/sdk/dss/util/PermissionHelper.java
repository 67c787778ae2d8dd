/*
 * Requests Android runtime permissions and maps the results onto a PermissionCallback by request
 * code. checkAndRequestPermissions asks the system for permissions, and the outcome reaches the
 * activity's permission-result callback, which can pass its arguments to
 * onRequestPermissionsResult here. showPermissionDialog explains the need and, when confirmed,
 * either asks again or opens the app's settings page if no rationale is due. The callback may be
 * null, and every use checks it first.
 */
package kudo.mobile.sdk.dss.util;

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

import kudo.mobile.sdk.dss.DssResources;

public final class PermissionHelper {
  /**
   * May be null; every call through it is guarded.
   */
  private PermissionCallback callback;

  public PermissionHelper(PermissionCallback callback) {
    this.callback = callback;
  }

  /**
   * Code 90 reports either grant or denial. Codes 91 and 92 call back only on denial, as retry and
   * as cancel. Only grantResults[0] is read, so in a multi-permission request the first permission
   * decides the outcome.
   */
  public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 90: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (callback != null) callback.onPermissionGranted();
        } else {
          if (callback != null) callback.onPermissionDenied();
        }
        break;
      }
      case 91: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          if (callback != null) callback.onRequestRetry();
        }
        break;
      }

      case 92: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          if (callback != null) callback.onRequestCancelled();
        }
        break;
      }

      case 100: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0) {
          for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
            } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            }
          }
        }
        break;
      }

      case 101: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0) {
          for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            }
          }
        }
        break;
      }
    }
  }

  /**
   * Returns true as soon as any permission needs a rationale, and false when none does or the list
   * is empty.
   */
  public static boolean shouldShowRationale(Activity activity, String... permissions) {
    boolean shouldShowRationale = false;

    for (String permission : permissions) {
      shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
      if (shouldShowRationale) {
        break;
      }
    }

    return shouldShowRationale;
  }

  /**
   * The dialog has only a positive button. On API 16 and up, pressing it requests the permissions
   * again with the same code when a rationale is due. Otherwise it opens this app's details
   * settings with request code 200, and that result arrives in the activity's onActivityResult.
   * Below API 16 the button only closes the dialog.
   */
  public final void showPermissionDialog(final Activity activity,
                                         final int requestCode,
                                         final String message,
                                         final String positiveMessage,
                                         final String... permissions) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    dialogBuilder.setTitle(DssResources.string.permission_dialog_title);
    dialogBuilder.setMessage(message);
    dialogBuilder.setPositiveButton(
        positiveMessage,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              if (shouldShowRationale(activity, permissions)) {
                checkAndRequestPermissions(activity, requestCode, permissions);
              } else {
                final Activity hostActivity = activity;
                //Open Permission Setting Page
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", hostActivity.getPackageName(), null));
                hostActivity.startActivityForResult(intent, 200);
              }
            }
          }
        }
    );

    dialogBuilder.show();
  }

  /**
   * Returns whether every permission was already granted at call time, stopping at the first
   * missing one. It still requests the whole set in either case, so the system's result callback
   * follows even when all were granted.
   */
  public static boolean checkAndRequestPermissions(Activity activity,
                                                   int requestCode,
                                                   String... permissions) {
    boolean granted = true;
    int permissionCount = permissions.length;

    for (int i = 0; i < permissionCount; i++) {
      if (ContextCompat.checkSelfPermission(activity,
          permissions[i])
          != PackageManager.PERMISSION_GRANTED) {
        granted = false;
        break;
      }
    }

    ActivityCompat.requestPermissions(
        activity,
        permissions,
        requestCode);
    return granted;
  }

  /**
   * Every method is a no-op by default, so a subclass overrides only the outcomes it handles.
   */
  public static abstract class PermissionCallback {
    protected void onPermissionDenied() {

    }

    protected void onPermissionGranted() {

    }

    protected void onRequestRetry() {

    }

    protected void onRequestCancelled() {

    }
  }
}
