/*
 * Dagger factory that builds a new ShippingLocations on every get(). It pulls the ShippingApi from
 * the provider at that moment, not at creation. The constructor is private, so instances come only
 * from create().
 */
package kudo.mobile.app.common.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.shipping.ShippingApi;

public final class ShippingLocationsFactory implements Factory<ShippingLocations> {
    private final Provider<ShippingApi> repositoryProvider;

    private ShippingLocationsFactory(Provider<ShippingApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ShippingLocationsFactory create(
            Provider<ShippingApi> repositoryProvider) {
        return new ShippingLocationsFactory(repositoryProvider);
    }

    @Override
    public final ShippingLocations get() {
        return new ShippingLocations(this.repositoryProvider.get());
    }
}
