/*
 * Supplies the HelpTextProvider binding with a HelpAppInfoProvider built from its no-argument
 * constructor, needing no injected inputs beyond the module.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.HelpAppInfoProvider;
import kudo.mobile.app.help.config.HelpTextProvider;

/**
 * Returns a new HelpAppInfoProvider per call, with no shared instance across callers.
 */
public final class HelpBProvidesFactory implements Factory<HelpTextProvider> {
  private final AppProvidersModule module;

  private HelpBProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static HelpBProvidesFactory create(AppProvidersModule module) {
    return new HelpBProvidesFactory(module);
  }

  /**
   * Preconditions.checkNotNull hands back its argument, or throws NullPointerException with the
   * fixed message when given null.
   */
  @Override
  public HelpTextProvider get() {
    return Preconditions.checkNotNull(
        new HelpAppInfoProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
