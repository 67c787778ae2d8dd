/*
 * Hands out the application object itself as the Navigator. No new object is made, so every get
 * call returns whatever the application provider gives.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.repository.Navigator;

public final class ProvideApplicationHelperFactory implements Factory {
  private final AppModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private ProvideApplicationHelperFactory(AppModule module,
      Provider<KudoMobileApplication> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideApplicationHelperFactory create(AppModule module,
      Provider<KudoMobileApplication> applicationProvider) {  
    return new ProvideApplicationHelperFactory(module, applicationProvider);
  }

  @Override 
  public Navigator get() {  
    // Delegates to the static provideHelper, so the same logic can be called without a factory
    // instance.
    return provideHelper(applicationProvider.get());
  }
  
  /**
   * Returns the argument unchanged, which compiles only because KudoMobileApplication is a
   * Navigator. A null app throws NullPointerException carrying the given message.
   */
  public static Navigator provideHelper(KudoMobileApplication app) {
    return Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
  }
}
