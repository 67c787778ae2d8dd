/*
 * Supplies AppPrefs by getting the application from the injected provider on each get() call and
 * returning its getAppPrefs() result. Whether that object is shared or new is up to the
 * application. A null result throws NullPointerException rather than being injected.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.prefs.AppPrefs;

public final class AppPrefsFactory implements Factory<AppPrefs> {
  private final AppModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private AppPrefsFactory(AppModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPrefs get() {
    return Preconditions.checkNotNull(applicationProvider.get().getAppPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppPrefsFactory create(AppModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new AppPrefsFactory(module, applicationProvider);
  }
}
