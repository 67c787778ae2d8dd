/*
 * Declares the view and the request trigger that a flight schedule presenter and its screen use to
 * render a schedule segment by segment.
 */
package kudo.mobile.app.product.flight;

import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;

public interface FlightScheduleContract2 {
    interface ScheduleView {
        void showSchedule(FlightSchedule flightSchedule);
        void showSegmentSeparator(ItenerarySegment segment, int position);
        /**
         * bagMessage carries the facility and refund text built for this one segment.
         */
        void showSegmentDetails(ItenerarySegment segment, StringBuilder bagMessage, String departureCity, String destinationCity);
    }

    interface ScheduleRequestListener {
        void onScheduleRequested();
    }
}
