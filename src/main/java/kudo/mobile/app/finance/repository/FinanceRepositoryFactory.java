/*
 * Supplies FinanceRepository instances for Dagger. create captures three Providers, and each get()
 * asks every Provider for its current value and builds a new repository from them. Whether
 * repositories share a cache or remote source depends on the Providers passed in;
 * LoanApplicationCacheFactory on its own returns a new cache from every get().
 */
package kudo.mobile.app.finance.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.rest.resource.AppExecutors;

public final class FinanceRepositoryFactory implements Factory<FinanceRepository> {
    private final Provider<AppExecutors> apiClientProvider;
    private final Provider<LoanApplicationCache> cacheProvider;
    private final Provider<LoanRemoteDataSource> remoteSourceProvider;

    /**
     * Private, so instances come only through create.
     */
    private FinanceRepositoryFactory(
      Provider<AppExecutors> apiClientProvider,
      Provider<LoanApplicationCache> cacheProvider,
      Provider<LoanRemoteDataSource> remoteSourceProvider) {
        this.cacheProvider = cacheProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.apiClientProvider= apiClientProvider;
    }

    @Override
    public final FinanceRepository get() {
        // Nothing is memoised here, so two get() calls return two distinct repositories.
        return new FinanceRepository(apiClientProvider.get(), cacheProvider.get(), remoteSourceProvider.get());
    }

    public static FinanceRepositoryFactory create(
      Provider<AppExecutors> apiClientProvider,
      Provider<LoanApplicationCache> cacheProvider,
      Provider<LoanRemoteDataSource> remoteSourceProvider) {
        return new FinanceRepositoryFactory(apiClientProvider, cacheProvider, remoteSourceProvider);
    }
}
