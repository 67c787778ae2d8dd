/*
 * Supplies the utility Validator binding by wrapping the KudoMobileApplication from an injected
 * provider in a UtilityAppState. create keeps the module and provider; get reads the provider,
 * builds the wrapper and returns it after Preconditions.checkNotNull, which throws
 * NullPointerException only for a null argument.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.UtilityAppState;
import kudo.mobile.app.product.utility.backwardcompatibility.Validator;

/**
 * Builds the utility Validator from the application, one new UtilityAppState per call.
 */
public final class UtilityBackwardCompatBProvidesFactory implements Factory<Validator> {
  private final AppProvidersModule module;

  /**
   * Read on every get call; this factory keeps no reference to a previously fetched application.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private UtilityBackwardCompatBProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static UtilityBackwardCompatBProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new UtilityBackwardCompatBProvidesFactory(module, applicationProvider);
  }

  @Override
  public Validator get() {
    return Preconditions.checkNotNull(
        new UtilityAppState(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
