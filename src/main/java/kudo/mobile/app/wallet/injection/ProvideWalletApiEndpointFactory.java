/*
 * Dagger Factory supplying the ServiceEndpoint for the wallet API. Each get() creates a new
 * WalletRestConfigAlt rather than the WalletRestConfig used by the Ovo endpoint factory, and
 * nothing is cached.
 */
package kudo.mobile.app.wallet.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.wallet.api.WalletRestConfigAlt;

public final class ProvideWalletApiEndpointFactory implements Factory<ServiceEndpoint> {
  private final WalletModule walletModule;

  private ProvideWalletApiEndpointFactory(WalletModule walletModule) {
    this.walletModule = walletModule;
  }

  @Override
  public ServiceEndpoint get() {
    return Preconditions.checkNotNull(
      new WalletRestConfigAlt(),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only way to obtain an instance, because the constructor is private.
   */
  public static ProvideWalletApiEndpointFactory create(WalletModule walletModule) {
    return new ProvideWalletApiEndpointFactory(walletModule);
  }
}
