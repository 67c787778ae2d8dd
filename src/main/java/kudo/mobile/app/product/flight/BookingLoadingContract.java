package kudo.mobile.app.product.flight;

import kudo.mobile.app.entity.transaction.Order;

/**
 * The booking wait screen and the presenter that sends the flight booking. Every error path stops
 * the timers and tips first, then shows one of the error screens.
 */
public interface BookingLoadingContract {

  interface View {

    void stopTimers();

    void stopTips();

    /**
     * The booking went through; the saved passenger form is no longer needed.
     */
    void openPaymentScreen();

    void openTransactionDetail(Order updatedOrder);

    /**
     * The paid total differs from the price that was shown.
     */
    void showPriceChangeDialog(Order updatedOrder);

    void showLoginPrompt();

    void showProductUnavailableError();

    void showDoubleOrderError();

    void showInvalidEmailError();

    void showInvalidNameError();

    void showTicketSoldOutError();

    void showRetryBookingError();

    void showMessageError(String message);

    void showNoInternetError();

    void showTimeoutError();

    void showUnexpectedResponseError(int errorCode, String errorText);

    void showOtherBookingError();
  }

  interface Presenter {

    /**
     * Sends the booking; called again by every retry button.
     */
    void submit();
  }
}
