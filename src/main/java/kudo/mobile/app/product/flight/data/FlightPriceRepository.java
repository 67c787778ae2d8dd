/*
 * Fetches lowest prices for a route and date range through KudoApi and passes the price map to the
 * callback. Only a successful response reaches the callback; on an error status or a failure it is
 * never called.
 */
package kudo.mobile.app.product.flight.data;

import java.util.HashMap;

import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;

public final class FlightPriceRepository implements FlightPriceSource {

  /**
   * Package-visible and not final, so it can be replaced after construction.
   */
  KudoApi flightService;

  public FlightPriceRepository(KudoApi flightService) {

    this.flightService = flightService;
  }

  @Override
  public final void loadLowestPrice(String origin, String destination, String startDate,
      String endDate, PriceMapCallback callback) {
    flightService.getFlightLowestPrice(origin, destination, startDate, endDate).enqueue(
        new ResultCallback<HashMap<String, Double>>() {
          @Override
          public final void onSuccess(HashMap<String, Double> prices) {
            // A wrong key or value type shows up later as ClassCastException where the map is read.
            callback.onPricesLoaded(prices);
          }

          // failures are ignored
          @Override
          public final void onError(int errorStatus, String errorMessage) {
          }

          @Override
          public final void onFailure(Throwable t) {
          }
        }, null);
  }
}
