package kudo.mobile.app.wallet.ovoprofile;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

/**
 * Dagger factory for the OVO profile screen's view model. Each get() builds a new view model from
 * the provider's current WalletRepository.
 */
public final class OvoProfileViewModelFactory implements Factory<OvoProfileViewModel> {
  private final Provider<WalletRepository> repositoryProvider;

  private OvoProfileViewModelFactory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final OvoProfileViewModel get() {
    return new OvoProfileViewModel(repositoryProvider.get());
  }

  public static OvoProfileViewModelFactory create(
      Provider<WalletRepository> repositoryProvider) {
    return new OvoProfileViewModelFactory(repositoryProvider);
  }
}
