/*
 * Dagger factory that returns ForceCloseTracer.getInstance() instead of constructing a tracer. The
 * binding reflects whatever instance that static accessor holds.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.fpm.ForceCloseTracer;

public final class PerformanceTracerFactory implements Factory<ForceCloseTracer> {
  private final AppModule module;

  private PerformanceTracerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ForceCloseTracer get() {
    ForceCloseTracer.Companion companion = ForceCloseTracer.Companion;
    // A null from getInstance throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ForceCloseTracer.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PerformanceTracerFactory create(AppModule module) {
    return new PerformanceTracerFactory(module);
  }
}
