/*
 * Dagger factory that builds a new OvoEarningCashoutViewModel on each get, taking the
 * WalletRepository from its provider at that moment.
 */
package kudo.mobile.app.wallet.earning;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoEarningCashoutViewModel_Factory implements Factory<OvoEarningCashoutViewModel> {

  private final Provider<WalletRepository> repositoryProvider;

  private OvoEarningCashoutViewModel_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final OvoEarningCashoutViewModel get() {
    return new OvoEarningCashoutViewModel(repositoryProvider.get());
  }

  /**
   * The only way to get the factory, because the constructor is private.
   */
  public static OvoEarningCashoutViewModel_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new OvoEarningCashoutViewModel_Factory(repositoryProvider);
  }
}
