/*
 * Supplies the ServiceEndpoint binding as a PerformanceServiceConfig.
 */
package kudo.mobile.app.salesperformance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.salesperformance.api.PerformanceServiceConfig;

public final class ServiceModuleFactory implements Factory<ServiceEndpoint> {
  private final ServiceModule moduleInstance;

  private ServiceModuleFactory(ServiceModule moduleInstance) {
    this.moduleInstance = moduleInstance;
  }

  /**
   * Creates a new PerformanceServiceConfig on every call, so two lookups never share an instance
   * unless the graph scopes the binding. The non-null check always passes, because a constructor
   * never yields null.
   */
  @Override
  public ServiceEndpoint get() {
    return Preconditions.checkNotNull(
        new PerformanceServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModuleFactory create(ServiceModule moduleInstance) {
    return new ServiceModuleFactory(moduleInstance);
  }
}
