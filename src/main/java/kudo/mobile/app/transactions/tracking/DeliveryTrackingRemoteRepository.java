/*
 * Sends the delivery-detail request through the KudoApi and turns each outcome of the call into
 * one of the three repository callbacks. One instance is kept for the process, built with the api
 * from the first call to instance.
 */
package kudo.mobile.app.transactions.tracking;

import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class DeliveryTrackingRemoteRepository implements DeliveryTrackingRepository {
    private static DeliveryTrackingRemoteRepository instance;
    private KudoApi apiService;

    private DeliveryTrackingRemoteRepository(KudoApi api) {
        apiService = api;
    }

    public static synchronized DeliveryTrackingRemoteRepository instance(KudoApi api) {
        if (instance == null) {
            instance = new DeliveryTrackingRemoteRepository(api);
        }

        return instance;
    }

    @Override
    public final void fetchDeliveryDetail(int vendorId, int orderId,
            final DeliveryTrackingRepository.Callback callback) {
        apiService.transactionDeliveryDetail(vendorId, orderId).enqueue(
                new ResultCallback<TransactionDeliveryDetail>() {
                    @Override
                    public void onSuccess(TransactionDeliveryDetail result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        callback.onError(errorCode, message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure with no server error code becomes code 5 with the throwable's
                        // message; the activity's showError has no case for code 5, so only that
                        // message is shown.
                        callback.onError(5, t.getMessage());
                    }
                },
                new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // Retry and cancel both end as onEmpty, which the presenter reports as
                        // code 7.
                        callback.onEmpty();
                    }

                    @Override
                    public void onCancel() {
                        callback.onEmpty();
                    }
                }
        );
    }
}
