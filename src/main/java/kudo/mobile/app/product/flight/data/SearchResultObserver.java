/*
 * Bridges one flight search request to the caller's SearchResultCallback: each outcome goes first
 * to the RequestController.ListenerAdapter base and then to the callback. onError and onFailure
 * both become onSearchFailed, so the status, message and exception do not reach the callback.
 */
package kudo.mobile.app.product.flight.data;

import kudo.mobile.app.entity.ticket.flight.FlightSearchResult;
import kudo.mobile.app.rest.RequestController;

final class SearchResultObserver extends RequestController.ListenerAdapter<FlightSearchResult> {

  final FlightSearchPresenter presenter;

  final FlightSearchContract.SearchResultCallback callback;

  SearchResultObserver(FlightSearchPresenter presenter,
      RequestController task, FlightSearchContract.SearchResultCallback callback) {
    super(task);
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(FlightSearchResult result) {
    super.onSuccess(result);

    callback.onSearchSucceeded(result);
  }

  @Override
  public final void onError(int errorStatus, String errorMessage) {
    super.onError(errorStatus, errorMessage);

    callback.onSearchFailed();
  }

  @Override
  public final void onFailure(Throwable t) {
    super.onFailure(t);

    callback.onSearchFailed();
  }
}
