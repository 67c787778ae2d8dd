/*
 * Fronts a remote and a local FlightRepository. Airport, country and protip lists are fetched from
 * the remote source, written into the local one, and only then handed to the caller's callback.
 * Menu tickets, airport lookups by code, recent airports, search history and airport caching go
 * straight to the local repository. The three save methods refuse calls, so local writes happen
 * only as a side effect of a remote load. One shared instance is kept in a static field.
 */
package kudo.mobile.app.product.flight;

import java.util.List;

import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.product.flight.data.FlightRepository;

final class CachedFlightRepository implements FlightRepository {

  public static CachedFlightRepository instance;

  private final FlightRepository remoteRepository;
  private final FlightRepository localRepository;

  private CachedFlightRepository(FlightRepository remote, FlightRepository local) {
    this.remoteRepository = remote;
    this.localRepository = local;
  }

  /**
   * The arguments only matter on the first call; later calls return the existing instance and
   * ignore the repositories passed in.
   */
  public static CachedFlightRepository getInstance(FlightRepository remote, FlightRepository local) {
    if (instance == null) {
      instance = new CachedFlightRepository(remote, local);
    }
    return instance;
  }

  @Override
  public void loadAirports(final ListCallback<FlightAirportItem2> callback) {
    remoteRepository.loadAirports(new ListCallback<FlightAirportItem2>() {
      @Override
      public void onItemsLoaded(List<FlightAirportItem2> entities) {
        // Saving before forwarding means the local copy is already updated when the caller
        // receives the list; if the remote never invokes the callback, neither step happens.
        localRepository.saveAirports(entities);
        callback.onItemsLoaded(entities);
      }
    });
  }

  @Override
  public void loadCountries(final ListCallback<FlightCountryItem> callback) {
    remoteRepository.loadCountries(new ListCallback<FlightCountryItem>() {
      @Override
      public void onItemsLoaded(List<FlightCountryItem> entities) {
        localRepository.saveCountries(entities);
        callback.onItemsLoaded(entities);
      }
    });
  }

  @Override
  public void loadProtips(final ListCallback<FlightProtips> callback) {
    remoteRepository.loadProtips(new ListCallback<FlightProtips>() {
      @Override
      public void onItemsLoaded(List<FlightProtips> entities) {
        localRepository.saveProtips(entities);
        callback.onItemsLoaded(entities);
      }
    });
  }

  @Override
  public void loadMenuTickets(ResultCallback<MenuTicketItem> callback) {
    // Read from the local store only, with no remote fetch.
    localRepository.loadMenuTickets(callback);
  }

  @Override
  public void findAirportByCode(String code, ResultCallback<FlightAirportItem2> callback) {
    localRepository.findAirportByCode(code, callback);
  }

  @Override
  public void saveAirports(List<FlightAirportItem2> flightAirportItemList) {
    // Outside writes are rejected, so data reaches the local store only through the load methods
    // above.
    throw new UnsupportedOperationException();
  }

  @Override
  public void saveCountries(List<FlightCountryItem> flightCountryItemList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void saveProtips(List<FlightProtips> flightProtipsList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void cacheAirports(List<FlightAirportItem2> airports) {
    localRepository.cacheAirports(airports);
  }

  @Override
  public void addSearchHistory(FlightAirportItem2 airport) {
    localRepository.addSearchHistory(airport);
  }

  @Override
  public void loadRecentAirports(ResultCallback<List<FlightAirportItem2>> callback) {
    localRepository.loadRecentAirports(callback);
  }

}
