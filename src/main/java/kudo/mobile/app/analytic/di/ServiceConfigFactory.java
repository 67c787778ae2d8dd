/*
 * Dagger factory for the analytics endpoint: each get() returns a new AnalyticsServiceConfig,
 * typed as its ServiceEndpoint base class, after a null check that throws rather than inject null.
 */
package kudo.mobile.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.analytic.network.AnalyticsServiceConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ServiceConfigFactory implements Factory {
  private final ServiceModule module;
  
  private ServiceConfigFactory(ServiceModule module) {
    this.module = module;
  }
  
  public static ServiceConfigFactory create(ServiceModule module) {
    return new ServiceConfigFactory(module);
  }
  
  @Override public final Object get() {
    return (ServiceEndpoint) Preconditions.checkNotNull(new AnalyticsServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
