/*
 * Converts between checkbox states and filter lists for the flight filter screen, holding the view
 * in the inherited value field. The collect and sort methods hand their result to the callback
 * before returning. The apply and showAirlines methods call the view's check and addAirline
 * methods.
 */
package kudo.mobile.app.product.flight.flightfilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.TicketDay;
import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;

public final class FlightFilterPresenterImpl extends ValueHolder<FlightFilterContract.FlightFilterView>
    implements FlightFilterContract.FlightFilterPresenter {

  public FlightFilterPresenterImpl(FlightFilterContract.FlightFilterView view) {
    setValue(view);
  }

  @Override public void collectTimes(boolean morning, boolean noon, boolean afternoon, boolean night, TimesCallback callback) {
    List<TicketTime> times = new ArrayList<>();

    // Times are added in the order morning, noon, afternoon, night, whatever order the screen
    // lists them in.
    if (morning) times.add(new TicketTime(TicketDay.MORNING));
    if (noon) times.add(new TicketTime(TicketDay.NOON));
    if (afternoon) times.add(new TicketTime(TicketDay.AFTERNOON));
    if (night) times.add(new TicketTime(TicketDay.NIGHT));

    callback.onTimesCollected(times);
  }

  @Override public void collectDurations(boolean direct, boolean transit, DurationsCallback callback) {
    List<TicketDuration> durations = new ArrayList<>();

    if (direct) durations.add(TicketDuration.LANGSUNG);
    if (transit) durations.add(TicketDuration.TRANSIT);

    callback.onDurationsCollected(durations);
  }

  /**
   * Sorts the caller's list in place with case-sensitive String.compareTo on carrier names, then
   * passes that same list to the callback.
   */
  @Override public void sortAirlines(List<FlightHandler> unsortedAirlines, final AirlinesSortedCallback airlinesSortedCallback) {
    Collections.sort(unsortedAirlines, new Comparator() {
      @Override public int compare(Object lhs, Object rhs) {
        FlightHandler flight1 = (FlightHandler) lhs;
        FlightHandler flight2 = (FlightHandler) rhs;

        return flight1.getCarrierName().compareTo(flight2.getCarrierName());
      }
    });

    airlinesSortedCallback.onAirlinesSorted(unsortedAirlines);
  }

  @Override public void applyDurations(List<TicketDuration> durations) {
    for (TicketDuration duration : durations) {
      // Durations without a case here are skipped, so no box is checked for them.
      switch (duration) {
        case LANGSUNG:
          value.checkDirect();
          break;
        case TRANSIT:
          value.checkTransit();
          break;
      }
    }
  }

  /**
   * Adds one row per distinct carrier name, keeping the first occurrence, and checks it when the
   * name is in checkedAirlines; null checkedAirlines checks none. Example: carriers Alpha, Beta,
   * Alpha with checked ["Beta"] give addAirline("Alpha", false) and then addAirline("Beta", true).
   */
  @Override public void showAirlines(List<FlightHandler> airlines, ArrayList<String> checkedAirlines) {
    Set<String> airlineTracker = new HashSet<>();

    Set<String> airlineCheckedTracker = checkedAirlines == null ? new HashSet<String>() : new HashSet<>(checkedAirlines);

    for (FlightHandler airline : airlines) {
      String airlineName = airline.getCarrierName();

      if (airlineTracker.add(airlineName)) {
        value.addAirline(airlineName, airlineCheckedTracker.contains(airlineName));
      }
    }
  }

  @Override public void applyTimes(List<TicketTime> times) {
    for (TicketTime time : times) {
      // A repeated day only checks the same box again; days without a case are skipped.
      switch (time.getTicketDay()) {
        case MORNING:
          value.checkMorning();
          break;
        case AFTERNOON:
          value.checkAfternoon();
          break;
        case NOON:
          value.checkNoon();
          break;
        case NIGHT:
          value.checkNight();
          break;
      }
    }
  }
}
