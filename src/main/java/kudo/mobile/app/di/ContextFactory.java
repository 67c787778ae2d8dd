/*
 * Dagger factory that binds the Application from its provider as the Context, so dependents
 * receive the application-wide context.
 */
package kudo.mobile.app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;
  private final Provider<Application> provider;

  private ContextFactory(AppModule module, Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Context get() {
    // The Application is returned without wrapping. A null Application from the provider throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        provider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule module, Provider<Application> provider) {
    return new ContextFactory(module, provider);
  }
}
