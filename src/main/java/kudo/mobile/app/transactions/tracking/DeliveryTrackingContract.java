/*
 * Declares the screen operations the presenter drives: adapter setup, progress on and off, and
 * showing either the loaded detail or an error.
 */
package kudo.mobile.app.transactions.tracking;

import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;

public interface DeliveryTrackingContract {

    interface View {

        void showDeliveryDetail(TransactionDeliveryDetail deliveryDetail);

        void initAdapter();

        void showProgress();

        void hideProgress();

        void showError(int errorCode, String message);
    }
}
