/*
 * Builds a new OvoBalanceTopUpDetailViewModel on every get call, fetching the WalletRepository
 * from its provider at that moment rather than when the factory was created. Instances come only
 * from the static create method.
 */
package kudo.mobile.app.wallet.topup;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoBalanceTopUpDetailViewModel_Factory implements Factory {
  private final Provider<WalletRepository> repositoryProvider;

  private OvoBalanceTopUpDetailViewModel_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new OvoBalanceTopUpDetailViewModel(repositoryProvider.get());
  }

  public static OvoBalanceTopUpDetailViewModel_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new OvoBalanceTopUpDetailViewModel_Factory(repositoryProvider);
  }
}
