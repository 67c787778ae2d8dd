/*
 * Builds the flat list behind an airport picker from the database, and can also hand back the
 * whole cached airport table after a short delay. loadAirportList runs synchronously. It adds a
 * titled recent section and a titled popular section, then the airports from
 * getInternationalAirportItems(false) followed by those from (true), with a title row where each
 * new airport detail value first appears, and passes the result to the callback.
 * loadCachedAirports and cancelPendingLoad share delayedThread, the single pending delivery that a
 * newer load or a cancel interrupts.
 */
package kudo.mobile.app.product.flight.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemTitle;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.util.StringUtils;

public final class AirportListLoader implements AirportListContracts {

  private static AirportListLoader instance;
  private KudoDatabaseHelper database;

  private Thread delayedThread;

  private AirportListLoader(KudoDatabaseHelper database) {

    this.database = database;
  }

  /**
   * Only the first call creates the loader; later calls return that same instance and ignore their
   * database argument.
   */
  public static AirportListLoader getInstance(KudoDatabaseHelper database) {
    if (instance == null) {
      instance = new AirportListLoader(database);
    }

    return instance;
  }

  public final void loadAirportList(final ListResultCallback callback) {
    // result collects the final ordered rows, while airportItems holds both airport groups until
    // the title pass below merges them into result.
    final List result = new ArrayList();
    final List airportItems = new ArrayList<>();

    ListLoadedListener recentAirportListener =
        items -> addRecentSection(result, items);

    final List<FlightAirportItem2> recentAirports = database.getRecentAirportItems();
    if (recentAirports != null && !recentAirports.isEmpty()) {
      recentAirportListener.onListLoaded(recentAirports);
    }

    final ListLoadedListener popularAirportListener =
        items -> addPopularSection(result, items);

    final List<FlightAirportItem2> popularAirports = database.getPopularAirportItems();
    if (popularAirports != null && !popularAirports.isEmpty()) {
      popularAirportListener.onListLoaded(popularAirports);
    }

    ListLoadedListener firstGroupListener =
        items -> appendFirstAirportGroup(airportItems, items);

    final List<FlightAirportItem2> firstGroupAirportItems =
        database.getInternationalAirportItems(false);
    if (firstGroupAirportItems != null && !firstGroupAirportItems.isEmpty()) {
      firstGroupListener.onListLoaded(firstGroupAirportItems);
    }

    final ListLoadedListener secondGroupListener =
        items -> appendSecondAirportGroup(airportItems, items);

    final List<FlightAirportItem2> secondGroupAirportItems =
        database.getInternationalAirportItems(true);
    if (secondGroupAirportItems != null && !secondGroupAirportItems.isEmpty()) {
      secondGroupListener.onListLoaded(secondGroupAirportItems);
    }

    // a title row is inserted before the first airport of each airport detail group
    final Set seenAirportDetail = new HashSet<>();
    // Details A, A, B give: title A, item, item, title B, item. Only the first appearance of a
    // value gets a title, so a value that returns after a different one adds no second title and
    // its item follows the other group.
    for (Object item : airportItems) {
      FlightAirportItem2 flightAirportItem2 = (FlightAirportItem2) item;
      if (seenAirportDetail.add(flightAirportItem2.getAirportDetail())) {
        String title = flightAirportItem2.getAirportDetail().toLowerCase();
        result.add(new FlightAirportItemTitle(StringUtils.capitalizeWords(title)));
      }

      result.add(flightAirportItem2);
    }

    // The callback runs on the caller's thread, after every database read above has finished.
    callback.onResult(result);
  }

  private static void addRecentSection(List result, List items) {
    // An empty list adds neither the title nor any rows, so the section does not appear at all.
    if (!items.isEmpty()) {
      result.add(new FlightAirportItemTitle(
          KudoMobileApplication_.cancelNotifications().getString(R.string.recent_searches)));
      result.addAll(items);
    }
  }

  private static void addPopularSection(List result, List items) {
    if (!items.isEmpty()) {
      result.add(new FlightAirportItemTitle(
          KudoMobileApplication_.cancelNotifications().getString(R.string.popular_destinations)));
      result.addAll(items);
    }
  }

  private static void appendFirstAirportGroup(List result, List items) {
    if (!items.isEmpty()) {
      result.addAll(items);
    }
  }

  private static void appendSecondAirportGroup(List result, List items) {
    if (!items.isEmpty()) {
      result.addAll(items);
    }
  }

  public final void loadCachedAirports(final ListLoadedListener listener) {
    final List cachedAirports = database.getAirportItems();

    // With no cached rows no thread starts, the listener is never called, and a delivery already
    // pending is left running.
    if (cachedAirports != null && !cachedAirports.isEmpty()) {
      // Interrupting the older thread while it sleeps makes it return without delivering, so only
      // the latest request reaches its listener.
      if (delayedThread != null) {
        delayedThread.interrupt();
      }

      // delivers the cached list after a short delay unless cancelled meanwhile
      delayedThread = new Thread() {
        @Override
        public final void run() {
          try {
            Thread.sleep(300);
            if (interrupted()) {
              throw new InterruptedException();
            }
          } catch (InterruptedException e) {
            getClass().getSimpleName();
            // Reached when the thread is interrupted during or right after the 300 ms sleep; the
            // exception is reported, the interrupt flag is set again and the list is not
            // delivered.
            CrashReporter.reportException(e);

            Thread.currentThread().interrupt();
            return;
          }

          // Runs on the delayed thread rather than on the thread that called loadCachedAirports.
          listener.onListLoaded(cachedAirports);
        }
      };

      delayedThread.start();
    }
  }

  /**
   * Stops a delivery still waiting out its delay; once the listener has run, interrupting the
   * finished thread has no effect.
   */
  public final void cancelPendingLoad() {
    if (delayedThread != null) {
      delayedThread.interrupt();
    }
  }
}
