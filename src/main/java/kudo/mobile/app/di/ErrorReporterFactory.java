/*
 * Dagger factory that hands out ResponseLoggingInterceptor instances through get.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.errorreporting.ResponseLoggingInterceptor;

public final class ErrorReporterFactory implements Factory<ResponseLoggingInterceptor> {
  private final AppModule module;

  private ErrorReporterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResponseLoggingInterceptor get() {
    // Each call to get constructs a new interceptor. This factory keeps no cached instance, so two
    // calls never return the same object.
    return Preconditions.checkNotNull(
        new ResponseLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ErrorReporterFactory create(AppModule module) {
    return new ErrorReporterFactory(module);
  }
}
