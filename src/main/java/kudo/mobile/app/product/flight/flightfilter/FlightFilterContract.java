/*
 * Declares the presenter and view sides of the flight filter screen. The presenter turns checkbox
 * states into filter lists and back, and it drives the view through the check and addAirline
 * calls.
 */
package kudo.mobile.app.product.flight.flightfilter;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;

public interface FlightFilterContract {
  public interface FlightFilterPresenter {
    void showAirlines(List<FlightHandler> airlines,
        ArrayList<String> checkedAirlines);
    void applyDurations(List<TicketDuration> durations);
    void applyTimes(List<TicketTime> times);
    void sortAirlines(List<FlightHandler> unsortedAirlines,
        AirlinesSortedCallback airlinesSortedCallback);
    void collectTimes(boolean morning, boolean noon, boolean afternoon, boolean night, TimesCallback callback);
    void collectDurations(boolean direct, boolean transit, DurationsCallback callback);

    /**
     * Each callback receives the presenter's result; the implementation shown calls it before its
     * method returns.
     */
    public interface AirlinesSortedCallback {
      void onAirlinesSorted(List<FlightHandler> airlines);
    }

    public interface TimesCallback {
      void onTimesCollected(List<TicketTime> times);
    }

    public interface DurationsCallback {
      void onDurationsCollected(List<TicketDuration> durations);
    }
  }

  public interface FlightFilterView {
    void checkDirect();
    void checkTransit();
    void checkMorning();
    void checkAfternoon();
    void checkNoon();
    void checkNight();
    /**
     * checked says whether the new airline row starts ticked.
     */
    void addAirline(String item, boolean checked);
  }
}
