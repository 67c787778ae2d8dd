/*
 * Dagger factory that returns a newly constructed FpmConfig on each get call.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.fpm.FpmConfig;

public final class PerformanceMonitorFactory implements Factory<FpmConfig> {
  private final AppModule module;

  private PerformanceMonitorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FpmConfig get() {
    // Nothing from the module feeds the config. It relies solely on FpmConfig's no-argument
    // constructor.
    return Preconditions.checkNotNull(
        new FpmConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PerformanceMonitorFactory create(AppModule module) {
    return new PerformanceMonitorFactory(module);
  }
}
