/*
 * Serves the flight data kept in the local database: the menu ticket item, saved airports,
 * countries and protips, airport lookups by code and search history. Everything runs synchronously
 * on the caller's thread, so callbacks fire before the method returns. The three list loads are
 * not supported here and throw.
 */
package kudo.mobile.app.product.flight.data;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemHistory2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class LocalFlightRepository implements FlightRepository {

  private static LocalFlightRepository instance;
  private KudoDatabaseHelper database;

  private LocalFlightRepository(KudoDatabaseHelper database) {
    this.database = database;
  }

  /**
   * Only the first call creates the repository; later calls return it and ignore their database
   * argument.
   */
  public static LocalFlightRepository getInstance(KudoDatabaseHelper database) {
    if (instance == null) {
      instance = new LocalFlightRepository(database);
    }
    return instance;
  }

  @Override
  public final void loadAirports(ListCallback<FlightAirportItem2> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void loadCountries(ListCallback<FlightCountryItem> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void loadProtips(ListCallback<FlightProtips> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void loadMenuTickets(ResultCallback<MenuTicketItem> callback) {
    try {
      // Reads the item with the fixed id 1904; a SQLException goes to onError instead of being
      // thrown.
      MenuTicketItem item = database.getMenuTicketItem(1904);
      callback.onSuccess(item);
    } catch (SQLException e) {
      callback.onError(e);
    }
  }

  @Override
  public final void saveAirports(List<FlightAirportItem2> items) {
    try {
      database.replaceAirportItems2(items);
    } catch (SQLException sqlEx) {
      // The error is only logged, so the caller cannot tell a failed replace from a successful
      // one; saveCountries and saveProtips behave the same way.
      CrashReporter.logError(sqlEx);
    }
  }

  @Override
  public final void saveCountries(List<FlightCountryItem> items) {
    try {
      database.replaceCountryItems(items);
    } catch (SQLException sqlEx) {
      CrashReporter.logError(sqlEx);
    }
  }

  @Override
  public final void saveProtips(List<FlightProtips> items) {
    try {
      database.replaceFlightProtips(items);
    } catch (SQLException sqlEx) {
      CrashReporter.logError(sqlEx);
    }
  }

  @Override
  public final void findAirportByCode(String code, ResultCallback<FlightAirportItem2> callback) {
    FlightAirportItem2 item = database.findAirportItemByCode(code);
    // An unknown code calls neither onSuccess nor onError, so the caller hears nothing back.
    if (item != null) {
      callback.onSuccess(item);
    }
  }

  @Override
  public final void cacheAirports(List<FlightAirportItem2> items) {
    // Unlike the save methods nothing is caught here, so any exception from the insert reaches the
    // caller.
    database.insertAirportItems2(items);
  }

  @Override
  public final void addSearchHistory(FlightAirportItem2 item) {
    // Each call writes a new history row built from the airport by FlightAirportItemHistory2.from.
    database.getRuntimeExceptionDao(FlightAirportItemHistory2.class)
        .create(FlightAirportItemHistory2.from(item));
  }

  @Override
  public final void loadRecentAirports(ResultCallback<List<FlightAirportItem2>> callback) {
    // At most the first two history entries, in the order getRecentAirportHistory returns them,
    // are looked up by code: one entry gives one airport, none gives an empty list. A code with no
    // match adds null, since findAirportItemByCode can return null.
    List<FlightAirportItem2> recentAirports = new ArrayList<>();
    List<FlightAirportItemHistory2> recentItems = database.getRecentAirportHistory();
    if (!recentItems.isEmpty()) {
      recentAirports.add(database.findAirportItemByCode(recentItems.get(0).getAirportCode()));
      if (recentItems.size() > 1) {
        recentAirports.add(database.findAirportItemByCode(recentItems.get(1).getAirportCode()));
      }
    }

    callback.onSuccess(recentAirports);
  }
}
