/*
 * Wraps Android runtime permissions. requestPermissions starts the system request, and
 * onRequestPermissionsResult must be passed the activity's result so it can map it onto the
 * PermissionCallback by request code. showPermissionDialog explains a request, then either asks
 * again or opens the app's settings page. The same request code must be used for the request and
 * for the forwarded result.
 */
package kudo.mobile.sdk.grovo.util;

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

import kudo.mobile.sdk.grovo.AppResources;

public final class PermissionHelper {
  /**
   * May be null; each dispatch checks it before calling.
   */
  private PermissionCallback callback;

  public PermissionHelper(PermissionCallback callback) {
    this.callback = callback;
  }

  public final void onRequestPermissionsResult(int requestCode, String permissions[],
      int[] grantResults) {
    switch (requestCode) {
      case 90: {
        // Only the first result is read; an empty array, as when the request is interrupted,
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (callback != null) {
            callback.onGranted();
          }
        } else {
          if (callback != null) {
            callback.onDenied();
          }
        }
        break;
      }
      case 91: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (callback != null) {
          }
        } else {
          if (callback != null) {
          }
        }
        break;
      }
      case 92: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (callback != null) {
          }
        } else {
          if (callback != null) {
          }
        }
        break;
      }
      case 93: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (callback != null) {
          }
        } else {
          // For request code 93, only a denial or an empty result reaches the callback, as
          // onCancelled.
          if (callback != null) {
            callback.onCancelled();
          }
        }
        break;
      }
      case 100: {
        // Empty results call nothing. Camera state comes from CAMERA, and storage state from READ
        // or WRITE external storage, whichever comes later in the array; so READ granted followed
        // by WRITE denied gives false. The third argument is always false.
        if (grantResults.length > 0) {
          boolean isCameraGranted = false, isStorageGranted = false;
          for (int i = 0, len = permissions.length; i < len; i++) {
            if (permissions[i].equals(android.Manifest.permission.CAMERA)) {
              isCameraGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (permissions[i].equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
              isStorageGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (permissions[i].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              isStorageGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
          }
          if (callback != null) {
            callback.onStorageResult(isCameraGranted, isStorageGranted, false);
          }
        }
        break;
      }
      case 101: {
        if (grantResults.length > 0) {
          for (int i = 0, len = permissions.length; i < len; i++) {
            if (!permissions[i].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              permissions[i].equals(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
          }
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Returns true as soon as any permission should show a rationale, meaning it was denied before
   * without the user blocking further prompts. Returns false when none should, or for an empty
   * list.
   */
  public static boolean hasPermissions(Activity activity, String... permissions) {
    for (String permission : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        return true;
      }
    }
    return false;
  }

  public final void showPermissionDialog(Activity activity, int requestCode, String message,
      String button, String... permissions) {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setTitle(AppResources.AppStrings.permissionDialogTitle);
    dialog.setMessage(message);
    // Below API 16 the button only closes the dialog. Otherwise, a rationale case asks again with
    // the same request code, and any other case opens this package's details screen in system
    // settings.
    dialog.setPositiveButton(button, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          if (PermissionHelper.hasPermissions(activity, permissions)) {
            PermissionHelper.requestPermissions(activity, requestCode, permissions);
          } else {
            Activity theActivity = activity;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", theActivity.getPackageName(), null);
            intent.setData(uri);
            theActivity.startActivity(intent);
          }
        }
      }
    });
    dialog.show();
  }

  /**
   * Always fires the system request, even when everything is already granted. The return value
   * says whether all permissions were granted beforehand, checking stops at the first missing one,
   * and the outcome arrives later through onRequestPermissionsResult.
   */
  public static boolean requestPermissions(Activity activity, int requestCode,
      String... permissions) {
    boolean prevAllGranted = true;
    for (String permission : permissions) {
      int permissionState = ContextCompat.checkSelfPermission(activity, permission);
      if (permissionState != PackageManager.PERMISSION_GRANTED) {
        prevAllGranted = false;
        break;
      }
    }

    ActivityCompat.requestPermissions(activity, permissions, requestCode);
    return prevAllGranted;
  }

  /**
   * Every hook is a no-op by default, so subclasses override only the ones their request codes
   * use.
   */
  public abstract static class PermissionCallback {
    protected void onGranted() {
    }

    protected void onDenied() {
    }

    protected void onCancelled() {
    }

    protected void onStorageResult(boolean camera, boolean storage, boolean extra) {
    }

  }
}
