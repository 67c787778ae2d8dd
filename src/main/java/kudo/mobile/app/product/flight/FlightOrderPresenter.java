/*
 * Submits a flight booking and routes the outcome to a booking loading view. The constructor keeps
 * the wrapped departure and return flights, the customer, the expected total, a retry count and
 * contact details. submit unwraps both flight lists and passes them to the booking creator along
 * with a callback. On success the callback compares the paid total with the expected one. On
 * failure it retries one error code a limited number of times; otherwise it stops timers and tips,
 * then shows an error chosen by code.
 */
package kudo.mobile.app.product.flight;

import android.os.Parcelable;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.entity.transaction.Order;

public final class FlightOrderPresenter extends ValueHolder<BookingLoadingContract.View>
    implements BookingLoadingContract.Presenter {

    /**
     * Wrapped with Parceler; submit unwraps it to a List, as it does returnFlights.
     */
    private Parcelable departureFlights;
    private long customerId;
    private FlightBookingContract orderCreator;
    private double totalPrice;
    /**
     * Starts from the count passed in and goes up by one with each retry of code 5005.
     */
    private int retryCount;
    private Parcelable returnFlights;
    private String contactName;
    private String contactEmail;
    private String contactPhone;

    public FlightOrderPresenter(BookingLoadingContract.View view, Parcelable departureFlights, long customerId,
        double totalPrice, int countRetry, Parcelable returnFlights, String contactName, String contactEmail, String contactPhone, FlightBookingContract orderCreator) {
        setValue(view);
        this.departureFlights = departureFlights;
        this.customerId = customerId;
        this.totalPrice = totalPrice;
        this.retryCount = countRetry;
        this.returnFlights = returnFlights;
        this.contactName = contactName;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
        this.orderCreator = orderCreator;
    }

    @Override
    public void submit() {
        List flightDepartures = (List) Parcels.unwrap(departureFlights);
        List flightReturns = (List) Parcels.unwrap(returnFlights);
        orderCreator.submitBooking(flightDepartures, flightReturns, customerId, totalPrice,
            contactName, contactEmail, contactPhone, new FlightBookingContract.FlightBookingCallback() {

                @Override
                public void onSuccess(Order order) {
                    // The doubles are compared with a tolerance helper. A match opens the
                    // transaction detail and a mismatch shows the price change dialog; in both
                    // cases the payment screen is opened afterwards.
                    if (DoubleUtils.nearlyEqual(order.getTotalPaid(), totalPrice)) {
                        value.openTransactionDetail(order);
                    } else {
                        value.showPriceChangeDialog(order);
                    }
                    value.openPaymentScreen();
                }

                @Override
                public void onStart() {
                    value.showNoInternetError();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Example: starting from retryCount 0, the first two 5005 errors reload (0 to
                    // 1, then 1 to 2), and the third falls through to the sold-out error. The
                    // early return skips stopping timers and tips while a retry is under way.
                    if (errorCode == 5005 && retryCount < 2) {
                        retryCount++;
                        orderCreator.loadData();
                        return;
                    }

                    // Runs for every error that is not retried, before the code-specific message.
                    value.stopTimers();
                    value.stopTips();

                    // 2056 and 5006 show the same message, and 5004 shares the sold-out message
                    // with exhausted 5005 retries. Any unlisted code passes both code and message
                    // to the view.
                    switch (errorCode) {
                        case 2008:
                            value.showLoginPrompt();
                            break;
                        case 5002:
                            value.showTimeoutError();
                            break;
                        case 2037:
                            value.showDoubleOrderError();
                            break;
                        case 2055:
                            value.showInvalidNameError();
                            break;
                        case 2056:
                            value.showOtherBookingError();
                            break;
                        case 5004:
                        case 5005:
                            value.showTicketSoldOutError();
                            break;
                        case 5006:
                            value.showOtherBookingError();
                            break;
                        case 5007:
                            value.showMessageError(errorMessage);
                            break;
                        case 5008:
                            value.showInvalidEmailError();
                            break;
                        default:
                            value.showUnexpectedResponseError(errorCode, errorMessage);
                    }
                }

                @Override
                public void onRetry() {
                    value.showRetryBookingError();
                }

                @Override
                public void onDismiss() {
                    value.showProductUnavailableError();
                }
            });
    }
}
