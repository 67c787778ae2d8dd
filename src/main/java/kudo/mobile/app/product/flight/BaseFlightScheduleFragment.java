/*
 * Lets callers pick a schedule by passing it to the adapter's applyFilter.
 */
package kudo.mobile.app.product.flight;

import kudo.mobile.app.entity.ticket.flight.FlightSchedule;

public class BaseFlightScheduleFragment extends BaseFlightScheduleFragment2 {

    public final void selectSchedule(FlightSchedule schedule) {
        adapter.applyFilter(schedule);
    }

}
