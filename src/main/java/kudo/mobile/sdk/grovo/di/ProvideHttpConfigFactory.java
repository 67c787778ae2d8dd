/*
 * Dagger factory that builds a new HeaderInterceptor on every get() from the client version,
 * client id and device id.
 */
package kudo.mobile.sdk.grovo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.livedata.HeaderInterceptor;
import kudo.mobile.sdk.grovo.util.AppContextHelper;

public final class ProvideHttpConfigFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  private ProvideHttpConfigFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideHttpConfigFactory create(NetworkModule module,
                                                Provider<Context> contextProvider) {
    return new ProvideHttpConfigFactory(module, contextProvider);
  }

  @Override
  public HeaderInterceptor get() {
    // The context comes from the provider on each call, and AppContextHelper derives the client
    // version from it.
    Context context = contextProvider.get();
    // The ids are read from GrovoSdk at the moment of the call, so an interceptor built before the
    // SDK holds them receives whatever those getters returned then.
    return Preconditions.checkNotNull(
        new HeaderInterceptor(AppContextHelper.getClientVersion(context),
            GrovoSdk.getClientId(), GrovoSdk.getDeviceId()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
