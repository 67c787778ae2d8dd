/*
 * Dagger Factory supplying the ServiceEndpoint used for the Ovo API. Each get() builds a new
 * WalletRestConfig and passes it through checkNotNull, so nothing is cached and every call returns
 * a distinct instance.
 */
package kudo.mobile.app.wallet.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.wallet.api.WalletRestConfig;

public final class ProvideOvoApiEndpointFactory implements Factory<ServiceEndpoint> {
  private final OvoModule ovoModule;

  private ProvideOvoApiEndpointFactory(OvoModule ovoModule) {
    this.ovoModule = ovoModule;
  }

  @Override
  public ServiceEndpoint get() {
    return Preconditions.checkNotNull(
      new WalletRestConfig(),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static ProvideOvoApiEndpointFactory create(OvoModule ovoModule) {
    return new ProvideOvoApiEndpointFactory(ovoModule);
  }
}
