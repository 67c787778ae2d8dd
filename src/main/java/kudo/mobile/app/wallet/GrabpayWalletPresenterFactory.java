/*
 * Dagger Factory that builds a new GrabpayWalletPresenter on each get(). It pulls the WalletApi
 * and StringResolver from their Providers at that time. The constructor is private, so instances
 * come only from create().
 */
package kudo.mobile.app.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class GrabpayWalletPresenterFactory implements Factory<GrabpayWalletPresenter> {
  private final Provider<WalletApi> walletServiceProvider;
  private final Provider<StringResolver> errorMessagesProvider;

  private GrabpayWalletPresenterFactory(
      Provider<WalletApi> walletServiceProvider,
      Provider<StringResolver> errorMessagesProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.errorMessagesProvider = errorMessagesProvider;
  }

  @Override
  public GrabpayWalletPresenter get() {
    // Each call asks both Providers again; any sharing of dependencies follows the Providers' own
    // scoping.
    return new GrabpayWalletPresenter(
        walletServiceProvider.get(), errorMessagesProvider.get());
  }

  public static GrabpayWalletPresenterFactory create(
      Provider<WalletApi> walletServiceProvider,
      Provider<StringResolver> errorMessagesProvider) {
    return new GrabpayWalletPresenterFactory(walletServiceProvider, errorMessagesProvider);
  }
}
