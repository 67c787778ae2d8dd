/*
 * Gates device location updates behind the fine-location permission and the system location
 * switch, for screens that need a current position. checkLocationPermission asks for the
 * permission with request code 93; a grant, whether immediate or reported later through
 * onRequestPermissionsResult and PermissionHelper's callback, leads to startLocationUpdates. That
 * method either prompts the user to turn on location services or restarts the location service.
 * Settings screens are opened with request codes 11 and 12, and a subclass routes those results
 * back through recheckPermission and recheckLocationService. The last fix is kept as a pair of
 * strings in storage.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.event.LocationBodyHolder;
import kudo.mobile.app.service.KudoLocationServices_;
import kudo.mobile.app.common.util.PermissionHelper;

public abstract class BaseLocationActivity extends KudoActivity {

  /**
   * Built in onCreate; its callback sends a grant to startLocationUpdates and a denial to the
   * settings dialog, so it must exist before any permission result is forwarded.
   */
  PermissionHelper permissionHelper;

  // Asks for the location permission again, or opens the app's settings page.
  private final DialogInterface.OnClickListener appSettingsListener = new DialogInterface.OnClickListener() {
    @Override public void onClick(DialogInterface dialog, int which) {
      // Only the positive button acts, and only on Jelly Bean or later; any other button or older
      // platform does nothing.
      if (which == DialogInterface.BUTTON_POSITIVE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          // When hasPermission reports true the request is issued again with code 93; otherwise
          // the app's details page in system settings is opened.
          if (PermissionHelper.hasPermission(BaseLocationActivity.this,
              new String[] { "android.permission.ACCESS_FINE_LOCATION" })) {
            PermissionHelper.requestPermissions(BaseLocationActivity.this, 93,
                new String[] { "android.permission.ACCESS_FINE_LOCATION" });
          } else {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            try {
              // Code 11 is mapped by LocationActivity_.onActivityResult to recheckPermission, so
              // returning from settings runs the permission check again.
              startActivityForResult(intent, 11);
            } catch (ActivityNotFoundException e) {
              throw new IllegalArgumentException("Cannot open setting", e);
            }
          }
        }
      }
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
      @Override public void onGranted() {
        startLocationUpdates();
      }

      @Override public void onDenied() {
        // The dialog's button reads "ok" when hasPermission reports true for fine plus coarse
        // location, and "setting" otherwise; it re-requests only fine location with code 93.
        permissionHelper.showSettingsDialog(BaseLocationActivity.this, 93,
            getString(R.string.location_permission_rationale),
            PermissionHelper.hasPermission(BaseLocationActivity.this, new String[] {
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" })
                ? getString(R.string.ok) : getString(R.string.setting),
            new String[] { "android.permission.ACCESS_FINE_LOCATION" });
      }
    });
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Forwarding lets PermissionHelper match code 93 and call onGranted or onDenied.
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  protected final void checkLocationPermission() {
    // A true result starts updates at once; otherwise the running location service is stopped
    // until a later grant restarts it.
    if (PermissionHelper.requestPermissions(this, 93,
        new String[] { "android.permission.ACCESS_FINE_LOCATION" })) {
      startLocationUpdates();
    } else {
      KudoLocationServices_.builder(this).stop();
    }
  }

  protected final void startLocationUpdates() {
    // With location services off, the user is sent to settings; on return, code 12 calls
    // startLocationUpdates again.
    if (!application.getServiceHolder().isLocationEnabled()) {
      showLocationServiceDialog();
    } else {
      // Stopping before starting restarts the service even when it is already running.
      KudoLocationServices_.builder(this).stop();
      KudoLocationServices_.builder(this).start();
    }
  }

  private void showLocationServiceDialog() {
    showFragmentDialog(true, getString(R.string.unknown_source_dialog_positive_btn),
        getString(R.string.location_permission_setting), getString(R.string.location_turn_on),
        "location_service_disable",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              try {
                startActivityForResult(intent, 12);
              } catch (ActivityNotFoundException e) {
                throw new IllegalArgumentException("Cannot open location setting", e);
              }
            }
          }
        }, false);
  }


  /**
   * Either coordinate being non-empty counts as saved, so callers that parse both must accept one
   * empty value.
   */
  protected final boolean hasSavedLocation() {
    return !TextUtils.isEmpty(storage.getLocationLatitude().get())
        || !TextUtils.isEmpty(storage.getLocationLongitude().get());
  }

  protected final void saveLocation(LocationBodyHolder location) {
    // Stored as String.valueOf text so LocationActivity.showCancelled can read it back with
    // Double.parseDouble.
    storage.getLocationLatitude().put(String.valueOf(location.getLocation().getLatitude()));
    storage.getLocationLongitude().put(String.valueOf(location.getLocation().getLongitude()));
  }

  public final void recheckPermission() {
    checkLocationPermission();
  }

  public final void recheckLocationService() {
    startLocationUpdates();
  }

}
