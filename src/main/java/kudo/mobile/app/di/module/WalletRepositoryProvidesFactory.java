/*
 * Supplies the wallet StringProvider binding as a UserProfileAccountSource built on the data
 * repository of the application from an injected provider. create stores the module and provider;
 * get fetches the application, reads its repository, builds the source and returns it after
 * Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.wallet.common.StringProvider;

/**
 * Wraps the application's data repository in a new UserProfileAccountSource on each get().
 */
public final class WalletRepositoryProvidesFactory implements Factory<StringProvider> {
  private final AppProvidersModule module;

  /**
   * Queried on every get call; only the application's data repository reaches the constructor.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private WalletRepositoryProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static WalletRepositoryProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new WalletRepositoryProvidesFactory(module, applicationProvider);
  }

  @Override
  public StringProvider get() {
    return Preconditions.checkNotNull(
        new UserProfileAccountSource(applicationProvider.get().getDataRepository()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
