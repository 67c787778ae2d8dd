package kudo.mobile.sdk.phantom.onboarding.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kudo.mobile.sdk.phantom.base.BasePresenter;

/**
 * Presenter for the location step. It asks the view for permission, settings and updates in that
 * order, then turns coordinates into one display address.
 */
public final class LocationPresenter extends BasePresenter<LocationContract.LocationView>
    implements LocationContract.LocationPresenterContract {

  private Geocoder geocoder;

  LocationPresenter(LocationContract.LocationView locationView, Context context) {
    this.attachView(locationView);
    this.geocoder = new Geocoder(context, Locale.getDefault());
  }

  @Override
  public void startLocationFlow() {
    view.requestLocationPermission();
    view.checkLocationSettings();
    view.startLocationUpdates();
  }

  @Override
  public void showLoadingState() {
    view.showLoading();
  }

  @Override
  public void resolveAddress(double latitude, double longitude) {
    try {
      // Asks for at most one result, so only the first match is used. Geocoder.getFromLocation
      // blocks until the lookup returns.
      List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
      if (addressList.size() > 0) {
        Address address = addressList.get(0);

        // Missing lines become empty strings, so a two-line address still yields five fields and
        // three trailing spaces.
        final String addressString = String.format("%s %s %s %s %s",
            address.getAddressLine(0) != null ? address.getAddressLine(0) : "",
            address.getAddressLine(1) != null ? address.getAddressLine(1) : "",
            address.getAddressLine(2) != null ? address.getAddressLine(2) : "",
            address.getAddressLine(3) != null ? address.getAddressLine(3) : "",
            address.getAddressLine(4) != null ? address.getAddressLine(4) : "");

        // The format always adds separators, so only blank text means no address lines
        if (!addressString.trim().isEmpty()) {
          view.showAddress(addressString);
        } else {
          view.showEmptyAddress();
        }
        view.setLoading(false);

      } else {
        // No match clears the loading flag but shows neither an address nor the empty state.
        view.setLoading(false);
        view.hideLoading();
      }
    } catch (IOException e) {
      // The exception message can be null; the view decides how to show that.
      view.setLoading(false);
      view.showError(e.getMessage());
    }
  }
}
