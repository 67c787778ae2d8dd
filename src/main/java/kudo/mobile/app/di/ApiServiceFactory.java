/*
 * Dagger factory that builds a HeaderInterceptor. It pulls AppPrefs from its provider and passes
 * them to AppModule.provideHeaderInterceptor.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;

public final class ApiServiceFactory implements Factory<HeaderInterceptor> {
  private final AppModule module;
  private final Provider<AppPrefs> provider;

  private ApiServiceFactory(AppModule module, Provider<AppPrefs> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public HeaderInterceptor get() {
    // A fresh AppPrefs is requested on every get. If the module method returns null, this throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        AppModule.provideHeaderInterceptor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(AppModule module, Provider<AppPrefs> provider) {
    return new ApiServiceFactory(module, provider);
  }
}
