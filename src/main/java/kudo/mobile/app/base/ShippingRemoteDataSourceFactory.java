/*
 * Dagger factory that builds a ShippingRemoteDataSource from three injected providers. create
 * stores the providers. Each get call draws one value from each provider and passes them to the
 * constructor in a fixed order: order API, string resolver, order view.
 */
package kudo.mobile.app.base;

import dagger.internal.Factory;
import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;

import javax.inject.Provider;

public final class ShippingRemoteDataSourceFactory implements Factory<ShippingRemoteDataSource> {

    private final Provider<OrderApi> orderProvider;

    private final Provider<ContextStringResolver> backwardCompatibilityProvider;

    private final Provider<OrderView> orderAndroidProvider;

    /**
     * Private, so instances come only from create.
     */
    private ShippingRemoteDataSourceFactory(Provider<OrderApi> orderProvider,
                      Provider<ContextStringResolver> backwardCompatibilityProvider,
                      Provider<OrderView> orderAndroidProvider) {
        this.orderProvider = orderProvider;
        this.backwardCompatibilityProvider = backwardCompatibilityProvider;
        this.orderAndroidProvider = orderAndroidProvider;
    }

    @Override
    public final ShippingRemoteDataSource get() {
        // Each call builds a new data source and asks every provider again, so any sharing of
        // instances depends on the providers themselves.
        return new ShippingRemoteDataSource(
                orderProvider.get(),
                backwardCompatibilityProvider.get(),
                orderAndroidProvider.get());
    }

    public static ShippingRemoteDataSourceFactory create(
            Provider<OrderApi> orderProvider,
            Provider<ContextStringResolver> backwardCompatibilityProvider,
            Provider<OrderView> orderAndroidProvider) {
        return new ShippingRemoteDataSourceFactory(
                orderProvider, backwardCompatibilityProvider, orderAndroidProvider);
    }

}
