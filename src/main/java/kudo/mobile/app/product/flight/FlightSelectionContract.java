/*
 * View callbacks for the flight selection screen: the chosen flights with passenger-data
 * requirements, details for each flight, a price string passed through showError, and an empty
 * state.
 */
package kudo.mobile.app.product.flight;

import java.util.HashMap;

import kudo.mobile.app.entity.ticket.flight.FlightSchedule;

final class FlightSelectionContract {

  interface FlightSelectionView {

    void showFlightsSelected(FlightSchedule departureFlight, FlightSchedule returnFlight,
        HashMap<String, Boolean> requirementMap);

    void showFlightDetail(FlightSchedule flight, boolean withReturn);

    void showError(String totalPrice);

    void showEmpty();
  }
}
