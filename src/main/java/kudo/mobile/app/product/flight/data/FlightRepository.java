/*
 * Data contract for airports, countries, protips, the menu ticket item and airport search history.
 * Of the two implementations here, RemoteFlightRepository supports only the three list loads and
 * LocalFlightRepository everything else; the unsupported calls throw
 * UnsupportedOperationException. Results come through ListCallback or ResultCallback rather than
 * return values.
 */
package kudo.mobile.app.product.flight.data;

import java.util.List;

import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;

public interface FlightRepository {

  void loadAirports(ListCallback<FlightAirportItem2> callback);

  void loadCountries(ListCallback<FlightCountryItem> callback);

  void loadProtips(ListCallback<FlightProtips> callback);

  void loadMenuTickets(ResultCallback<MenuTicketItem> callback);

  void saveAirports(List<FlightAirportItem2> items);

  void saveCountries(List<FlightCountryItem> items);

  void saveProtips(List<FlightProtips> items);

  void findAirportByCode(String code, ResultCallback<FlightAirportItem2> callback);

  void cacheAirports(List<FlightAirportItem2> items);

  void addSearchHistory(FlightAirportItem2 item);

  void loadRecentAirports(ResultCallback<List<FlightAirportItem2>> callback);

  interface ListCallback<T> {

    void onItemsLoaded(List<T> items);
  }

  interface ResultCallback<T> {

    void onSuccess(T item);

    void onError(Exception e);
  }
}
