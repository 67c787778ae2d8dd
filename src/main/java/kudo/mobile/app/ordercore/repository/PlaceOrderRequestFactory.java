/*
 * Dagger factory that builds a PlaceOrderRequest from a provided OrderSignatureRepository; callers
 * obtain it through the static create method.
 */
package kudo.mobile.app.ordercore.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceOrderRequestFactory implements Factory {
    private final Provider<OrderSignatureRepository> repositoryProvider;

    private PlaceOrderRequestFactory(Provider<OrderSignatureRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PlaceOrderRequestFactory create(Provider<OrderSignatureRepository> repositoryProvider) {
        return new PlaceOrderRequestFactory(repositoryProvider);
    }

    @Override
    public final Object get() {
        // A new PlaceOrderRequest is built on each get() call.
        return new PlaceOrderRequest(repositoryProvider.get());
    }
}
