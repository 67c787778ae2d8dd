/*
 * Supplies the ServiceEndpoint for RemittanceRestConfig, the class the remittance API factory
 * looks up to build its base URL.
 */
package kudo.mobile.app.remittance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.remittance.service.RemittanceRestConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideConsentServiceFactory implements Factory<ServiceEndpoint> {

  private final RemittanceModule module;

  private ProvideConsentServiceFactory(RemittanceModule module) {
    this.module = module;
  }

  public static ProvideConsentServiceFactory create(RemittanceModule module) {
    return new ProvideConsentServiceFactory(module);
  }

  @Override
  public ServiceEndpoint get() {
    // Each get call makes a fresh RemittanceRestConfig, so callers don't share one instance unless
    // the binding is scoped.
    return Preconditions
        .checkNotNull(new RemittanceRestConfig(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
