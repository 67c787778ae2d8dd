/*
 * Each get call constructs a fresh OvoBalanceTopUpViewModel, with the WalletRepository pulled from
 * its provider at call time. The private constructor leaves the static create method as the only
 * way to build the factory.
 */
package kudo.mobile.app.wallet.topup;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoBalanceTopUpViewModel_Factory implements Factory {
  private final Provider<WalletRepository> repositoryProvider;

  private OvoBalanceTopUpViewModel_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new OvoBalanceTopUpViewModel(repositoryProvider.get());
  }

  public static OvoBalanceTopUpViewModel_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new OvoBalanceTopUpViewModel_Factory(repositoryProvider);
  }
}
