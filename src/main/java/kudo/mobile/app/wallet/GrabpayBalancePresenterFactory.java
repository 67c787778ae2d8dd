/*
 * Dagger Factory that builds a new GrabpayBalancePresenter on each get(). It takes the WalletApi
 * and StringResolver from their Providers at that moment, not when the factory is made. The
 * constructor is private, so instances come only from create().
 */
package kudo.mobile.app.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class GrabpayBalancePresenterFactory implements Factory<GrabpayBalancePresenter> {
  private final Provider<WalletApi> walletServiceProvider;
  private final Provider<StringResolver> errorMessagesProvider;

  private GrabpayBalancePresenterFactory(
      Provider<WalletApi> walletServiceProvider,
      Provider<StringResolver> errorMessagesProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.errorMessagesProvider = errorMessagesProvider;
  }

  @Override
  public GrabpayBalancePresenter get() {
    // Providers are asked on every call, so whether presenters share dependencies depends on how
    // those Providers are scoped.
    return new GrabpayBalancePresenter(
        walletServiceProvider.get(), errorMessagesProvider.get());
  }

  public static GrabpayBalancePresenterFactory create(
      Provider<WalletApi> walletServiceProvider,
      Provider<StringResolver> errorMessagesProvider) {
    return new GrabpayBalancePresenterFactory(walletServiceProvider, errorMessagesProvider);
  }
}
