/*
 * Map screen where the user picks a place by panning a Google map, sees the resolved address and
 * confirms it. initPresenter gives control to LocationPresenter, which calls back into the
 * LocationView methods here. A starting coordinate comes either from passed or saved strings in
 * loadSavedLocation or from an AgentLocationHolder event. Either way it is stored as the search
 * field's tag before setupMap loads the map. Each time the camera stops, the centre becomes
 * selectedLatLng and goes to the presenter one second later. Confirming puts the coordinates and
 * address in the result intent, posts them on EventBus and finishes.
 */
package kudo.mobile.sdk.phantom.onboarding.location;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.dialog.ConfirmationDialogFragment;
import kudo.mobile.sdk.phantom.dialog.MessageDialogFragment;
import kudo.mobile.sdk.phantom.location.AgentLocationHolder;
import kudo.mobile.sdk.phantom.location.LocationCoordinates;
import kudo.mobile.sdk.phantom.util.DoubleUtils;
import kudo.mobile.sdk.phantom.util.PlaceAutocompleteHelper;

public class LocationActivity extends BaseLocationActivity
		implements LocationContract.LocationView, OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
		PlaceAutocompleteHelper.PlaceSelectionListener, PlaceAutocompleteHelper.FocusCallback {

	/**
	 * The view fields are bound from the layout in LocationActivity_.onViewChanged.
	 */
	KudoTextView addressText;
	ProgressBar progressBar;
	AutoCompleteTextView searchField;
	ImageView confirmButton;

	Parcelable userExtra;
	int status;

	// GPS coordinates passed to the activity, if available.
	String latitude;
	String longitude;

	private PlaceAutocompleteHelper placesHelper;
	private SupportMapFragment mapFragment;
	private LocationContract.LocationPresenterContract presenter;
	private GoogleMap googleMap;
	/**
	 * Camera target from the last idle, read by the delayed address lookup and by
	 * confirmSelection. It stays null until the camera first settles.
	 */
	private LatLng selectedLatLng;

	/**
	 * A missing value, or the exact text "0.0", counts as no coordinate and is replaced by the
	 * value in preferences, which onEvent writes. Only "0.0" matches: "0" or "0.00" pass through
	 * unchanged.
	 */
	final void restoreCoordinates() {

		if ((latitude == null) || latitude.equalsIgnoreCase("0.0")) {
			//get saved location in sdk
			latitude = locationPrefs.locationLatitude().get();
		}

		if ((longitude == null) || longitude.equalsIgnoreCase("0.0")) {
			//get saved location in sdk
			longitude = locationPrefs.locationLongitude().get();
		}
	}

	/**
	 * The presenter is created and its flow started at once, so any view method it calls needs the
	 * view fields already bound. checkPlayServices also needs the presenter to exist.
	 */
	public final void initPresenter() {
		presenter = new LocationPresenter(this, this);
		presenter.startLocationFlow();
	}

	@SuppressLint("PrivateResource")
	@Override public final void setupActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(Resources2.Drawable2.homeAsUpIndicator);
			actionBar.setTitle(Resources2.ResourceStrings.locationTitle);
		}
	}

	@Override public final void checkPlayServices() {
		boolean available = true;
		final GoogleApiAvailability apiAvailability =
				GoogleApiAvailability.getInstance();
		int resultCode;
		// Any non-zero result marks Play services unavailable. The extra system dialog shows only
		// when isUserResolvableError(resultCode) holds. A null instance counts as available.
		if (apiAvailability != null && (resultCode = apiAvailability.isGooglePlayServicesAvailable(this)) != 0) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode, 0).show();
			}

			available = false;
		}

		// On success the permission flow starts and the presenter shows its loading state. On
		// failure the only way forward is an exit dialog that finishes the activity.
		if (available) {
			requestLocationPermission();
			presenter.showLoadingState();
		} else {
			showConfirmDialog(getString(Resources2.ResourceStrings.playServicesErrorTitle),
					getString(Resources2.ResourceStrings.playServicesErrorMessage),
					getString(Resources2.ResourceStrings.exitButton),
					null,
					new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
		}
	}

	/**
	 * The search field's tag carries the starting LatLng, which onMapReady and onFocusedView read
	 * later. The values are also saved as strings so restoreCoordinates can fall back to them.
	 */
	public void onEvent(AgentLocationHolder event) {
		searchField.setTag(new LatLng(
				event.getBody().getLatitude(),
				event.getBody().getLongitude()));

		locationPrefs.locationLatitude()
				.put(String.valueOf(event.getBody().getLatitude()));
		locationPrefs.locationLongitude()
				.put(String.valueOf(event.getBody().getLongitude()));

		// setupMap acts only once. Later events update only the tag and preferences, and they do
		// not move the camera, because onMapReady reads the tag a single time.
		setupMap();
	}

	private void setupMap() {
		// The null check lets loadSavedLocation and onEvent both call this without loading the map
		// twice.
		if (mapFragment == null) {
			mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(Resources2.Ids.map);
			mapFragment.getMapAsync(this);

			addressText.setOnClickListener(LocationActivity::onAddressClicked);
		}
	}

	@Override public final void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;

		final LatLng coordinate = (LatLng) searchField.getTag();

		this.googleMap.getUiSettings().setZoomControlsEnabled(true);

		this.googleMap.clear();
		// With this listener, every pan, including animated ones, ends in onCameraIdle, which
		// starts an address lookup.
		this.googleMap.setOnCameraIdleListener(this);
		// Confirm stays disabled until showAddress enables it after an address resolves.
		confirmButton.setEnabled(false);

		new StringBuilder("buildMap Location mSharedPref Latitude ").append(
				locationPrefs.locationLatitude()
						.get())
				.append(" buildMap Location mSharedPref Longitude ")
				.append(locationPrefs.locationLongitude()
						.get());

		// With no starting coordinate, the camera stays at the map's default position and a toast
		// informs the user.
		if (coordinate == null) {
			Toast.makeText(this, getString(Resources2.ResourceStrings.locationUnavailable),
					Toast.LENGTH_SHORT).show();
			return;
		}

		this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
	}

	@Override public final void loadSavedLocation() {
		// A string is parsed only if it is non-null and non-empty. Both the null case and the
		// empty case show the same unavailable toast.
		if (latitude != null && longitude != null) {

			if (!latitude.equalsIgnoreCase("")
					&& !longitude.equalsIgnoreCase("")) {
				searchField.setTag(new LatLng(Double.parseDouble(latitude),
						Double.parseDouble(longitude)));

				setupMap();
			} else {
				Toast.makeText(this, getString(Resources2.ResourceStrings.locationUnavailable),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, getString(Resources2.ResourceStrings.locationUnavailable),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override public final void showLocationNotFound() {
		// While the activity is paused no dialog fragment is shown.
		if (isPaused()) {
			return;
		}

		final MessageDialogFragment
				messageDialog = MessageDialogFragment.newInstance(
				getString(Resources2.ResourceStrings.locationNotFoundTitle),
				getString(Resources2.ResourceStrings.locationNotFoundMessage));
		messageDialog.show(getSupportFragmentManager(), "location_not_found");
	}

	@Override public final void setupAutocomplete() {
		// Init autocomplete helper
		placesHelper = new PlaceAutocompleteHelper(searchField, this);
		placesHelper.setPlaceSelectionListener(this);
		placesHelper.setFocusCallback(this);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// Only the toolbar's up arrow is handled here, and it finishes the activity. Other items
		// go to the superclass.
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		finish();
		return true;
	}

	@Override public final void showAddress(String address) {
		confirmButton.setEnabled(true);
		addressText.setText(address);
		addressText.setTag(address);
	}

	@Override public final void clearAddress() {
		confirmButton.setEnabled(false);
		addressText.setText("");
		addressText.setTag("");
	}

	public final void showConfirmation() {
		final FragmentManager fm = getSupportFragmentManager();
		final ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
				getString(Resources2.ResourceStrings.confirmTitle),
				getString(Resources2.ResourceStrings.confirmMessage),
				Resources2.Drawable2.confirmIcon);
		// The lambda captures the dialog so that confirmSelection can dismiss it.
		dialog.setConfirmListener(view -> confirmSelection(dialog, view));
		dialog.show(fm, "confirmation");
	}

	private void confirmSelection(ConfirmationDialogFragment dialog, View view) {
		// Before the camera has first gone idle there is no selection, so the tap does nothing and
		// the dialog stays open.
		if (selectedLatLng == null) {
			return;
		}
		final double latitude = selectedLatLng.latitude;
		final double longitude = selectedLatLng.longitude;
		final String address = addressText.getText().toString();
		// The coordinates go into the result as doubles under "latitude" and "longitude". The
		// extras this screen reads at start use the same keys but hold strings.
		setResult(RESULT_OK,
				new Intent().putExtra("latitude", latitude)
						.putExtra("longitude", longitude)
						.putExtra("address", address));
		//publish coordinates
		EventBus.getDefault().post(new LocationCoordinates(address, latitude, longitude));

		finish();

		dialog.dismiss();
	}

	@Override public final void onCameraIdle() {
		// Every camera stop replaces the selection, disables confirm and shows progress until the
		// presenter reports back.
		selectedLatLng = googleMap.getCameraPosition().target;
		confirmButton.setEnabled(false);
		showProgress(true);
		// The lookup runs 1000 ms later. Each idle posts its own lookup, and each lookup reads
		// selectedLatLng only when it fires, so several quick pans can produce several lookups
		// that all use the latest target.
		new Handler().postDelayed(this::moveCameraToSelected, 1000);
	}

	private void moveCameraToSelected() {
		// A lookup that fires while the activity is paused is dropped, and confirm stays disabled
		// until the next idle.
		if (isPaused()) {
			return;
		}
		presenter.resolveAddress(selectedLatLng.latitude, selectedLatLng.longitude);
	}

	@Override public final void onPlaceSelected(Place place) {

		// A place picked before the map is ready is ignored.
		if (this.googleMap == null) {
			return;
		}

		// The one-second camera move ends in onCameraIdle, which resolves the picked place the
		// same way as a manual pan. The keyboard is hidden once the animation finishes.
		this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(place.getLatLng()), 1000,
				new GoogleMap.CancelableCallback() {
					@Override public void onFinish() {
						final View view = getCurrentFocus();
						if (view != null) {
							KeyboardUtils.hideKeyboard(LocationActivity.this, view);
						}
					}
				});
	}

	@Override public final void onPlacesError() {
		if (isPaused()) {
			return;
		}

		showContentSnackbar(getString(Resources2.ResourceStrings.placesErrorMessage));
	}

	@Override public final void onPlacesEmpty() {
		showContentSnackbar(getString(Resources2.ResourceStrings.placesEmptyMessage));
	}

	@Override public final void showProgress(boolean show) {
		// The progress bar and the address text swap visibility, so only one of them shows at a
		// time.
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		addressText.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override public final void onAddressResolved(String address) {

		// A null or empty address falls back to the empty-places message. The text is shown only
		// in a snackbar and is not written to the address field.
		final String coordinates = TextUtils.isEmpty(address)
				? getString(Resources2.ResourceStrings.placesEmptyMessage) : address;

		showContentSnackbar(coordinates);
	}

	@Override public final void onFocusedView(AutoCompleteTextView view) {
		// The tag holds the starting coordinate. A latitude that DoubleUtils.isZero accepts counts
		// as unset, and the longitude is not checked. Otherwise the camera moves there over 1.5 s
		// and then zooms in one level over 0.8 s.
		final LatLng last = (LatLng) view.getTag();

		if (last == null) {
			return;
		}

		if (this.googleMap == null) {
			return;
		}

		if (!DoubleUtils.isZero(last.latitude)) {
			this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(last), 1500,
					new GoogleMap.CancelableCallback() {
						@Override public void onFinish() {
							googleMap.animateCamera(CameraUpdateFactory.zoomIn(), 800, null);
						}
					});
		}
	}

	@Override protected void onStart() {
		super.onStart();
		// The places connection follows the visible lifetime: it connects here and disconnects in
		// onStop. This depends on setupAutocomplete having created placesHelper before onStart.
		placesHelper.connect();
	}

	@Override protected void onStop() {
		super.onStop();
		placesHelper.disconnect();
	}

	// Clicks on the address text are consumed without further action.
	private static void onAddressClicked(View view) {}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
