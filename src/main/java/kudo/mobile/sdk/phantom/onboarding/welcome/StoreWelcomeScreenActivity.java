/*
 * Welcome screen that either starts store onboarding or opens the status check for the nis it was
 * given, and collects the agent's location along the way. The subclass calls initPresenter once
 * the views are bound, and the WelcomePresenter then calls back into showLoading, showWelcome,
 * showRetry and the open methods. showWelcome checks Play services and the location permission,
 * which leads to checkLocationServices and a restart of the location service. Location events
 * posted to EventBus between onStart and onStop are saved in preferences.
 */
package kudo.mobile.sdk.phantom.onboarding.welcome;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.MenuItem;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.location.AgentLocationHolder;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusActivity_;
import kudo.mobile.sdk.phantom.onboarding.type.StoreTypeActivity_;
import kudo.mobile.sdk.phantom.service.PhantomLocationServices_;
import kudo.mobile.sdk.phantom.util.PermissionHelper;

import org.parceler.Parcels;

import de.greenrobot.event.EventBus;

public class StoreWelcomeScreenActivity extends PhantomActivity implements WelcomeContract.WelcomeView {

	// extras
	long nis;

	/**
	 * Set as the SDK token in initPresenter.
	 */
	String authToken;

	/**
	 * Preferences that keep the last reported latitude and longitude; they are also handed to
	 * createPhantomService.
	 */
	AppPreferences geoAnalytics;
	AnalyticsTracker analytics;

	// presenter
	private WelcomePresenter presenter;

	private OnboardingData onboardingData;
	/**
	 * Created in checkPlayServicesAndPermission, and permission results are forwarded to it, so
	 * that method must run first.
	 */
	PermissionHelper permissionHelper;

	/**
	 * Initialize Presenter
	 */
	public final void initPresenter() {
		PhantomSdk.setToken(authToken);
		// A fresh OnboardingData that holds only nis; it is passed on to the store type screen,
		// which fills in the store type.
		onboardingData = new OnboardingData();
		onboardingData.setNis(nis);

		presenter = new WelcomePresenter(this);
		presenter.start();
		analytics.advanceTo("Storeonboarding_welcome_screen");
	}

	@Override public final void showLoading() {
		showLoading(getString(Resources2.ResourceStrings.loading));
	}

	/**
	 * The welcome texts are in the layout; once shown, play services and the location permission
	 * are checked.
	 */
	@Override public final void showWelcome() {
		hideLoading();
		updateActionBar(getString(Resources2.ResourceStrings.welcome_title), false);
		checkPlayServicesAndPermission();
	}

	/**
	 * Retry and error both put the welcome title back in the action bar; retry also removes the
	 * loading indicator.
	 */
	@Override public final void showRetry() {
		hideLoading();
		showError();
	}

	@Override public final void showError() {
		updateActionBar(getString(Resources2.ResourceStrings.welcome_title), false);
	}

	@Override public final void openCheckStatus() {
		StoreStatusActivity_.builder(this).nisId(nis).start();
		analytics.trackDefaultState("GO_TO_CHECK_STATUS_TOKO");
	}

	public final void onPrimaryClicked() {
		presenter.onPrimaryButtonClick();
	}

	public final void onSecondaryClicked() {
		presenter.onSecondaryButtonClick();
	}

	/**
	 * The wrapped data goes under the extra that StoreTypeActivity_ unwraps; this activity stays
	 * in the back stack.
	 */
	@Override public final void openStoreTypeScreen() {
		StoreTypeActivity_.intent(this)
				.setOnboardingData(Parcels.wrap(onboardingData))
				.start();
		analytics.trackDefaultState("GO_TO_Start_onboarding");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called by EventBus while this activity is registered; each coordinate is stored as a string,
	 * for example -6.2 becomes "-6.2".
	 */
	public void onEvent(AgentLocationHolder event) {
		geoAnalytics.locationLatitude().put(String.valueOf(event.getBody().getLatitude()));
		geoAnalytics.locationLongitude().put(String.valueOf(event.getBody().getLongitude()));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public final void retryLocationCheck() {
		checkLocationServices();
	}

	/**
	 * When location is enabled, the service is stopped before it is started, so each check ends
	 * with a single fresh start.
	 */
	protected final void checkLocationServices() {
		if (!PhantomSdk.createPhantomService(geoAnalytics).isLocationEnabled()) {
			showLocationSettingsDialog();
		} else {
			PhantomLocationServices_.builder(this).stop();
			PhantomLocationServices_.builder(this).start();
		}
	}

	private void showLocationSettingsDialog() {
		showConfirmDialog(getString(Resources2.ResourceStrings.location_dialog_title), getString(Resources2.ResourceStrings.location_dialog_message), getString(Resources2.ResourceStrings.location_dialog_button), "location_service_disable",
				this::onLocationDialogClicked);
	}

	private void onLocationDialogClicked(final DialogInterface dialog, final int which) {
		// Only the positive button opens the settings; other buttons do nothing here.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				try {
					// Request code 12 brings the result back to onActivityResult in the subclass,
					// which runs the location check again.
					startActivityForResult(intent, 12);
				} catch (ActivityNotFoundException e) {
					// A device without a location settings screen ends in an
					// IllegalArgumentException that carries the original cause.
					throw new IllegalArgumentException("Cannot open location setting", e);
				}
				break;
		}
	}

	@Override public void onDestroy() {
		presenter.detachView();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The guard is needed because EventBus rejects registering the same subscriber twice; with
		// the unregister in onStop, location events arrive only between onStart and onStop.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public final void checkPlayServicesAndPermission() {
		// The helper is rebuilt on each call; a grant leads to the location check and a denial
		// leads to a rationale dialog.
		this.permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
			@Override
			public void onPermission93Granted() {
				checkLocationServices();
			}

			@Override
			public void onPermission93Denied() {
				// The message is the rationale text when shouldShowRationale is true for fine or
				// coarse location, and the denied text otherwise.
				permissionHelper.showRationaleDialog(
						StoreWelcomeScreenActivity.this, 93,
						getString(Resources2.ResourceStrings.location_permission_title),
						PermissionHelper
								.shouldShowRationale(StoreWelcomeScreenActivity.this,
										new String[] {
												Manifest.permission.ACCESS_FINE_LOCATION,
												Manifest.permission.ACCESS_COARSE_LOCATION
										}) ? getString(Resources2.ResourceStrings.location_permission_rationale)
								: getString(Resources2.ResourceStrings.location_permission_denied), new String[]{});
			}
		});

		// Stays true when GoogleApiAvailability is null, so the permission step then runs without
		// a Play services check.
		boolean servicesOK = true;
		com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
		if (apiAvailability != null) {
			int result = apiAvailability.isGooglePlayServicesAvailable(this);
			// 0 means Play Services are available
			if (result != 0) {
				servicesOK = false;
				if (apiAvailability.isUserResolvableError(result)) {
					// Resolvable problems also get the Play services error dialog, with request
					// code 0; the confirm dialog below is shown in every case where services are
					// unavailable.
					apiAvailability.getErrorDialog(this, result, 0).show();
				}
			}
		}

		if (servicesOK) {
			// A true result runs the location check at once; otherwise the location service is
			// stopped, and a later grant reaches the callback above through
			// onRequestPermissionsResult.
			if (PermissionHelper.requestPermissions(this, 93,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
				checkLocationServices();
			} else {
				PhantomLocationServices_.builder(this).stop();
			}
		} else {
			showConfirmDialog(
					getString(Resources2.ResourceStrings.play_services_dialog_title),
					getString(Resources2.ResourceStrings.play_services_dialog_message),
					getString(Resources2.ResourceStrings.play_services_dialog_button), null,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// The dialog's only button closes the activity.
							finish();
						}
					});
		}
	}
}
