/*
 * Dagger factory that builds a ShippingLocalDataSource from the OrderView its provider supplies.
 * Each get call fetches the view from the provider and returns a new data source. The result is
 * typed as Object because the factory is declared without a type argument.
 */
package kudo.mobile.app.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.orderandroid.data.OrderView;

public final class ShippingDelegateFactory implements Factory {
    private final Provider<OrderView> sourceProvider;

    private ShippingDelegateFactory(Provider<OrderView> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        // A new instance on every call, so callers do not share one data source.
        return new ShippingLocalDataSource(sourceProvider.get());
    }

    public static ShippingDelegateFactory create(Provider<OrderView> sourceProvider) {
        return new ShippingDelegateFactory(sourceProvider);
    }
}
