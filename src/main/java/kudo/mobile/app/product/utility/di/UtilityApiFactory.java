package kudo.mobile.app.product.utility.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.utility.api.UtilityEndpoint;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class UtilityApiFactory implements Factory<ServiceEndpoint> {
  private final UtilityModule module;

  private UtilityApiFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public ServiceEndpoint get() {
    // The module is not consulted. Every get() builds a new UtilityEndpoint, so callers never
    // share an instance.
    return Preconditions.checkNotNull(new UtilityEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilityApiFactory create(UtilityModule module) {
    return new UtilityApiFactory(module);
  }
}
