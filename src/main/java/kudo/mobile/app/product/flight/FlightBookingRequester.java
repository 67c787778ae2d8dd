/*
 * Sends flight bookings through TicketApi and routes their outcome to a caller-supplied
 * FlightBookingCallback. submitBooking builds the request body, stores the callback and the call,
 * and enqueues the call with result and retry callbacks and the progress handler. loadData later
 * re-sends a clone of that stored call. Both callback adapters read the callback field only when
 * they fire, so each new submit redirects the results of any still-running call to the newest
 * callback.
 */
package kudo.mobile.app.product.flight;

import java.util.List;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.ticket.flight.BookFlightBody;
import kudo.mobile.app.entity.ticket.flight.FlightPassenger2;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.TicketApi;
import kudo.mobile.app.prefs.IdEncoder;

public final class FlightBookingRequester implements FlightBookingContract {

    TicketApi api;

    private PausableHandler progressHandler;
    private FlightBookingCallback callback;
    /**
     * Last booking call; null until submitBooking runs, which makes loadData do nothing before
     * then.
     */
    private RetryableCall<Order> pendingCall;

    public FlightBookingRequester(final TicketApi api, final PausableHandler progressHandler) {
        this.api = api;
        this.progressHandler = progressHandler;
    }

    @Override
    public final void submitBooking(List<ItenerarySegment> itinerarySegments, List<FlightPassenger2> passengers, long amount, double smsNotifPrice, String phoneNumber, String email, String remark, FlightBookingCallback callback) {
        this.callback = callback;
        final BookFlightBody bookFlightBody =
                new BookFlightBody(itinerarySegments, IdEncoder.encode(amount),
                        smsNotifPrice, phoneNumber, email, remark, passengers);

        this.pendingCall = api.bookFlight(bookFlightBody);
        pendingCall.enqueue(createOrderCallback(), createRetryCallback(), progressHandler);
    }

    @Override
    public final void loadData() {
        if (pendingCall != null) {
            // Enqueues a clone, leaving pendingCall itself as the template for any further reload.
            pendingCall.cloneRetryable().enqueue(createOrderCallback(), createRetryCallback(), progressHandler);
        }
    }

    /**
     * Success and error are passed straight through to whichever callback is stored at that
     * moment.
     */
    private ResultCallback<Order> createOrderCallback() {
        return new ResultCallback<Order>() {
            @Override
            public void onSuccess(Order response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onStart();
            }
        };
    }

    /**
     * A retry is passed on as onRetry, and a cancel as onDismiss.
     */
    private RetryCallback createRetryCallback() {
        return new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onRetry();
            }

            @Override
            public void onCancel() {
                callback.onDismiss();
            }
        };
    }

}
