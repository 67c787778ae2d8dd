/*
 * Builds a new SppMigrationProcessViewModel backed by a WalletRepository taken from the given
 * provider.
 */
package kudo.mobile.app.wallet.migration;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class ProcessViewModelFactory implements Factory<SppMigrationProcessViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private ProcessViewModelFactory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the repository provider again and constructs a separate view model.
   */
  @Override
  public SppMigrationProcessViewModel get() {
    return new SppMigrationProcessViewModel(
        repositoryProvider.get());
  }

  public static ProcessViewModelFactory create(
      Provider<WalletRepository> repositoryProvider) {
    return new ProcessViewModelFactory(repositoryProvider);
  }
}
