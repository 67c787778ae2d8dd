/*
 * Creates a new OvoNearbyOutletTopUpViewModel on every get call, reading the WalletRepository from
 * its provider at that moment. The factory itself is obtained only through the static create
 * method, because its constructor is private.
 */
package kudo.mobile.app.wallet.topup;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoNearbyOutletTopUpViewModel_Factory implements Factory {
  private final Provider<WalletRepository> repositoryProvider;

  private OvoNearbyOutletTopUpViewModel_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new OvoNearbyOutletTopUpViewModel(repositoryProvider.get());
  }

  public static OvoNearbyOutletTopUpViewModel_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new OvoNearbyOutletTopUpViewModel_Factory(repositoryProvider);
  }
}
