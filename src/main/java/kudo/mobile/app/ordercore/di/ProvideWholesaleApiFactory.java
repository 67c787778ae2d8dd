/*
 * Dagger factory that supplies OrderCoreApiConfig as a ServiceEndpoint, the same config class the
 * order-status API resolves its base URL from.
 */
package kudo.mobile.app.ordercore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.ordercore.api.OrderCoreApiConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideWholesaleApiFactory implements Factory<ServiceEndpoint> {
  private final OrderModule module;

  private ProvideWholesaleApiFactory(OrderModule module) {
    this.module = module;
  }

  public static ProvideWholesaleApiFactory create(OrderModule module) {
    return new ProvideWholesaleApiFactory(module);
  }

  @Override public final ServiceEndpoint get() {
    // A new config object is created on each get(). The module is unused, and checkNotNull cannot
    // fail on a new object.
    return Preconditions.checkNotNull(new OrderCoreApiConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
