/*
 * Supplies the ReferralServiceLabelSource binding as a ReferralCodeProvider built on the data
 * repository of the application from an injected provider. Only that repository reaches the
 * constructor, not the application itself. Each get call fetches the application, reads its
 * repository and builds a new provider object.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.ReferralCodeProvider;
import kudo.mobile.app.referralservice.labels.ReferralServiceLabelSource;

public final class ReferralServiceProvidesFactory implements Factory<ReferralServiceLabelSource> {
  private final AppProvidersModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private ReferralServiceProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ReferralServiceProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new ReferralServiceProvidesFactory(module, applicationProvider);
  }

  @Override
  public ReferralServiceLabelSource get() {
    // The repository is looked up through the application on every call rather than being stored
    // by the factory.
    return Preconditions.checkNotNull(
        new ReferralCodeProvider(applicationProvider.get().getDataRepository()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
