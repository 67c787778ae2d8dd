/*
 * Dagger factory that builds a new UtilityHistoryDataSource on every get() call, from the
 * UtilityHistoryDao that the stored provider yields. Because the constructor is private, instances
 * come only from the static create method.
 */
package kudo.mobile.app.product.utility;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;

public final class UtilityHistoryDataSourceFactory implements Factory<UtilityHistoryDataSource> {
    private final Provider<UtilityHistoryDao> storeProvider;

    private UtilityHistoryDataSourceFactory(Provider<UtilityHistoryDao> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @
Override
    public UtilityHistoryDataSource get() {
        return new 
UtilityHistoryDataSource(storeProvider.get());
    }

    public static UtilityHistoryDataSourceFactory create(Provider<UtilityHistoryDao> storeProvider) {
        return new UtilityHistoryDataSourceFactory(storeProvider);
    }
}
