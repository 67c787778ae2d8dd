/*
 * Declares the two sides of the location screen's presenter and view pair. The view calls
 * PresenterActions, and the presenter calls ViewActions back to update the screen.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

public final class LocationContract {

  /**
   * LocationPresenter implements these actions and turns submit results and geocoding outcomes
   * into ViewActions calls.
   */
  interface PresenterActions {
    void init();

    void cancel();

    void submitLocation(double latitude, double longitude, String detail, String note);

    void reverseGeocode(double latitude, double longitude);
  }

  interface ViewActions {
    void showSetupPrompt();

    void showCancelled();

    void showLocation(double latitude, double longitude, String region);

    void showLoading(boolean loading);

    void showError(String error);

    void showPermissionDenied();

    void showServiceDisabled();

    void showAddress(String address);

    void showMap();

    void showNoAddress();

    void setButtonEnabled(boolean isEnabled);

    void showCurrentLocation();
  }
}
