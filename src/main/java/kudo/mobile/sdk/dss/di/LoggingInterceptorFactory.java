/*
 * Dagger-style factory that supplies a ResponseLogInterceptor. Each get returns a new instance
 * that needs no inputs, passed through Dagger's non-null check.
 */
package kudo.mobile.sdk.dss.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.dss.network.ResponseLogInterceptor;

public final class LoggingInterceptorFactory implements Factory<ResponseLogInterceptor> {

  private final NetworkModule module;

  private LoggingInterceptorFactory(final NetworkModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(final NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  @Override
  public final ResponseLogInterceptor get() {
    // The client adds this interceptor as an application interceptor.
    return Preconditions.checkNotNull(new ResponseLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
