/*
 * Builds a SessionExpiryInterceptor with no arguments on each get() call. Of the two client
 * builders, only the first provideOkHttpClient overload takes this type; OkHttpClientFactory uses
 * the other one.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.interceptor.SessionExpiryInterceptor;

public final class SessionExpiryInterceptorFactory implements Factory<SessionExpiryInterceptor> {
  private final AppModule module;

  private SessionExpiryInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SessionExpiryInterceptor get() {
    return Preconditions.checkNotNull(new SessionExpiryInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionExpiryInterceptorFactory create(AppModule module) {
    return new SessionExpiryInterceptorFactory(module);
  }
}
