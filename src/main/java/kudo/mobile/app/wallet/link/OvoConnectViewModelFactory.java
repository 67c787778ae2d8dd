package kudo.mobile.app.wallet.link;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

/**
 * Dagger factory for the connect screen's view model. Each get() builds a new view model from the
 * provider's current WalletRepository.
 */
public final class OvoConnectViewModelFactory implements Factory<OvoConnectViewModel> {
  private final Provider<WalletRepository> dependencyProvider;

  private OvoConnectViewModelFactory(Provider<WalletRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public final OvoConnectViewModel get() {
    return new OvoConnectViewModel(dependencyProvider.get());
  }

  public static OvoConnectViewModelFactory create(Provider<WalletRepository> dependencyProvider) {
    return new OvoConnectViewModelFactory(dependencyProvider);
  }
}
