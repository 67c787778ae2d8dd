/*
 * Contract for running one-way flight searches as a batch: startSearch must come first, then
 * searches are queued, and the batch can be retried or cancelled.
 */
package kudo.mobile.app.product.flight.data;

import kudo.mobile.app.entity.ticket.flight.FlightSearchResult;
import kudo.mobile.app.rest.RetryCallback;

public interface FlightSearchContract {

  void startSearch(int concurrencyLimit);

  void searchOneWayFlight(String origin, String destination, int adults, int children, int infants,
      String departure, String arrival, SearchResultCallback callback,
      RetryCallback retryCallback);

  void retrySearch();

  void cancelSearch();

  interface SearchResultCallback {

    void onSearchSucceeded(FlightSearchResult result);

    void onSearchFailed();
  }
}
