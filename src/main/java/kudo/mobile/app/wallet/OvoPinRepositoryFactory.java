/*
 * Dagger Factory that builds a new OvoPinRepository on each get(). It takes the WalletApi and
 * StringResolver from their Providers when get() runs. The constructor is private, so instances
 * come only from create().
 */
package kudo.mobile.app.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class OvoPinRepositoryFactory implements Factory<OvoPinRepository> {
  private final Provider<WalletApi> walletServiceProvider;
  private final Provider<StringResolver> errorMessagesProvider;

  private OvoPinRepositoryFactory(
      Provider<WalletApi> walletServiceProvider,
      Provider<StringResolver> errorMessagesProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.errorMessagesProvider = errorMessagesProvider;
  }

  @Override
  public OvoPinRepository get() {
    // Every call asks both Providers again; whether repositories share dependencies follows the
    // Providers' scoping.
    return new OvoPinRepository(walletServiceProvider.get(), errorMessagesProvider.get());
  }

  public static OvoPinRepositoryFactory create(
      Provider<WalletApi> walletServiceProvider,
      Provider<StringResolver> errorMessagesProvider) {
    return new OvoPinRepositoryFactory(walletServiceProvider, errorMessagesProvider);
  }
}
