/*
 * Dagger-style factory that supplies the HeaderInterceptor. Each get takes the device id from
 * DeviceUtil and builds a new interceptor from that id and a fixed version string.
 */
package kudo.mobile.sdk.dss.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.network.HeaderInterceptor;
import kudo.mobile.sdk.dss.util.DeviceUtil;

public final class AppInfoFactory implements Factory<HeaderInterceptor> {

  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  private AppInfoFactory(final NetworkModule module,
                         final Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppInfoFactory create(final NetworkModule module,
                                      final Provider<Context> contextProvider) {
    return new AppInfoFactory(module, contextProvider);
  }

  @Override
  public final HeaderInterceptor get() {
    // The Context is fetched from its provider at get time, not when the factory is created.
    final Context context = contextProvider.get();
    return Preconditions.checkNotNull(new HeaderInterceptor(DeviceUtil.getDeviceId(context), "1.0.0"), "Cannot return null from a non-@Nullable @Provides method");
  }
}
