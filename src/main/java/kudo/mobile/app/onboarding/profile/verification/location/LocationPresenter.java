/*
 * Presenter for the location screen. It sends submissions through LocationRepository, turns each
 * callback outcome into view updates, and reverse-geocodes coordinates with the platform Geocoder
 * to show a readable address. The view is stored through ValueHolder and read back as value, so it
 * must be set before any action method runs.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.base.ValueHolder;

public final class LocationPresenter extends ValueHolder<LocationContract.ViewActions> implements LocationContract
    .PresenterActions {

  LocationRepository repository;
  private Geocoder geocoder;
  private KudoMobileApplication application;

  /**
   * The view is set first so that later calls on value have a target. The Geocoder uses the
   * application context and the device's default locale for its address text.
   */
  LocationPresenter(LocationContract.ViewActions view, LocationRepository repository) {
    setValue(view);

    application = KudoMobileApplication_.getInstance();
    this.geocoder = new Geocoder(application, Locale.getDefault());
    this.repository = repository;
  }

  @Override public void init() {
    value.showCurrentLocation();
    value.showMap();
    value.showSetupPrompt();
  }

  @Override public void cancel() {
    value.showCancelled();
  }

  @Override public void submitLocation(double lat, double lng, String detail, String note) {
    // Loading is switched on here. Each of the five callback branches switches it off before
    // showing its own outcome, so every path ends the loading state.
    value.showLoading(true);

    repository.submitLocation(lat, lng, detail, note, new LocationSubmitter.SubmitCallback() {
      @Override public void onSuccess(double lat, double lng, String detail) {
        value.showLoading(false);
        value.showLocation(lat, lng, detail);
      }

      @Override public void onError(String error) {
        value.showLoading(false);
        value.showError(error);
      }

      // An empty outcome reaches the view as showError with a null message.
      @Override public void onEmpty() {
        value.showLoading(false);
        value.showError(null);
      }

      // The unavailable outcome is shown as a permission-denied state, and the timeout outcome
      // below is shown as service-disabled.
      @Override public void onUnavailable() {
        value.showLoading(false);
        value.showPermissionDenied();
      }

      @Override public void onTimeout() {
        value.showLoading(false);
        value.showServiceDisabled();
      }
    });
  }

  @Override public void reverseGeocode(double lat, double lng) {
    try {
      List<Address> results = geocoder.getFromLocation(lat, lng, 1);
      if (results != null && results.size() > 0) {
        Address current = results.get(0);
        String address = String.format("%s %s %s %s %s",
            current.getAddressLine(0) != null ? current.getAddressLine(0) : "",
            current.getAddressLine(1) != null ? current.getAddressLine(1) : "",
            current.getAddressLine(2) != null ? current.getAddressLine(2) : "",
            current.getAddressLine(3) != null ? current.getAddressLine(3) : "",
            current.getAddressLine(4) != null ? current.getAddressLine(4) : "");
        value.showAddress(address);
        value.setButtonEnabled(false);
      } else {
        value.setButtonEnabled(false);
        value.showNoAddress();
      }
    } catch (IOException e) {
      value.setButtonEnabled(false);
      value.showError(e.getMessage());
    }
  }
}
