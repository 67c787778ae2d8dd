/*
 * Dagger factory for WalletDepositOvoViewModel. Each get() builds a new view model, resolving the
 * repository at once but passing the UserRole provider itself rather than a resolved value.
 * Instances are obtained only through create, since the constructor is private.
 */
package kudo.mobile.app.wallet.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class WalletDepositOvoViewModelFactory implements Factory<WalletDepositOvoViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<UserRole> userSessionProvider;

  /**
   * Stores both providers without calling them; nothing is resolved until get().
   */
  private WalletDepositOvoViewModelFactory(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<UserRole> userSessionProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public WalletDepositOvoViewModel get() {
    // The repository is fetched once per view model, while the session provider is handed over
    // unresolved.
    return new WalletDepositOvoViewModel(
        walletRepositoryProvider.get(), userSessionProvider);
  }

  public static WalletDepositOvoViewModelFactory create(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<UserRole> userSessionProvider) {
    return new WalletDepositOvoViewModelFactory(walletRepositoryProvider, userSessionProvider);
  }
}
