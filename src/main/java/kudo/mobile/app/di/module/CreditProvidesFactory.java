/*
 * Supplies the CreditDataSource binding from CreditRepository.getInstance, fed with the user and
 * product APIs of the application from an injected provider. The result comes from a static
 * accessor rather than a constructor, so whether calls share one instance is decided inside
 * CreditRepository.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.credit.CreditRepository;

public final class CreditProvidesFactory implements Factory<CreditDataSource> {
  private final AppProvidersModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private CreditProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static CreditProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new CreditProvidesFactory(module, applicationProvider);
  }

  @Override
  public CreditDataSource get() {
    // Fetched once into a local so both API lookups come from the same application instance.
    KudoMobileApplication application = applicationProvider.get();
    // A null result from CreditRepository.getInstance throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        CreditRepository.getInstance(application.getUserApi(), application.getProductApi()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
