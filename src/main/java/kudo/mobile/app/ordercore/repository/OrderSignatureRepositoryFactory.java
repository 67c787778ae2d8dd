/*
 * Dagger factory that builds an OrderSignatureRepository from a provided OrderSignatureApi;
 * callers obtain it through the static create method.
 */
package kudo.mobile.app.ordercore.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.api.OrderSignatureApi;

public final class OrderSignatureRepositoryFactory implements Factory {
    private final Provider<OrderSignatureApi> serviceProvider;

    private OrderSignatureRepositoryFactory(Provider<OrderSignatureApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static OrderSignatureRepositoryFactory create(Provider<OrderSignatureApi> serviceProvider) {
        return new OrderSignatureRepositoryFactory(serviceProvider);
    }

    @Override
    public final Object get() {
        // Each get() builds a new repository and asks the provider for the API again, so any
        // scoping comes from the provider.
        return new OrderSignatureRepository(serviceProvider.get());
    }
}
