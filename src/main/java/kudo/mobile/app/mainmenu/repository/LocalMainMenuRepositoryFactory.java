/*
 * Builds a LocalMainMenuRepository on each get() from a MainMenuView provider and a StringResolver
 * provider, both queried again on every call. There is no caching here, so each call returns a new
 * instance. The constructor is private; instances come from create.
 */
package kudo.mobile.app.mainmenu.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;

public final class LocalMainMenuRepositoryFactory implements Factory<LocalMainMenuRepository> {

  private final Provider<MainMenuView> storeProvider;
  private final Provider<StringResolver> legacyProvider;

  private LocalMainMenuRepositoryFactory(
      Provider<MainMenuView> storeProvider, Provider<StringResolver> legacyProvider) {
    this.storeProvider = storeProvider;
    this.legacyProvider = legacyProvider;
  }

  public static LocalMainMenuRepositoryFactory create(
      Provider<MainMenuView> storeProvider, Provider<StringResolver> legacyProvider) {
    return new LocalMainMenuRepositoryFactory(storeProvider, legacyProvider);
  }

  @Override
  public LocalMainMenuRepository get() {
    return new LocalMainMenuRepository(storeProvider.get(), legacyProvider.get());
  }
}
