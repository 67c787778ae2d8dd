/*
 * Reacts to airport search input by driving the view and an airport loader. An empty query
 * restores the full list, hides the progress and empty indicators, closes the keyboard and cancels
 * any pending load. A non-empty query asks the loader for cached airports and hands them, with the
 * trimmed query, to the view. The view is stored through setValue in the constructor and read back
 * as the inherited value field, so every method depends on that call.
 */
package kudo.mobile.app.product.flight;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.product.flight.data.AirportListContracts;
import kudo.mobile.app.product.flight.data.AirportListLoader;

final class AirportSearchPresenter extends ValueHolder<AirportSearchContract.AirportSearchView> {

  private AirportListLoader airportRepository;

  AirportSearchPresenter(AirportSearchContract.AirportSearchView airportSearchView,
      AirportListLoader airportRepository) {
    setValue(airportSearchView);
    this.airportRepository = airportRepository;
  }

  public void onSearchTextChanged(CharSequence charSequence) {
    // Trimming means input made only of spaces counts as an empty query.
    final String query = charSequence.toString().trim();
    if (TextUtils.isEmpty(query)) {
      value.setEmptyVisible(false);
      value.showAirports(loadAllAirports());
      value.setProgressVisible(false);
      value.hideKeyboard();
      airportRepository.cancelPendingLoad();
    } else {
      value.setEmptyVisible(true);
      airportRepository.loadCachedAirports(
          new AirportListContracts.ListLoadedListener() {

            @Override
            public void onListLoaded(List<FlightAirportItem2> list) {
              value.showSearchResults(list);
              value.showSearchText(query);
            }
          });
    }
  }

  public void onResultCountChanged(int itemCount) {
    if (itemCount <= 0) {
      value.setProgressVisible(true);
    } else {
      value.setProgressVisible(false);
    }
  }

  public void refresh() {
    value.showAirports(loadAllAirports());
  }

  /**
   * The list is returned right after the load request, so it holds whatever the callback has added
   * by the time the caller reads it.
   */
  private List loadAllAirports() {
    final List airports = new ArrayList();
    airportRepository.loadAirportList(new AirportListContracts.ListResultCallback() {

      @Override
      public void onResult(List list) {
        airports.addAll(list);
      }
    });

    return airports;
  }
}
