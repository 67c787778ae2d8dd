package kudo.mobile.app.product.flight;

/**
 * View side of the passenger count screen, driven by FlightPassengerCountPresenter. The
 * increment/decrement calls move the view's own counters; the show calls draw a count.
 */
public interface PassengerCountContract {

  interface PassengerCountView {

    void setupActionBar();

    void showAdultCount(int adultCount);

    void showChildCount(int childCount);

    void showInfantCount(int infantCount);

    void decrementAdult();

    void incrementAdult();

    void decrementChild();

    void incrementChild();

    void decrementInfant();

    void incrementInfant();

    void showError(String message);

    void updateButtonIcons();
  }
}
