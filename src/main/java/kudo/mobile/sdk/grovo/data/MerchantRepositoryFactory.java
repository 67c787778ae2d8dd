/*
 * Dagger factory that builds a MerchantRepository from three providers: executor, remote source
 * and data holder. The constructor is private, so instances come from create(). Each get() pulls a
 * fresh value from every provider, so whether repositories share a remote source or a data holder
 * depends on how those providers are scoped. For example, a holder provider backed directly by
 * MerchantDataHolderFactory gives each repository its own empty holder.
 */
package kudo.mobile.sdk.grovo.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.repository.AppExecutors;

public final class MerchantRepositoryFactory implements Factory<MerchantRepository> {
  private final Provider<AppExecutors> executorProvider;
  private final Provider<MerchantRemoteSource> remoteSourceProvider;
  private final Provider<MerchantDataHolder> dataHolderProvider;

  private MerchantRepositoryFactory(Provider<AppExecutors> executorProvider,
      Provider<MerchantRemoteSource> remoteSourceProvider,
      Provider<MerchantDataHolder> dataHolderProvider) {
    this.executorProvider = executorProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.dataHolderProvider = dataHolderProvider;
  }

  public static MerchantRepositoryFactory create(Provider<AppExecutors> executorProvider,
      Provider<MerchantRemoteSource> remoteSourceProvider,
      Provider<MerchantDataHolder> dataHolderProvider) {
    return new MerchantRepositoryFactory(executorProvider, remoteSourceProvider, dataHolderProvider);
  }

  @Override
  public MerchantRepository get() {
    // Provider values are fetched in constructor order: executor, then remote source, then data
    // holder.
    return new MerchantRepository(executorProvider.get(), remoteSourceProvider.get(),
        dataHolderProvider.get());
  }
}
