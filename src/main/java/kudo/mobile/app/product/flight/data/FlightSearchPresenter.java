/*
 * Queues one-way flight searches on a RequestDispatcher that startSearch creates, with one
 * SearchResultObserver per request forwarding its outcome to the caller's callback.
 * searchOneWayFlight needs startSearch to have run, because until then requestManager is null.
 */
package kudo.mobile.app.product.flight.data;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.ticket.flight.FlightSearchResult;
import kudo.mobile.app.rest.RequestController;
import kudo.mobile.app.rest.RequestDispatcher;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.TicketApi;

public final class FlightSearchPresenter implements FlightSearchContract {

  private TicketApi flightApi;
  private PausableHandler scheduler;

  private RequestDispatcher<FlightSearchResult> requestManager;

  public FlightSearchPresenter(TicketApi flightApi, PausableHandler scheduler) {

    this.flightApi = flightApi;
    this.scheduler = scheduler;
  }

  @Override
  public final void searchOneWayFlight(String origin, String destination, int adults, int children,
      int infants, String departure, String arrival, SearchResultCallback callback,
      RetryCallback retryCallback) {
    RetryableCall call =
        flightApi.searchOneWayFlight(origin, destination, adults, children, infants, departure,
            arrival);
    RequestController task =
        new RequestController<>(call, retryCallback);
    task.setListener(new SearchResultObserver(this, task, callback));

    requestManager.add(task);
  }

  @Override
  public final void cancelSearch() {
    // requestManager is null until startSearch, so calling this earlier does nothing.
    if (requestManager != null) {
      requestManager.cancelAll();
    }
  }

  @Override
  public final void retrySearch() {
    if (requestManager != null) {
      requestManager.dispatch();
    }
  }

  @Override
  public final void startSearch(int concurrencyLimit) {
    // Only the first call sets the concurrency limit; later calls cancel the current requests and
    // reuse the same dispatcher, so a different limit passed later is not applied.
    if (requestManager == null) {
      requestManager = new RequestDispatcher<>(concurrencyLimit, scheduler);
    } else {
      requestManager.cancelAll();
    }
  }
}
