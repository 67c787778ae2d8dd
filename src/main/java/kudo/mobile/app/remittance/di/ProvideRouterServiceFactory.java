/*
 * Supplies the ServiceEndpoint for RemittanceRestfulConfig, the class the inquiry API factory
 * looks up to build its base URL.
 */
package kudo.mobile.app.remittance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.remittance.service.RemittanceRestfulConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideRouterServiceFactory implements Factory<ServiceEndpoint> {

  private final RemittanceModule module;

  private ProvideRouterServiceFactory(RemittanceModule module) {
    this.module = module;
  }

  public static ProvideRouterServiceFactory create(RemittanceModule module) {
    return new ProvideRouterServiceFactory(module);
  }

  @Override
  public ServiceEndpoint get() {
    // Each get call makes a fresh RemittanceRestfulConfig, so callers don't share one instance
    // unless the binding is scoped.
    return Preconditions
        .checkNotNull(new RemittanceRestfulConfig(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
