/*
 * Contract for asynchronous lowest-price lookups between two places over a date range, answered as
 * a String-to-Double map.
 */
package kudo.mobile.app.product.flight.data;

import java.util.HashMap;

public interface FlightPriceSource {

  void loadLowestPrice(String origin, String destination, String startDate, String endDate,
      PriceMapCallback callback);

  interface PriceMapCallback {

    void onPricesLoaded(HashMap<String, Double> map);
  }
}
