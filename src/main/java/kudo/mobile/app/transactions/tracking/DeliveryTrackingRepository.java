/*
 * Abstracts where delivery detail comes from; an implementation answers a request through the
 * Callback's success, error or empty method.
 */
package kudo.mobile.app.transactions.tracking;

import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;

interface DeliveryTrackingRepository {

    void fetchDeliveryDetail(int vendorId, int receiptId, Callback callback);

    interface Callback {

        void onSuccess(TransactionDeliveryDetail deliveryDetail);

        void onError(int errorCode, String message);

        void onEmpty();
    }
}
