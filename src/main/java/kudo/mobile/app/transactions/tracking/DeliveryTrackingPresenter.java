/*
 * Mediates between the view and a DeliveryTrackingRepository. It shows progress, asks the
 * repository for the detail and turns each callback into view calls. The view is stored through
 * ValueHolder's setValue and reached through value.
 */
package kudo.mobile.app.transactions.tracking;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;

public final class DeliveryTrackingPresenter extends ValueHolder<DeliveryTrackingContract.View> {
    private DeliveryTrackingRepository repository;

    public DeliveryTrackingPresenter(
            DeliveryTrackingContract.View view, DeliveryTrackingRepository repository) {
        setValue(view);
        this.repository = repository;
    }

    public final void initAdapter() {
        value.initAdapter();
    }

    public final void loadDeliveryDetail(int vendorId, int orderId) {
        // Progress is shown before the request, and every callback below hides it first, so the
        // spinner stops on success, error and empty alike.
        value.showProgress();

        repository.fetchDeliveryDetail(vendorId, orderId,
                new DeliveryTrackingRepository.Callback() {
                    @Override
                    public void onSuccess(TransactionDeliveryDetail deliveryDetail) {
                        value.hideProgress();
                        value.showDeliveryDetail(deliveryDetail);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        value.hideProgress();
                        value.showError(errorCode, message);
                    }

                    @Override
                    public void onEmpty() {
                        value.hideProgress();
                        // An empty outcome is reported as code 7 with no text, which the activity
                        // shows as its no-network message.
                        value.showError(7, "");
                    }
                });
    }
}
