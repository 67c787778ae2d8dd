package kudo.mobile.app.product.train;

import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.ticket.train.TrainOrderPassenger;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

/**
 * View side of the train order screen. After each delete or network outcome the presenter calls
 * refreshView first, then the message or callback.
 */
interface TrainOrderContract {
  interface View2 {

    /**
     * Shows the order.
     *
     * @param value the order to show.
     */
    void showOrder(TrainOrder value);

    /**
     * Shows the passenger of the order.
     *
     * @param value the passenger to show.
     */
    void showPassenger(TrainOrderPassenger value);

    /**
     * Handle function when the place order body is built.
     *
     * @param value body for placing the order.
     */
    void showPlaceOrder(PlaceOrderBody value);

    /**
     * Handle function when there is no internet access.
     */
    void showNoInternet();

    /**
     * Handle function when passenger is deleted.
     */
    void onPassengerDeleted();

    /**
     * Shows a message.
     *
     * @param value message body.
     */
    void showMessage(String value);

    /**
     * Handle function when view need to be refresh.
     */
    void refreshView();
  }
}
