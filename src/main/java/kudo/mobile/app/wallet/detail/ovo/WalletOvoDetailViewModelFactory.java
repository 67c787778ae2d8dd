/*
 * Dagger Factory for WalletOvoDetailViewModel. create stores the repository provider, and each get
 * asks it for a repository and builds a new view model, so separate calls return separate
 * instances.
 */
package kudo.mobile.app.wallet.detail.ovo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class WalletOvoDetailViewModelFactory
    implements Factory<WalletOvoDetailViewModel> {

  private final Provider<WalletRepository> provider;

  private WalletOvoDetailViewModelFactory(
      Provider<WalletRepository> provider) {
    this.provider = provider;
  }

  @Override
  public final WalletOvoDetailViewModel get() {
    return new WalletOvoDetailViewModel(
        provider.get());
  }

  public static WalletOvoDetailViewModelFactory create(
      Provider<WalletRepository> provider) {
    return new WalletOvoDetailViewModelFactory(
        provider);
  }
}
