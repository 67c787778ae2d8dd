/*
 * Dagger factory that builds a ShippingRepository from a remote and a local data source provider;
 * each get call takes a fresh value from both and makes a new repository.
 */
package kudo.mobile.app.base;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingRepositoryFactory implements Factory<ShippingRepository> {

    private final Provider<ShippingRemoteDataSource> remoteSourceProvider;

    private final Provider<ShippingLocalDataSource> localSourceProvider;

    /**
     * Private, so instances come only from create.
     */
    private ShippingRepositoryFactory(
            Provider<ShippingRemoteDataSource> remoteSourceProvider,
            Provider<ShippingLocalDataSource> localSourceProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public final ShippingRepository get() {
        // The remote source comes first, matching the order of the repository constructor's
        // parameters.
        return new ShippingRepository(
                remoteSourceProvider.get(), localSourceProvider.get());
    }

    public static ShippingRepositoryFactory create(
            Provider<ShippingRemoteDataSource> remoteSourceProvider,
            Provider<ShippingLocalDataSource> localSourceProvider) {
        return new ShippingRepositoryFactory(remoteSourceProvider, localSourceProvider);
    }

}
