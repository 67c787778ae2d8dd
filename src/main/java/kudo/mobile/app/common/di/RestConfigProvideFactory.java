/*
 * Dagger factory whose get returns a newly constructed ShippingService on every call; create wraps
 * the module in a new factory.
 */
package kudo.mobile.app.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.common.shipping.ShippingService;

public final class RestConfigProvideFactory implements Factory {
  private final NetworkModule module;

  private RestConfigProvideFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A newly constructed object is never null, so Dagger's check here always passes.
    return Preconditions.checkNotNull(new ShippingService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestConfigProvideFactory create(NetworkModule module) {
    return new RestConfigProvideFactory(module);
  }
}
