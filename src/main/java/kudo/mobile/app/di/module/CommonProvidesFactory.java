/*
 * Supplies the ConfigChecker binding as a CommonAppState built from the KudoMobileApplication
 * obtained through an injected provider. create stores the module and provider; each get call asks
 * the provider for the application, constructs the wrapper, then passes it through a not-null
 * check.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.preference.ConfigChecker;
import kudo.mobile.app.bridge.CommonAppState;

/**
 * Builds a fresh CommonAppState around the application on every get(); nothing is cached here.
 */
public final class CommonProvidesFactory implements Factory<ConfigChecker> {
  private final AppProvidersModule module;

  /**
   * Read once per get call, so the wrapper is built around whatever application this provider
   * returns at that moment.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private CommonProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static CommonProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new CommonProvidesFactory(module, applicationProvider);
  }

  @Override
  public ConfigChecker get() {
    return Preconditions.checkNotNull(
        new CommonAppState(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
