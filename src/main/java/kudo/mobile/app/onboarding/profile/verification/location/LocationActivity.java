/*
 * Lets the user pick a location by panning a Google map or choosing an autocomplete place, and
 * hands the chosen point to a LocationContract presenter. The search box's tag holds the starting
 * LatLng that onMapReady moves the camera to. It is filled from a location event, from the user's
 * stored store address, or from coordinates saved in storage. Each time the camera stops, its
 * center becomes latLng and is reverse geocoded one second later; presenter results come back
 * through the show* view methods. On a successful submit, showLocation returns latitude, longitude
 * and address as the activity result, posts LocationCoordinates on the EventBus and finishes.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.entity.session.UserTiered;
import kudo.mobile.app.event.LocationBodyHolder;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AutoCompleteHelper;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.sdk.phantom.location.LocationCoordinates;

import org.parceler.Parcels;

public class LocationActivity
    extends BaseLocationActivity implements GoogleMap.OnCameraIdleListener, OnMapReadyCallback, LocationContract.ViewActions,
    AutoCompleteHelper.AutoCompleteListener, AutoCompleteHelper.FallbackListener {

  AutoCompleteTextView searchBox;

  KudoTextView addressView;

  ImageView checkView;

  ProgressBar progressBar;

  /**
   * Parcelable from the "userExtra" intent extra; parseUserTiered unwraps it into userTiered.
   */
  Parcelable userExtra;

  /**
   * Camera center from the latest onCameraIdle; null until the map has stopped moving once, and
   * read by the confirm button and by onEvent.
   */
  LatLng latLng;
  LocationContract.PresenterActions presenter;
  private AutoCompleteHelper autoCompleteHelper;
  private SupportMapFragment mapFragment;
  private GoogleMap googleMap;
  private UserTiered userTiered;

  final void parseUserTiered() {
    userTiered = Parcels.unwrap(userExtra);
  }

  public final void initPresenter() {
    getMainHandler();
    // init is called last so the presenter starts with both the view and the repository in place.
    final LocationRepository repository =
        LocationRepository.getInstance(KudoMobileApplication_.cancelNotifications().getUserApi(), getMainHandler());
    this.presenter = new LocationPresenter(this, repository);
    this.presenter.init();
  }

  /**
   * Only configures the action bar with up navigation, a back icon and the page title; the map
   * itself is attached in setupMap.
   */
  @Override @SuppressLint("PrivateResource") public final void showMap() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
      actionBar.setTitle(R.string.page_title_location);
    }
  }

  @Override public final void showCurrentLocation() {
    boolean proceed = true;
    final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    if (availability != null) {
      final int code = availability.isGooglePlayServicesAvailable(this);
      // A code of 0 means Play services are usable; a user-resolvable error also shows Google's
      // own error dialog before the closing dialog below.
      if (code != 0) {
        if (availability.isUserResolvableError(code)) {
          availability.getErrorDialog(this, code, 0).show();
        }
        proceed = false;
      }
    }
    if (proceed) {
      checkLocationPermission();
      presenter.cancel();
    } else {
      // The only button finishes the activity, since the map cannot work without Play services.
      showFragmentDialog(true, getString(R.string.caution), getString(R.string.google_api_service_error),
          getString(R.string.close_location), null,
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              finish();
            }
          }, false);
    }
  }

  /**
   * EventBus handler, active only between onStart and onStop; the new fix becomes the map's
   * starting point and is saved for later sessions.
   */
  public void onEvent(LocationBodyHolder location) {
    searchBox.setTag(new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude()));
    saveLocation(location);
    setupMap();
    // Auto-submits with flag "0" only when the user has no stored pin; the camera center is
    // preferred, and the event's fix is used when the camera has not stopped yet.
    if (userTiered != null && (userTiered.getStoreAddress() == null
        || userTiered.getStoreAddress().getPinLocation() == null)) {
      final LatLng target = latLng != null ? latLng : (LatLng) searchBox.getTag();
      presenter.submitLocation(target.latitude, target.longitude, "0", addressView.getText().toString());
    }
  }

  private void setupMap() {
    // The null check attaches the map once; later events change the tag, but onMapReady has
    // already read it, so the camera does not move.
    if (mapFragment == null) {
      mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
      mapFragment.getMapAsync(LocationActivity.this);
      addressView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
    }
  }

  @Override public final void showCancelled() {
    // The store address counts as missing when absent, when either coordinate is empty, or when
    // either is "0"; for example latitude "-6.2" with longitude "0" falls through to the saved
    // storage pair.
    boolean hasNullInitialLocation = userTiered == null || userTiered.getStoreAddress() == null
        || ((TextUtils.isEmpty(userTiered.getStoreAddress().getLatitude()) || TextUtils.isEmpty(
            userTiered.getStoreAddress().getLongitude())) || ((userTiered.getStoreAddress()
        .getLatitude()
        .equalsIgnoreCase("0") || userTiered.getStoreAddress().getLongitude().equalsIgnoreCase("0"))));
    if (!hasNullInitialLocation) {
      final double latitude = Double.parseDouble(userTiered.getStoreAddress().getLatitude());
      final double longitude = Double.parseDouble(userTiered.getStoreAddress().getLongitude());
      searchBox.setTag(new LatLng(latitude, longitude));
      setupMap();
    } else if (hasSavedLocation()) {
      final double latitude = Double.parseDouble(storage.getLocationLatitude().get());
      final double longitude = Double.parseDouble(storage.getLocationLongitude().get());
      searchBox.setTag(new LatLng(latitude, longitude));
      setupMap();
    }
  }

  @Override public final void showNoAddress() {
    // Skipped while finishing, so no dialog is shown on a closing activity.
    if (isFinishing()) {
      return;
    }
    ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(getString(R.string.oops),
        getString(R.string.location_not_found), 6);
    dialog.show(getSupportFragmentManager(), "location_not_found");
  }

  @Override public final void showSetupPrompt() {
    // onStart and onStop call start and stop on this helper, so this method must run before the
    // activity starts.
    autoCompleteHelper = new AutoCompleteHelper(searchBox);
    autoCompleteHelper.setFallbackListener(this);
    autoCompleteHelper.setAddressSelectListener(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without inflating anything, so the action bar shows no menu items.
    return true;
  }

  @Override public final void showAddress(final String address) {
    // A null or empty address disables the confirm check and clears both text and tag.
    if (!TextUtils.isEmpty(address)) {
      checkView.setEnabled(true);
      addressView.setText(address);
      addressView.setTag(address);
    } else {
      checkView.setEnabled(false);
      addressView.setText("");
      addressView.setTag("");
    }
  }

  @Override public final void showLocation(final double latitude, final double longitude, final String address) {
    // Callers read the keys "latitude", "longitude" and "address" from the result intent.
    setResult(Activity.RESULT_OK,
        new Intent().putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("address", address));
    EventBus.getDefault().post(new LocationCoordinates(address, latitude, longitude));
    finish();
  }

  @Override public final void onCameraIdle() {
    // setButtonEnabled(true) shows the progress bar and hides the address while the lookup is
    // pending.
    latLng = googleMap.getCameraPosition().target;
    setButtonEnabled(true);
    // Each stop posts its own task and none is cancelled; because the runnable reads the latLng
    // field when it runs, overlapping tasks all geocode the latest center.
    final Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        presenter.reverseGeocode(latLng.latitude, latLng.longitude);
      }
    }, 1000L);
  }

  @Override public final void onMapReady(final GoogleMap googleMap) {
    this.googleMap = googleMap;
    // The tag must already hold a LatLng here, because it is read only once for the initial camera
    // move.
    final LatLng latLng = (LatLng) searchBox.getTag();
    this.googleMap.getUiSettings().setZoomControlsEnabled(false);
    this.googleMap.clear();
    this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng));
    this.googleMap.setOnCameraIdleListener(this);
    // Confirm stays disabled until showAddress receives a non-empty address.
    checkView.setEnabled(false);
  }

  @Override public final void onPlaceSelected(final Place place) {
    // Selections made before the map is ready are ignored.
    if (googleMap == null) {
      return;
    }
    // The camera pans over 1000 ms, and the keyboard is hidden only after the pan finishes.
    googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(place.getLatLng()), 1000, new GoogleMap.CancelableCallback() {
      @Override public void onFinish() {
        final View focused = getCurrentFocus();
        if (focused != null) {
          KeyboardUtils.hideKeyboard(LocationActivity.this, focused);
        }
      }
    });
  }

  @Override public final void showTimeoutError() {
    if (!isFinishing()) {
      showMessage(getString(R.string.connection_timeout_message));
    }
  }

  @Override public final void showGenericError() {
    showMessage(getString(R.string.generic_error_message));
  }

  @Override public final void showLoading(boolean visible) {
    if (visible) {
      showLoading(getString(R.string.location_update));
    } else {
      // Hiding the loading state calls refreshView.
      refreshView();
    }
  }

  @Override public final void setButtonEnabled(boolean enabled) {
    // true shows the progress bar and hides the address; false does the reverse.
    progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    addressView.setVisibility(!enabled ? View.VISIBLE : View.GONE);
  }

  @Override public final void showError(String message) {
    // A null or empty message falls back to the generic text.
    showMessage(TextUtils.isEmpty(message) ? getString(R.string.generic_error_message) : message);
  }

  @Override public final void showPermissionDenied() {
    showMessage(getString(R.string.no_internet_access));
  }

  @Override public final void showServiceDisabled() {
    showMessage(getString(R.string.connection_timeout_message));
  }

  @Override public final void onFallback(final AutoCompleteTextView view) {
    final LatLng latLng = (LatLng) view.getTag();
    if (latLng == null) {
      return;
    }
    if (googleMap == null) {
      return;
    }
    // A latitude within 1e-8 of zero is treated as unset; for example (0.0, 106.8) is skipped,
    // while (-6.2, 106.8) pans for 1500 ms and then zooms in over 800 ms.
    if (Math.abs(latLng.latitude - 0) >= 1e-08) {
      googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng), 1500, new GoogleMap.CancelableCallback() {
        @Override public void onFinish() {
          googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomIn(), 800, null);
        }
      });
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // The isRegistered guard keeps register from running twice for the same activity.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // Needs the helper created in showSetupPrompt.
    autoCompleteHelper.start();
  }

  @Override protected void onStop() {
    super.onStop();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    autoCompleteHelper.stop();
  }
}
