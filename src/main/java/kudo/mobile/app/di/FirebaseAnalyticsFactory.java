/*
 * Dagger factory that obtains the FirebaseAnalytics instance for the Context supplied by its
 * provider.
 */
package kudo.mobile.app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;
  private final Provider<Context> provider;

  private FirebaseAnalyticsFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FirebaseAnalytics get() {
    // FirebaseAnalytics.getInstance returns the library's shared instance. Repeated get calls
    // therefore give the same object even though nothing is cached here.
    return Preconditions.checkNotNull(
        FirebaseAnalytics.getInstance(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirebaseAnalyticsFactory create(AppModule module, Provider<Context> provider) {
    return new FirebaseAnalyticsFactory(module, provider);
  }
}
