/*
 * Supplies CredentialPrefs by getting the application from its provider on each get() call and
 * returning its getCredentialPrefs() result. How long that instance lives is up to the
 * application. A null result throws NullPointerException instead of reaching the injection site.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.prefs.CredentialPrefs;

public final class CredentialPrefsFactory implements Factory<CredentialPrefs> {
  private final AppModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private CredentialPrefsFactory(AppModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CredentialPrefs get() {
    return Preconditions.checkNotNull(applicationProvider.get().getCredentialPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CredentialPrefsFactory create(AppModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new CredentialPrefsFactory(module, applicationProvider);
  }
}
