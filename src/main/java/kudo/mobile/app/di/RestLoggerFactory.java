/*
 * Dagger factory that hands out SignatureInterceptor instances through get.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.interceptor.SignatureInterceptor;

public final class RestLoggerFactory implements Factory<SignatureInterceptor> {
  private final AppModule module;

  private RestLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SignatureInterceptor get() {
    // Each get constructs a new interceptor, and no instance is cached here.
    return Preconditions.checkNotNull(
        new SignatureInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestLoggerFactory create(AppModule module) {
    return new RestLoggerFactory(module);
  }
}
