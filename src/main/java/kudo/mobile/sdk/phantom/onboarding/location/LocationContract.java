package kudo.mobile.sdk.phantom.onboarding.location;

/**
 * Contract between the map screen and its presenter: what each asks the other to do.
 */
public interface LocationContract {

    interface LocationView {

        void setupActionBar();

        void setupAutocomplete();

        void checkPlayServices();

        void loadSavedLocation();

        void showLocationNotFound();

        void showAddress(String address);

        void clearAddress();

        void showProgress(boolean show);

        void onAddressResolved(String address);
    }

    interface LocationPresenterContract {

        void startLocationFlow();

        void showLoadingState();

        void resolveAddress(double latitude, double longitude);
    }
}
