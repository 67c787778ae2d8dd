package kudo.mobile.app.product.utility.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.utility.api.UtilityRestService;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class UtilityApiFactory implements Factory<ServiceEndpoint> {
  private final UtilityModule module;

  private UtilityApiFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public ServiceEndpoint get() {
    // The module is not consulted. Every get() builds a new UtilityRestService, so callers never
    // share an instance.
    return Preconditions.checkNotNull(new UtilityRestService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilityApiFactory create(UtilityModule module) {
    return new UtilityApiFactory(module);
  }
}
