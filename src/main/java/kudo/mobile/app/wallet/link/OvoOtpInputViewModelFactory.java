/*
 * Dagger factory for OvoOtpInputViewModel: each get() builds a fresh view model around the
 * WalletRepository the provider returns at that call. The private constructor leaves the static
 * create() as the only entry point.
 */
package kudo.mobile.app.wallet.link;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoOtpInputViewModelFactory implements Factory<OvoOtpInputViewModel> {
  private final Provider<WalletRepository> dependencyProvider;

  private OvoOtpInputViewModelFactory(Provider<WalletRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public final OvoOtpInputViewModel get() {
    return new OvoOtpInputViewModel(dependencyProvider.get());
  }

  public static OvoOtpInputViewModelFactory create(
      Provider<WalletRepository> dependencyProvider) {
    return new OvoOtpInputViewModelFactory(dependencyProvider);
  }
}
