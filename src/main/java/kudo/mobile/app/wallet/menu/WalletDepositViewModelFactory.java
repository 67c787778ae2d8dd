/*
 * Dagger factory for WalletDepositViewModel. Each get() creates a new view model from a freshly
 * obtained repository and the UserRole provider itself. It mirrors
 * WalletDepositOvoViewModelFactory, with construction available only through the static create
 * method.
 */
package kudo.mobile.app.wallet.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class WalletDepositViewModelFactory implements Factory<WalletDepositViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;
  private final Provider<UserRole> userSessionProvider;

  /**
   * Stores the providers only; they are first called when get() runs.
   */
  private WalletDepositViewModelFactory(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<UserRole> userSessionProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public WalletDepositViewModel get() {
    // Only the repository is resolved here, and the UserRole provider is passed along as is.
    return new WalletDepositViewModel(
        walletRepositoryProvider.get(),
        userSessionProvider);
  }

  public static WalletDepositViewModelFactory create(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<UserRole> userSessionProvider) {
    return new WalletDepositViewModelFactory(walletRepositoryProvider, userSessionProvider);
  }
}
