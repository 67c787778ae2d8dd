/*
 * Supplies the MainMenuView binding as a MainMenuBridge assembled from four parts of the
 * application obtained through an injected provider: its data repository, network client, the
 * application itself and its user session. Each get call fetches the application once, then builds
 * a new bridge.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.MainMenuBridge;
import kudo.mobile.app.mainmenu.contract.MainMenuView;

public final class MainMenuBProvidesFactory implements Factory<MainMenuView> {
  private final AppProvidersModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private MainMenuBProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static MainMenuBProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new MainMenuBProvidesFactory(module, applicationProvider);
  }

  @Override
  public MainMenuView get() {
    // Held in a local so all four constructor arguments come from the same application instance.
    KudoMobileApplication application = applicationProvider.get();
    return Preconditions.checkNotNull(
        new MainMenuBridge(application.getDataRepository(), application.getNetworkClient(),
            application, application.getUserSession()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
