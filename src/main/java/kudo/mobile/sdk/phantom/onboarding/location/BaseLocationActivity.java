/*
 * Runs the location permission and location services flow that location screens share.
 * requestLocationPermission asks for fine location through PermissionHelper. A grant leads to
 * startLocationUpdates, which asks a phantom service built from locationPrefs whether location is
 * enabled, then either restarts the location service or offers a dialog that opens system location
 * settings. Permission results pass through onRequestPermissionsResult to the helper, whose
 * callback either starts updates or shows a rationale dialog. A subclass must set locationPrefs
 * and send returning settings screens to onLocationSettingsResolved or onLocationPermissionRetry.
 */
package kudo.mobile.sdk.phantom.onboarding.location;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.service.PhantomLocationServices_;
import kudo.mobile.sdk.phantom.util.PermissionHelper;

public abstract class BaseLocationActivity extends PhantomActivity {

	/**
	 * Request code passed to every location permission request and to the rationale dialog.
	 */
	private static final int PERMISSION_REQUEST_LOCATION = 93;
	/**
	 * Request codes for the settings screens opened with startActivityForResult. A subclass's
	 * onActivityResult has to dispatch on these same values.
	 */
	private static final int ACTION_APP_SETTINGS_RESULT = 11;
	private static final int ACTION_LOCATION_SETTINGS_RESULT = 12;

	/**
	 * Not assigned here. A subclass must set it before startLocationUpdates runs, because that
	 * method builds the phantom service from it.
	 */
	AppPreferences locationPrefs;

	PermissionHelper permissionHelper;

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper is created in onCreate, so onRequestPermissionsResult depends on onCreate
		// having run first.
		permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
			@Override public void onPermission93Granted() {
				startLocationUpdates();
			}

			@Override public void onPermission93Denied() {
				// The dialog text depends on whether Android still allows a rationale for either
				// location permission: the rationale message if it does, otherwise the denied
				// message. The dialog asks again for fine location only.
				permissionHelper.showRationaleDialog(
						BaseLocationActivity.this,
						PERMISSION_REQUEST_LOCATION,
						getString(Resources2.ResourceStrings.locationPermissionTitle),
						PermissionHelper.shouldShowRationale(BaseLocationActivity.this,
								new String[]{"android.permission.ACCESS_FINE_LOCATION",
										"android.permission.ACCESS_COARSE_LOCATION"})
								? getString(Resources2.ResourceStrings.locationPermissionRationale)
								: getString(Resources2.ResourceStrings.locationPermissionDenied),
						new String[]{"android.permission.ACCESS_FINE_LOCATION"});
			}
		});
	}

	protected final void requestLocationPermission() {
		final boolean permissionGranted = PermissionHelper.requestPermissions(this,
				PERMISSION_REQUEST_LOCATION,
				new String[]{"android.permission.ACCESS_FINE_LOCATION"});

		// A true result starts updates at once. A false result stops the location service.
		if (permissionGranted) {
			startLocationUpdates();
		} else {
			PhantomLocationServices_.builder(this).stop();
		}
	}

	protected final void startLocationUpdates() {
		// A new phantom service is created on each call just to read whether location is enabled.
		if (!PhantomSdk.createPhantomService(locationPrefs).isLocationEnabled()) {
			showLocationDisabledDialog();
		} else {
			// Stop comes before start, so a call made while the service is already running
			// restarts it.
			PhantomLocationServices_.builder(this).stop();
			PhantomLocationServices_.builder(this).start();
		}
	}

	private void showLocationDisabledDialog() {
		showConfirmDialog(getString(Resources2.ResourceStrings.locationDisabledTitle),
				getString(Resources2.ResourceStrings.locationDisabledMessage),
				getString(Resources2.ResourceStrings.openSettingsButton),
				"location_service_disable",
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						// Only the positive button opens settings. Other buttons take no action
						// here.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							try {
								startActivityForResult(
										new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
										ACTION_LOCATION_SETTINGS_RESULT);
							} catch (ActivityNotFoundException e) {
								// A device with no location settings screen ends here with an
								// IllegalArgumentException that wraps the original cause.
								throw new IllegalArgumentException("Cannot open location setting",
										e);
							}
						}
					}
				});
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
													 int[] grantResults) {
		// Handing the result to the helper lets the callback created in onCreate react to it.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Entry point for a subclass's onActivityResult after the user returns from app settings.
	 */
	public final void onLocationPermissionRetry() {
		requestLocationPermission();
	}

	/**
	 * Entry point after the user returns from location settings. It checks again whether location
	 * is enabled.
	 */
	public final void onLocationSettingsResolved() {
		startLocationUpdates();
	}

	private final DialogInterface.OnClickListener settingsClickListener =
			new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE
							&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						if (PermissionHelper.shouldShowRationale(BaseLocationActivity.this,
								new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
							PermissionHelper.requestPermissions(BaseLocationActivity.this,
									PERMISSION_REQUEST_LOCATION,
									new String[]{"android.permission.ACCESS_FINE_LOCATION"});
						} else {
							final Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setData(Uri.fromParts("package", getPackageName(), null));
							try {
								startActivityForResult(intent, ACTION_APP_SETTINGS_RESULT);
							} catch (ActivityNotFoundException e) {
								throw new IllegalArgumentException("Cannot open setting", e);
							}
						}
					}
				}
			};
}
