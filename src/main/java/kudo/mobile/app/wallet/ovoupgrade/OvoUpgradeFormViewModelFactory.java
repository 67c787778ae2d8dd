package kudo.mobile.app.wallet.ovoupgrade;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

/**
 * Dagger factory for the OVO upgrade form's view model. Each get() builds a new view model from
 * the provider's current WalletRepository.
 */
public final class OvoUpgradeFormViewModelFactory implements Factory<OvoUpgradeFormViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  private OvoUpgradeFormViewModelFactory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final OvoUpgradeFormViewModel get() {
    return new OvoUpgradeFormViewModel(repositoryProvider.get());
  }

  public static OvoUpgradeFormViewModelFactory create(
      Provider<WalletRepository> repositoryProvider) {
    return new OvoUpgradeFormViewModelFactory(repositoryProvider);
  }
}
