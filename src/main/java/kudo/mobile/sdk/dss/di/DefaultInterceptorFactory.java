/*
 * Dagger-style factory that supplies a SignatureInterceptor. Each get returns a new instance that
 * needs no inputs, passed through Dagger's non-null check.
 */
package kudo.mobile.sdk.dss.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.dss.network.SignatureInterceptor;

public final class DefaultInterceptorFactory implements Factory<SignatureInterceptor> {

  private final NetworkModule module;

  private DefaultInterceptorFactory(final NetworkModule module) {
    this.module = module;
  }

  public static DefaultInterceptorFactory create(final NetworkModule module) {
    return new DefaultInterceptorFactory(module);
  }

  @Override
  public final SignatureInterceptor get() {
    // A new interceptor is built on every call; no instance is kept.
    return Preconditions.checkNotNull(new SignatureInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
