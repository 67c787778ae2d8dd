/*
 * Dagger factory that builds a new AuthInterceptor on every get(), using GrovoSdk's current user
 * pool.
 */
package kudo.mobile.sdk.grovo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.livedata.AuthInterceptor;

public final class ProvideAppContextFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  private ProvideAppContextFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideAppContextFactory create(NetworkModule module,
                                                Provider<Context> contextProvider) {
    return new ProvideAppContextFactory(module, contextProvider);
  }

  @Override
  public AuthInterceptor get() {
    // The context comes from the provider on each call and is used only when no user pool exists
    // yet.
    Context context = contextProvider.get();
    // When getUserPool() returns null, createUserPool(context) supplies one. Otherwise the
    // existing pool is reused, so repeated calls do not create a second pool while the first is
    // present. The interceptor always gets null as its second argument and Mode.SECOND. The null
    // check cannot fail for a freshly constructed object.
    return Preconditions.checkNotNull(
        new AuthInterceptor(GrovoSdk.getUserPool() == null
            ? GrovoSdk.createUserPool(context)
            : GrovoSdk.getUserPool(), null, AuthInterceptor.Mode.SECOND),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
