/*
 * Dagger-style factory that supplies the ServiceEndpoint. Each get builds a new DssApiConfig and
 * returns it through Dagger's non-null check.
 */
package kudo.mobile.sdk.dss.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.sdk.dss.network.DssApiConfig;

public final class ApiServiceFactory implements Factory<ServiceEndpoint> {

  private final NetworkModule module;

  private ApiServiceFactory(final NetworkModule module) {
    this.module = module;
  }

  public static ApiServiceFactory create(final NetworkModule module) {
    return new ApiServiceFactory(module);
  }

  @Override
  public final ServiceEndpoint get() {
    return Preconditions.checkNotNull(new DssApiConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
