/*
 * Dagger factory that supplies the live order-core endpoint configuration as a ServiceEndpoint.
 */
package kudo.mobile.app.ordercore.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.ordercore.api.OrderCoreLiveApiConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideCartApiFactory implements Factory<ServiceEndpoint> {
  private final OrderModule module;

  private ProvideCartApiFactory(OrderModule module) {
    this.module = module;
  }

  public static ProvideCartApiFactory create(OrderModule module) {
    return new ProvideCartApiFactory(module);
  }

  @Override public final ServiceEndpoint get() {
    // A fresh OrderCoreLiveApiConfig is built on each get(). The stored module is not read, and
    // checkNotNull cannot fail on a newly created object.
    return Preconditions.checkNotNull(new OrderCoreLiveApiConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
