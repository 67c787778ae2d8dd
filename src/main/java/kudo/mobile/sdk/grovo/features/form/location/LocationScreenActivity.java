/*
 * Lets the user pick a location on a map and confirm it, returning the coordinates and a readable
 * address to the caller. The starting LatLng arrives as an extra, the map fragment is looked up
 * once in initViews, and onMapReady centres the camera on that point. Each time the camera stops,
 * the new centre becomes the current location and is reverse-geocoded after a one-second delay,
 * and the address shows in the title text. On confirmation, a dialog's positive button puts
 * latitude, longitude and the shown address into the result and closes the screen.
 */
package kudo.mobile.sdk.grovo.features.form.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.AppResources.AppLayouts;
import kudo.mobile.sdk.grovo.AppResources.AppStrings;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.binding.CardBaseBinding;
import kudo.mobile.sdk.grovo.dialog.ClickListener;
import kudo.mobile.sdk.grovo.dialog.ConfirmDialog;

public class LocationScreenActivity extends KudoBaseGrovoActivity<CardBaseBinding, BaseViewModel> implements GoogleMap.OnCameraIdleListener,
    OnMapReadyCallback, ClickListener, ExtrasReceiver {

  /**
   * Built in onCreate with the device's default locale, so address lines come back in that
   * language.
   */
  private Geocoder geocoder;
  /**
   * Starts as the extra passed in and is then replaced by every camera-idle target, so on confirm
   * it holds the map centre last seen at rest.
   */
  private LatLng location;
  private GoogleMap map;
  private SupportMapFragment mapFragment;

  @Override public final int getLayoutId() {
    return AppLayouts.activityLocationScreen;
  }

  @Override public final int getBindingVariable() {
    // No generic binding variable; onCreate binds the screen itself through setItem instead.
    return -1;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBinding().setItem(this);
    geocoder = new Geocoder(this, Locale.getDefault());
  }

  @Override public final void onExtrasReceived(Bundle extras) {
    // A missing key leaves location null, which initViews reports with the not-found snackbar.
    location = (LatLng) extras.get("location_latlong");
  }

  @Override protected final void initData() {
    getBinding().toolbarInclude.titleText.setText(getString(AppStrings.locationTitle));
  }

  @Override protected final void initViews() {

    if (location == null) {
      showAddressError();
    }

    // The null check keeps a later initViews call from requesting the map again.
    if (mapFragment == null) {
      mapFragment = (SupportMapFragment) getSupportFragmentManager()
          .findFragmentById(AppResources.ViewIds.map);
      mapFragment.getMapAsync(this);
    }
  }

  // Map is ready: centre it on the given location and listen for camera changes.
  @Override public final void onMapReady(GoogleMap googleMap) {
    map = googleMap;

    map.getUiSettings()
        .setZoomControlsEnabled(false);

    map.clear();
    map.moveCamera(CameraUpdateFactory.newLatLng(location));
    googleMap.setOnCameraIdleListener(this);
  }

  // Map camera callback: takes the camera target and looks up its address after a delay.
  @Override public final void onCameraIdle() {
    location = map.getCameraPosition().target;
    setLoading(true);
    // The geocode runs one second later on the current thread's looper and reads location then, so
    // a newer camera target set in that second is the one looked up.
    new Handler().postDelayed(this::reverseGeocode, 1000);
  }

  private void reverseGeocode() {
    double latitude = location.latitude;
    double longitude = location.longitude;
    List<Address> addresses;

    try {
      // Asks for at most one result; a network or service failure lands in the IOException branch
      // below.
      addresses = geocoder.getFromLocation(latitude, longitude, 1);
      if (addresses != null && addresses.size() > 0) {
        Address address = addresses.get(0);
        // Joins the first five address lines with single spaces and turns missing lines into empty
        // strings, so "A", "B" and three missing lines give "A B" followed by three spaces.
        String addressString = String.format("%s %s %s %s %s",
            address.getAddressLine(0) != null ? address.getAddressLine(0) : "",
            address.getAddressLine(1) != null ? address.getAddressLine(1) : "",
            address.getAddressLine(2) != null ? address.getAddressLine(2) : "",
            address.getAddressLine(3) != null ? address.getAddressLine(3) : "",
            address.getAddressLine(4) != null ? address.getAddressLine(4) : "");

        getBinding().titleText.setText(addressString);
        setLoading(false);
      } else {
        setLoading(false);
        showAddressError();
      }
    } catch (IOException ignored) {
      setLoading(false);
      showAddressError();
    }
  }

  private void showAddressError() {
    showSnackbar(getBinding().actionContainer, getString(AppStrings.locationNotFound));
  }

  /**
   * The loading bar and the address text are always shown opposite each other.
   */
  private void setLoading(boolean isLoading) {
    getBinding().loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    getBinding().titleText.setVisibility(isLoading ? View.GONE : View.VISIBLE);
  }

  @Override public final void onDismiss() {
    // Closes without calling setResult, so the caller gets the activity's default cancelled
    // result.
    finish();
  }

  private void dismissDialog(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        setResult(Activity.RESULT_OK, new Intent()
            .putExtra("location_map_latitude", location.latitude)
            .putExtra("location_map_longitude", location.longitude)
            .putExtra("location_map_address", getBinding().titleText.getText()));
        finish();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        dialog.dismiss();
        break;
    }
  }

  @Override public final void onConfirm() {
    final ConfirmDialog dialog =
        ConfirmDialog.newInstance(getString(AppStrings.confirmLocationTitle),
            getString(AppStrings.confirmLocationMessage),
            getResources().getString(AppStrings.dialogPositive),
            getResources().getString(AppStrings.dialogNegative));
    dialog.setListener(this::dismissDialog);
    dialog.show(getSupportFragmentManager(), "confirmation");
  }
}
