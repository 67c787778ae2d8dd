/*
 * Wraps signed order placement in a LocalResource so callers get its result LiveData. The network
 * call is made through OrderSignatureRepository when LocalResource calls loadFromDb.
 */
package kudo.mobile.app.ordercore.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class PlaceOrderRequest {

    private OrderSignatureRepository repository;

    PlaceOrderRequest(OrderSignatureRepository repository) {
        this.repository = repository;
    }

    public final LiveData<Resource<Order>> placeOrder(final String signature,
            final PlaceOrderBody body) {
        // The anonymous LocalResource is built once per placeOrder call, and getResult hands back
        // its LiveData.
        return new LocalResource<Order>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            protected final LiveData<ApiResponse<Order>> loadFromDb() {
                // Here loadFromDb does the network call instead of a database read; its Resource
                // is the ApiResponse that LocalResource reads.
                return (LiveData) repository.placeOrder(signature, body);
            }
        }.getResult();
    }
}
