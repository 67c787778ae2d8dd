/*
 * Checks camera and storage permissions through PermissionChecker and, when one is missing, asks
 * the listener to request it rather than requesting it here. isAllPermissionsNeededGranted first
 * records whether the camera counts. It then checks the camera before the storage pair, and write
 * before read, stopping at the first missing one so at most one request callback fires per call.
 */
package kudo.mobile.app.entity;

import android.Manifest;
import android.content.Context;

import kudo.mobile.app.util.PermissionChecker;

public class KudoPermissions {

  /**
   * Request codes 9 to 13 are distinct so the result of each request can be told apart.
   */
  public static final int PERMISSION_REQUEST_CODE_CAMERA = 10;
  public static final int PERMISSION_REQUEST_CODE_WRITE_STORAGE = 11;
  public static final int PERMISSION_REQUEST_CODE_READ_STORAGE = 12;
  public static final int REQUEST_APP_SETTINGS = 13;

  public static final int REQUEST_PERMISSIONS_SEND_FILE = 9;
  public static final String PERMISSIONS_PURPOSE_DEFAULT_TITLE = "Fitur Kudo";

  private Context mContext;
  private KudoPermissionListener mKudoPermissionListener;
  private boolean mCameraAccessNeeded;

  public KudoPermissions(Context context, KudoPermissionListener kudoPermissionListener) {
    mContext = context;
    mKudoPermissionListener = kudoPermissionListener;
  }

  /**
   * Until isAllPermissionsNeededGranted(true) has run, mCameraAccessNeeded is false, so this
   * returns true even without the camera permission and fires no callback.
   */
  public boolean isCameraPermissionGranted() {
    if (!PermissionChecker.isGranted(mContext, Manifest.permission.CAMERA)) {
      if (mCameraAccessNeeded) {
        // With a null listener nothing is requested, but false is still returned.
        if (mKudoPermissionListener != null) {
          mKudoPermissionListener.onRequestCameraPermission();
        }
        return false;
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  public boolean isWriteStoragePermissionGranted() {
    if (PermissionChecker.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return true;
    } else {
      if (mKudoPermissionListener != null) {
        mKudoPermissionListener.onRequestWriteExternalStoragePermission();
      }
      return false;
    }
  }

  public boolean isReadStoragePermissionGranted() {
    if (PermissionChecker.isGranted(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      return true;
    } else {
      if (mKudoPermissionListener != null) {
        mKudoPermissionListener.onRequestReadExternalStoragePermission();
      }
      return false;
    }
  }

  public boolean isAllPermissionsNeededGranted(boolean cameraAccessNeeded) {
    mCameraAccessNeeded = cameraAccessNeeded;
    return isCameraPermissionGranted() && isStoragePermissionGroupGranted();
  }

  public boolean isStoragePermissionGroupGranted() {
    return isWriteStoragePermissionGranted() && isReadStoragePermissionGranted();
  }


  public interface KudoPermissionListener {

    void onRequestCameraPermission();

    void onRequestWriteExternalStoragePermission();

    void onRequestReadExternalStoragePermission();

    void onAllPermissionsNeededGranted();

  }

}
