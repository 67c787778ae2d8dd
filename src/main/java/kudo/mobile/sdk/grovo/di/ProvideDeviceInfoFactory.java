/*
 * Dagger factory that builds a new RequestLoggingInterceptor on every get().
 */
package kudo.mobile.sdk.grovo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.grovo.livedata.RequestLoggingInterceptor;

public final class ProvideDeviceInfoFactory implements Factory<RequestLoggingInterceptor> {
  private final NetworkModule module;

  private ProvideDeviceInfoFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideDeviceInfoFactory create(NetworkModule module) {
    return new ProvideDeviceInfoFactory(module);
  }

  @Override
  public RequestLoggingInterceptor get() {
    // The null check cannot fail for a freshly constructed object; it keeps this provider in the
    // same form as the others here.
    return Preconditions.checkNotNull(
        new RequestLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
