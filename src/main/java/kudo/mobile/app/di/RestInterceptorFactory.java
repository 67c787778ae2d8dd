/*
 * Dagger factory that hands out GuestModeInterceptor instances through get.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.interceptor.GuestModeInterceptor;

public final class RestInterceptorFactory implements Factory<GuestModeInterceptor> {
  private final AppModule module;

  private RestInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GuestModeInterceptor get() {
    // Each get constructs a new interceptor, and no instance is cached here.
    return Preconditions.checkNotNull(
        new GuestModeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestInterceptorFactory create(AppModule module) {
    return new RestInterceptorFactory(module);
  }
}
