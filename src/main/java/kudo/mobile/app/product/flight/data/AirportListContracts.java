/*
 * Callback types for AirportListLoader: one receives the finished mixed list, the other a plain
 * airport list.
 */
package kudo.mobile.app.product.flight.data;

import java.util.List;

import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;

public interface AirportListContracts {

  interface ListResultCallback {

    void onResult(List items);
  }

  interface ListLoadedListener {

    void onListLoaded(List<FlightAirportItem2> items);
  }
}
