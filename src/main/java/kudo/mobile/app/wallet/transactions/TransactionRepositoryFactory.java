/*
 * Dagger factory for TransactionRepositoryImpl that builds a new instance on each get call from
 * the wallet API and string resolver providers. Both providers are resolved inside get, so their
 * values are taken when a repository is created, not when the factory is.
 */
package kudo.mobile.app.wallet.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class TransactionRepositoryFactory implements Factory<TransactionRepositoryImpl> {

  private final Provider<WalletApi> providesApiProvider;

  private final Provider<StringResolver> providesLocalDataSourceProvider;

  private TransactionRepositoryFactory(Provider<WalletApi> providesApiProvider,
      Provider<StringResolver> providesLocalDataSourceProvider) {
    this.providesApiProvider = providesApiProvider;
    this.providesLocalDataSourceProvider = providesLocalDataSourceProvider;
  }

  public static TransactionRepositoryFactory create(Provider<WalletApi> providesApiProvider,
      Provider<StringResolver> providesLocalDataSourceProvider) {
    return new TransactionRepositoryFactory(providesApiProvider, providesLocalDataSourceProvider);
  }

  @Override
  public TransactionRepositoryImpl get() {
    return new TransactionRepositoryImpl(
            providesApiProvider.get(),
            providesLocalDataSourceProvider.get());
  }
}
