/*
 * Supplies the HelpInitializer binding with a HelpNavigator built through its no-argument
 * constructor.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.HelpNavigator;
import kudo.mobile.app.help.config.HelpInitializer;

/**
 * Returns a new HelpNavigator per call; callers never share an instance through this factory.
 */
public final class HelpProvidesFactory implements Factory<HelpInitializer> {
  private final AppProvidersModule module;

  private HelpProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static HelpProvidesFactory create(AppProvidersModule module) {
    return new HelpProvidesFactory(module);
  }

  /**
   * Reads no provider; the new object goes through Preconditions.checkNotNull, which returns the
   * same reference when it is non-null.
   */
  @Override
  public HelpInitializer get() {
    return Preconditions.checkNotNull(
        new HelpNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
