/*
 * Supplies the finance ServiceEndpoint to Dagger. Each call returns a new FinanceApiConfig, and
 * the stored module is never used.
 */
package kudo.mobile.app.finance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.finance.api.FinanceApiConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideApiFactory implements Factory<ServiceEndpoint> {
  private final FinanceModule module;

  private ProvideApiFactory(FinanceModule module) {
    this.module = module;
  }

  @Override
  public ServiceEndpoint get() {
    // Because the object is newly constructed, checkNotNull always passes here.
    return Preconditions.checkNotNull(new FinanceApiConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiFactory create(FinanceModule module) {
    return new ProvideApiFactory(module);
  }
}
