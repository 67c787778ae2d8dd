/*
 * Supplies the TutorialView binding by wrapping the KudoMobileApplication in a MainMenuStorage.
 * create stores the module and the application provider; get reads the provider, constructs the
 * storage and passes it through Preconditions.checkNotNull before returning it.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.MainMenuStorage;
import kudo.mobile.app.mainmenu.contract.TutorialView;

/**
 * Builds a new MainMenuStorage around the application on every get().
 */
public final class MainMenuProvidesFactory implements Factory<TutorialView> {
  private final AppProvidersModule module;

  /**
   * Queried on every get call; this factory keeps no fetched application between calls.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private MainMenuProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static MainMenuProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new MainMenuProvidesFactory(module, applicationProvider);
  }

  @Override
  public TutorialView get() {
    return Preconditions.checkNotNull(
        new MainMenuStorage(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
