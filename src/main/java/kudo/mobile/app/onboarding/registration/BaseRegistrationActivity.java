/*
 * Base for registration screens that need the device location. It checks the fine location
 * permission, makes sure location services are on, restarts the app's location service, and reads
 * the stored coordinates back from the settings store. Permission results are forwarded to the
 * PermissionHelper built in onCreate. Its granted callback calls requestLocation, and its denied
 * callback shows a settings dialog. Subclasses start the flow through checkLocationPermission or
 * retryLocation.
 */
package kudo.mobile.app.onboarding.registration;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoGuestActivity;
import kudo.mobile.app.common.util.PermissionHelper;
import kudo.mobile.app.service.KudoLocationServices_;

public abstract class BaseRegistrationActivity extends KudoGuestActivity {

  PermissionHelper permissionHelper;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    permissionHelper =
        new PermissionHelper(new PermissionHelper.PermissionCallback() {
          @Override public void onGranted() {
            super.onGranted();
            requestLocation();
          }

          // Reuses request code 93 from checkLocationPermission. The dialog's button reads ok when
          // the permission is already held and setting otherwise.
          @Override public void onDenied() {
            permissionHelper.showSettingsDialog(BaseRegistrationActivity.this, 93,
                getString(R.string.location_permission_rationale), PermissionHelper.hasPermission(
                    BaseRegistrationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) ?
                    getString(R.string.ok) :
                    getString(R.string.setting),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
          }
        });
  }

  @Override public void onRequestPermissionsResult(int requestCode, String permissions[],
      int[] grantResults) {
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * True when either stored coordinate is null or empty, as TextUtils.isEmpty treats both alike.
   */
  protected final boolean hasMissingLocation() {
    return TextUtils.isEmpty(application.getSettingsStore().getLocationLatitude().get())
        || TextUtils.isEmpty(
        application.getSettingsStore().getLocationLongitude().get());
  }

  /**
   * Matches only the exact text "0", so "0.0" does not count. For example, latitude "0" with
   * longitude "106.8" returns true. The stored strings are called directly, so null values would
   * throw; hasMissingLocation covers that case.
   */
  protected final boolean hasZeroLocation() {
    return application.getSettingsStore()
        .getLocationLatitude()
        .get()
        .equalsIgnoreCase("0")
        || application.getSettingsStore().getLocationLongitude().get().equalsIgnoreCase("0");
  }

  protected final void requestLocation() {
    // With location services off, a dialog tagged location_service_disable asks the user to turn
    // them on. Otherwise the location service is stopped and started again so that it begins a
    // fresh run.
    if (!this.application.getServiceHolder().isLocationEnabled()) {
      showFragmentDialog(true, getString(R.string.unknown_source_dialog_positive_btn),
          getString(R.string.location_permission_setting), getString(R.string.location_turn_on),
          "location_service_disable", (dialog, which) -> onLocationDialogResult(dialog, which),
          false);
    } else {
      KudoLocationServices_.builder(this).stop();
      KudoLocationServices_.builder(this).start();
    }
  }

  private void onLocationDialogResult(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      try {
        // Request code 12 marks the return from the location settings screen. A missing settings
        // activity is rethrown as IllegalArgumentException.
        startActivityForResult(intent, 12);
      } catch (ActivityNotFoundException e) {
        throw new IllegalArgumentException("Cannot open location setting", e);
      }
    }
  }

  public final void retryLocation() {
    requestLocation();
  }

  protected final void checkLocationPermission() {
    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    boolean hasLocationPermission =
        PermissionHelper.requestPermissions(this, 93, permissions);

    // When requestPermissions reports false, the service is stopped. The flow resumes in the
    // PermissionHelper callbacks once the user answers, through onRequestPermissionsResult.
    if (hasLocationPermission) {
      requestLocation();
    } else {
      KudoLocationServices_.builder(this).stop();
    }
  }
}
