/*
 * Thin repository that forwards signed order placement to OrderSignatureApi and returns its
 * LiveData unchanged, adding no caching or state.
 */
package kudo.mobile.app.ordercore.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ordercore.api.OrderSignatureApi;
import kudo.mobile.app.rest.Resource;

public final class OrderSignatureRepository {

    private OrderSignatureApi service;

    /**
     * Package-private, so only code in this package, such as OrderSignatureRepositoryFactory, can
     * build it.
     */
    OrderSignatureRepository(OrderSignatureApi service) {
        this.service = service;
    }

    final LiveData<Resource<Order>> placeOrder(String signature, PlaceOrderBody body) {
        return service.placeOrderWithSignature(signature, body);
    }
}
