/*
 * Builds a WalletDetailViewModel for Dagger, taking a WalletRepository from the provider each time
 * get() is called.
 */
package kudo.mobile.app.wallet.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class WalletDetailViewModel_Factory implements Factory<WalletDetailViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  private WalletDetailViewModel_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletDetailViewModel get() {
    return new WalletDetailViewModel(repositoryProvider.get());
  }

  /**
   * The constructor is private, so create() is the only way to obtain this factory.
   */
  public static WalletDetailViewModel_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new WalletDetailViewModel_Factory(repositoryProvider);
  }
}
