/*
 * Declares loading of booking data and submitting a booking made from itinerary segments,
 * passengers, user id, discount and contact details, with results reported through
 * FlightBookingCallback.
 */
package kudo.mobile.app.product.flight;

import java.util.List;

import kudo.mobile.app.entity.ticket.flight.FlightPassenger2;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.entity.transaction.Order;

public interface FlightBookingContract {

    void loadData();

    void submitBooking(List<ItenerarySegment> segmentList, List<FlightPassenger2> paxList, long userId,
            double discount, String contactName, String contactEmail, String countryCodeId,
            FlightBookingCallback callback);

    /**
     * Hooks for start, error with a code and message, success carrying the resulting Order, retry
     * and dismiss.
     */
    interface FlightBookingCallback {

        void onStart();

        void onError(int code, String message);

        void onSuccess(Order data);

        void onRetry();

        void onDismiss();

    }

}
