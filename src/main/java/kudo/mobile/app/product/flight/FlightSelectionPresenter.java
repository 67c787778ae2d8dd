/*
 * Handles a chosen departure flight and an optional return flight. It shows each flight's detail,
 * sums their final prices into a formatted string passed to showError, and merges the requirement
 * flags of both flights for the view. When created closed, validation shows the empty state
 * instead.
 */
package kudo.mobile.app.product.flight;

import java.util.HashMap;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;

final class FlightSelectionPresenter
    extends ValueHolder<FlightSelectionContract.FlightSelectionView> {

  /**
   * Read without null checks, so it must be non-null; a null returnFlight means only the departure
   * is used everywhere.
   */
  private FlightSchedule departureFlight;
  private FlightSchedule returnFlight;
  private boolean isClosed;

  FlightSelectionPresenter(FlightSelectionContract.FlightSelectionView flightSelectionView,
      FlightSchedule departureFlight, FlightSchedule returnFlight, boolean isClosed) {
    setValue(flightSelectionView);
    this.departureFlight = departureFlight;
    this.returnFlight = returnFlight;
    this.isClosed = isClosed;
  }

  public void showFlights() {
    value.showFlightDetail(departureFlight, false);
    if (returnFlight != null) {
      value.showFlightDetail(returnFlight, true);
    }
  }

  public void showTotalPrice() {
    double totalPrice = departureFlight.getFinalPrice();
    if (returnFlight != null) {
      totalPrice += returnFlight.getFinalPrice();
    }
    value.showError(NumberFormatUtils.formatCurrency(totalPrice));
  }

  public void validateRequirements() {
    if (isClosed){
      value.showEmpty();
    } else {
      boolean isDobRequired = departureFlight.isRequireDob();
      boolean isPassportRequired = departureFlight.isRequirePassport();
      boolean isNationalityRequired = departureFlight.isRequireNationality();

      if (returnFlight != null) {
        // A requirement holds if either flight needs it; e.g. departure false and return true
        // gives true.
        isDobRequired |= returnFlight.isRequireDob();
        isPassportRequired |= returnFlight.isRequirePassport();
        isNationalityRequired |= returnFlight.isRequireNationality();
      }

      // All three keys are always present, each holding true or false.
      HashMap<String, Boolean> requirementMap = new HashMap<>();
      requirementMap.put("REQUIRE_DOB", isDobRequired);
      requirementMap.put("REQUIRE_PASSPORT", isPassportRequired);
      requirementMap.put("REQUIRE_NATIONALITY", isNationalityRequired);

      value.showFlightsSelected(departureFlight, returnFlight, requirementMap);
    }
  }
}
