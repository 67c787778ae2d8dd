/*
 * Dagger factory that builds a new MainMenuViewModel from five stored providers on every get()
 * call. Instances can be made only through create, because the constructor is private.
 */
package kudo.mobile.app.mainmenu.feature;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.repository.MainMenuRepository;
import kudo.mobile.app.mainmenu.router.MainMenuView;

public final class MainMenuViewModelFactory implements Factory<MainMenuViewModel> {
  private final Provider<SessionStore> analyticsSource;
  private final Provider<MainMenuView> menuRouter;
  private final Provider<StringResolver> legacySource;
  private final Provider<UserRole> sessionEntity;
  private final Provider<MainMenuRepository> menuRepository;

  private MainMenuViewModelFactory(Provider<SessionStore> analyticsSource,
      Provider<MainMenuView> menuRouter, Provider<StringResolver> legacySource,
      Provider<UserRole> sessionEntity, Provider<MainMenuRepository> menuRepository) {
    this.analyticsSource = analyticsSource;
    this.menuRouter = menuRouter;
    this.legacySource = legacySource;
    this.sessionEntity = sessionEntity;
    this.menuRepository = menuRepository;
  }

  @Override
  public final MainMenuViewModel get() {
    // Four providers are resolved here, but sessionEntity is passed as the Provider itself, so the
    // view model receives a Provider<UserRole> rather than a UserRole. The argument order matches
    // the constructor: SessionStore, MainMenuView, StringResolver, the role provider, then the
    // repository.
    return new MainMenuViewModel(analyticsSource.get(), menuRouter.get(), legacySource.get(),
        sessionEntity, menuRepository.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public static MainMenuViewModelFactory create(Provider<SessionStore> analyticsSource,
      Provider<MainMenuView> menuRouter, Provider<StringResolver> legacySource,
      Provider<UserRole> sessionEntity, Provider<MainMenuRepository> menuRepository) {
    return new MainMenuViewModelFactory(analyticsSource, menuRouter, legacySource, sessionEntity,
        menuRepository);
  }
}
