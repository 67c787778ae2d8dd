/*
 * Dagger-style factory that supplies a RequestLogInterceptor. Each get returns a new instance that
 * needs no inputs, passed through Dagger's non-null check.
 */
package kudo.mobile.sdk.dss.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.dss.network.RequestLogInterceptor;

public final class HeaderInterceptorFactory implements Factory<RequestLogInterceptor> {

  private final NetworkModule module;

  private HeaderInterceptorFactory(final NetworkModule module) {
    this.module = module;
  }

  public static HeaderInterceptorFactory create(final NetworkModule module) {
    return new HeaderInterceptorFactory(module);
  }

  @Override
  public final RequestLogInterceptor get() {
    // The client adds this interceptor as a network interceptor.
    return Preconditions.checkNotNull(new RequestLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
