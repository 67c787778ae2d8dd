/*
 * Dagger factory that builds a new ResponseLoggingInterceptor on every get().
 */
package kudo.mobile.sdk.grovo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.grovo.livedata.ResponseLoggingInterceptor;

public final class ProvideClientConfigFactory implements Factory<ResponseLoggingInterceptor> {
  private final NetworkModule module;

  private ProvideClientConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideClientConfigFactory create(NetworkModule module) {
    return new ProvideClientConfigFactory(module);
  }

  @Override
  public ResponseLoggingInterceptor get() {
    // The null check cannot fail for a freshly constructed object; it keeps this provider in the
    // same form as the others here.
    return Preconditions.checkNotNull(
        new ResponseLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
