/*
 * Supplies the OrderActionGate binding with an OrderDeviceInfo built from its no-argument
 * constructor, reading no providers.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.OrderDeviceInfo;
import kudo.mobile.app.orderandroid.data.OrderActionGate;

/**
 * Returns a new OrderDeviceInfo per call; callers do not share one instance.
 */
public final class OrderAndroidProvidesFactory implements Factory<OrderActionGate> {
  private final AppProvidersModule module;

  private OrderAndroidProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static OrderAndroidProvidesFactory create(AppProvidersModule module) {
    return new OrderAndroidProvidesFactory(module);
  }

  /**
   * The result passes through Preconditions.checkNotNull, which returns its argument when non-null
   * and otherwise throws NullPointerException.
   */
  @Override
  public OrderActionGate get() {
    return Preconditions.checkNotNull(
        new OrderDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
