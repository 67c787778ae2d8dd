/*
 * Builds the ExtraInterceptor that both AppModule client builders add as their last application
 * interceptor, using the provided Context. Each get() builds a new interceptor; a client keeps
 * only the one it was given when it was built.
 */
package kudo.mobile.app.di;

import android.content.Context;

import com.extra.interceptor.ExtraInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryClientFactory implements Factory<ExtraInterceptor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private LibraryClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExtraInterceptor get() {
    return Preconditions.checkNotNull(new ExtraInterceptor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LibraryClientFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LibraryClientFactory(module, contextProvider);
  }
}
