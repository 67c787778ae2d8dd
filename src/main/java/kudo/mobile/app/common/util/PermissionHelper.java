/*
 * Requests runtime permissions and turns the results into callback hooks. A screen builds the
 * helper with a PermissionCallback, asks with requestPermissions using a request code, and must
 * forward its own onRequestPermissionsResult here; the request code picks which hook fires.
 * showSettingsDialog and hasPermission decide between asking again and sending the user to the
 * app's system settings page.
 */
package kudo.mobile.app.common.util;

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

import kudo.mobile.app.common.ErrorStrings;

public final class PermissionHelper {

  /**
   * May be null; every dispatch below checks for null first, so a null callback makes results
   * silently ignored.
   */
  private PermissionCallback permissionCallback;

  public PermissionHelper(PermissionCallback permissionCallback) {
    this.permissionCallback = permissionCallback;
  }

  /**
   * The host must forward its own onRequestPermissionsResult here. A denied code 90 (camera) or 91
   * (storage) calls onCameraPermission or onStoragePermission; code 92 is consumed without
   * notifying the callback.
   */
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Shared by the two multi-permission cases. Each case resets them to false before use, so a
    // permission missing from the result arrays counts as not granted.
    boolean cameraPermission, storagePermission;

    // Unknown request codes fall through the switch and are ignored.
    switch (requestCode) {
      case 90:
        // An empty grantResults array also counts as a denial here, so onCameraPermission fires
        // then too.
        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            && permissionCallback != null) {
          permissionCallback.onCameraPermission();
        }
        return;
      case 91:
        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            && permissionCallback != null) {
          permissionCallback.onStoragePermission();
        }
        return;
      case 92:
        return;
      // Unlike 90 and 91, this code reports both outcomes: onGranted when the first result is
      // granted, otherwise onDenied, which includes an empty result array.
      case 93:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (permissionCallback != null) {
            permissionCallback.onGranted();
          }
        } else {
          if (permissionCallback != null) {
             permissionCallback.onDenied();
          }
        }
        return;
      // Matches each name in permissions to the grant at the same index, so both arrays must be
      // the same length. Example: permissions {CAMERA, READ_EXTERNAL_STORAGE} with grants
      // {GRANTED, DENIED} reports (true, false). An empty grantResults skips the callback
      // entirely.
      case 100:
        cameraPermission = false;
        storagePermission = false;
        if (grantResults.length > 0) {
          for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
              cameraPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
              storagePermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
          }

          if (permissionCallback != null) {
            permissionCallback.onCameraStorageResult(cameraPermission, storagePermission);
          }
        }
        break;
      // Same index matching as code 100, but for the read and write storage pair. The callback
      // receives read first and write second.
      case 101:
        storagePermission = false;
        boolean writeStoragePermission = false;
        if (grantResults.length > 0) {
          for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              writeStoragePermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
              storagePermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
          }

          if (permissionCallback != null) {
            permissionCallback.onStorageResult(storagePermission, writeStoragePermission);
          }
        }
        break;
    }
  }

  /**
   * Returns true as soon as any permission reports that a rationale should be shown, and false for
   * an empty list. showSettingsDialog treats true as "ask again" and false as "send to settings".
   */
  public static boolean hasPermission(Activity activity, String... permissions) {
    boolean allNotGranted = false;
    for (String permission : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        allNotGranted = true;
        break;
      }
    }

    return allNotGranted;
  }

  /**
   * The dialog's positive button either re-requests the permissions with the given request code or
   * opens the app details settings page. On releases below JELLY_BEAN, tapping it does nothing
   * beyond closing the dialog.
   */
  public final void showSettingsDialog(final Activity activity, int requestCode, String message,
      String buttonText, final String... permissions) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(ErrorStrings.TITLE)
        .setMessage(message)
        .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              // Need Rationale
              if (hasPermission(activity, permissions)) {
                requestPermissions(activity, requestCode, permissions);
              } else {
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(i);
              }
            }
          }
        });
    builder.show();
  }

  /**
   * Opens this app's page in the system settings, where permanently denied permissions can be
   * granted by hand.
   */
  public static void openSettings(Activity activity) {
    final Intent i = new Intent();
    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    i.setData(Uri.fromParts("package", activity.getPackageName(), null));
    activity.startActivity(i);
  }

  /**
   * Returns whether every permission was already granted before this call, stopping at the first
   * one that is not. It always issues the system request anyway, so the forwarded
   * onRequestPermissionsResult still arrives. An empty list returns true.
   */
  public static boolean requestPermissions(Activity activity, int permissionRequestCode,
      String... permissions) {
    boolean allRequestsGranted = true;

    for (String permission : permissions) {
      final int permissionGrantStatus = ContextCompat.checkSelfPermission(activity, permission);

      if (permissionGrantStatus != PackageManager.PERMISSION_GRANTED) {
        allRequestsGranted = false;
        break;
      }
    }

    ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);

    return allRequestsGranted;
  }

  /**
   * Every hook has an empty default, so a subclass overrides only the ones for the request codes
   * it uses.
   */
  public abstract static class PermissionCallback {

    protected void onGranted() {

    }

    protected void onDenied() {

    }

    /**
     * The camera permission (code 90) was denied.
     */
    protected void onCameraPermission() {

    }

    /**
     * The storage permission (code 91) was denied.
     */
    protected void onStoragePermission() {

    }

    /**
     * Fired for request code 100 once results are non-empty; both flags are false when the
     * permission was absent from the results.
     */
    protected void onCameraStorageResult(boolean cameraGranted, boolean storageGranted) {

    }

    /**
     * Fired for request code 101; read permission comes first, write second.
     */
    protected void onStorageResult(boolean readGranted, boolean writeGranted) {

    }
  }
}
