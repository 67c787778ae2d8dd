/*
 * Narrows the injected Application to KudoMobileApplication for code that needs the app's own
 * type. The cast happens again on every get call.
 */
package kudo.mobile.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;

public final class ProvideKudoApplicationFactory implements Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private ProvideKudoApplicationFactory(AppModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideKudoApplicationFactory create(AppModule module,
      Provider<Application> applicationProvider) {  
    return new ProvideKudoApplicationFactory(module, applicationProvider);
  }

  @Override 
  public KudoMobileApplication get() {  
    // The cast throws ClassCastException if the application is any other Application subclass. A
    // null passes the cast and then fails checkNotNull with NullPointerException.
    return Preconditions.checkNotNull(
        (KudoMobileApplication) applicationProvider.get(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
