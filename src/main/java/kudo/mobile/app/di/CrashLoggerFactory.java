/*
 * Dagger factory that hands out RequestLoggingInterceptor instances through get.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.errorreporting.RequestLoggingInterceptor;

public final class CrashLoggerFactory implements Factory<RequestLoggingInterceptor> {
  private final AppModule module;

  private CrashLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RequestLoggingInterceptor get() {
    // Each call to get constructs a new interceptor. This factory keeps no cached instance, so two
    // calls never return the same object.
    return Preconditions.checkNotNull(
        new RequestLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CrashLoggerFactory create(AppModule module) {
    return new CrashLoggerFactory(module);
  }
}
