/*
 * Builds a new SppMigrationConfirmationViewModel backed by a WalletRepository taken from the given
 * provider.
 */
package kudo.mobile.app.wallet.migration;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class ConfirmationViewModelFactory implements Factory<SppMigrationConfirmationViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private ConfirmationViewModelFactory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the repository provider again and returns a separate view model instance.
   */
  @Override
  public SppMigrationConfirmationViewModel get() {
    return new SppMigrationConfirmationViewModel(
        repositoryProvider.get());
  }

  public static ConfirmationViewModelFactory create(
      Provider<WalletRepository> repositoryProvider) {
    return new ConfirmationViewModelFactory(repositoryProvider);
  }
}
