package kudo.mobile.sdk.phantom.onboarding.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kudo.mobile.sdk.phantom.base.BasePresenter;

/**
 * Presenter for the location step. It has the view set up its action bar and place search, then
 * check Play services (which asks for the permission), and turns coordinates into one display
 * address.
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
    view.setupActionBar();
    view.setupAutocomplete();
    view.checkPlayServices();
  }

  @Override
  public void showLoadingState() {
    view.loadSavedLocation();
  }

  @Override
  public void resolveAddress(double latitude, double longitude) {
    try {
      // Asks for at most one result, so only the first match is used. Geocoder.getFromLocation
      // blocks until the lookup returns.
      List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
      if (addressList != null && addressList.size() > 0) {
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
          view.clearAddress();
        }
        view.showProgress(false);

      } else {
        // No match clears the loading flag and tells the user the location was not found.
        view.showProgress(false);
        view.showLocationNotFound();
      }
    } catch (IOException e) {
      // The exception message can be null; the view decides how to show that.
      view.showProgress(false);
      view.onAddressResolved(e.getMessage());
    }
  }
}
