/*
 * Dagger factory that wraps the provided VoucherStore in a new PulsaProductsLoaderImpl each time
 * get is called. Instances come only from create, since the constructor is private.
 */
package kudo.mobile.app.product.pulsa;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherStore;

public final class PulsaProductsLoaderFactory implements Factory {

    private final Provider<VoucherStore> legacyDataStoreProvider;

    private PulsaProductsLoaderFactory(final Provider<VoucherStore> legacyDataStoreProvider) {
        this.legacyDataStoreProvider = legacyDataStoreProvider;
    }

    public static PulsaProductsLoaderFactory create(final Provider<VoucherStore> legacyDataStoreProvider) {
        return new PulsaProductsLoaderFactory(legacyDataStoreProvider);
    }

    @Override
    public final Object get() {
        return new PulsaProductsLoaderImpl(legacyDataStoreProvider.get());
    }
}
