/*
 * Declares the calls a flight schedule screen accepts: showing departure, return and airline
 * lists, the chosen sort, and filtered or appended schedules for either direction. It also covers
 * toggling the empty, error, retry, refresh, loading and filter states. Implementations decide how
 * each call is rendered; the interface itself carries no logic.
 */
package kudo.mobile.app.product.flight;

import java.util.List;

import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;

public interface FlightScheduleContract {
  interface FlightScheduleView {

    void showDepartures(List<FlightSchedule> scheduleList);

    void showReturns(List<FlightSchedule> scheduleList);

    void showAirlines(List<FlightHandler> airlineList);

    void showSortBy(TicketSortBy sortBy);

    void showFilteredSchedules(boolean isReturn, List<FlightSchedule> filteredList);

    void showEmpty();

    void hideEmpty();

    void onRetry();

    void appendSchedules(boolean isReturn, List<FlightSchedule> scheduleList);

    void showSchedules(List<FlightSchedule> scheduleList);

    void showError();

    void hideRetry();

    void setRefreshing(boolean isRefreshing);

    void hideLoading();

    void setFilterEnabled(boolean filterEnabled);

    void setLoading(boolean returnFlight);
  }

}
