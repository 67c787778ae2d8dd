/*
 * Supplies the StateHolder binding with an IntegrityFlagsBridge made through its no-argument
 * constructor; the factory has no inputs besides the module.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.IntegrityFlagsBridge;
import kudo.mobile.app.orderandroid.data.StateHolder;

/**
 * Returns a new IntegrityFlagsBridge per call, so state is not shared between callers through this
 * factory.
 */
public final class OrderAndroidCProvidesFactory implements Factory<StateHolder> {
  private final AppProvidersModule module;

  private OrderAndroidCProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static OrderAndroidCProvidesFactory create(AppProvidersModule module) {
    return new OrderAndroidCProvidesFactory(module);
  }

  /**
   * Preconditions.checkNotNull returns the new bridge as is, or throws NullPointerException with
   * the message if given null.
   */
  @Override
  public StateHolder get() {
    return Preconditions.checkNotNull(
        new IntegrityFlagsBridge(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
