/*
 * Dagger factory that builds a new OvoOtpInformationViewModel on every get() call, using the
 * WalletRepository the provider returns at that moment; because the constructor is private, the
 * static create() is the only way to obtain a factory.
 */
package kudo.mobile.app.wallet.link;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoOtpInformationViewModelFactory implements Factory<OvoOtpInformationViewModel> {
  private final Provider<WalletRepository> dependencyProvider;

  private OvoOtpInformationViewModelFactory(Provider<WalletRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public final OvoOtpInformationViewModel get() {
    return new OvoOtpInformationViewModel(dependencyProvider.get());
  }

  public static OvoOtpInformationViewModelFactory create(
      Provider<WalletRepository> dependencyProvider) {
    return new OvoOtpInformationViewModelFactory(dependencyProvider);
  }
}
