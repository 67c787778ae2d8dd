/*
 * Dagger factory that makes a new ShopRepository on each get() call from the API and
 * string-resolver providers. It is created only through the static create method.
 */
package kudo.mobile.app.mainmenu.shop;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.api.MainMenuApi;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;

public final class ShopRepositoryFactory implements Factory<ShopRepository> {
  private final javax.inject.Provider<MainMenuApi> mainMenuApiProvider;
  private final javax.inject.Provider<StringResolver> resourceProviderProvider;

  private ShopRepositoryFactory(final javax.inject.Provider<MainMenuApi> mainMenuApiProvider,
      final javax.inject.Provider<StringResolver> resourceProviderProvider) {
    this.mainMenuApiProvider = mainMenuApiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public final ShopRepository get() {
    // Each call resolves both providers again, so whether instances are shared is up to the
    // providers.
    return new ShopRepository(mainMenuApiProvider.get(), resourceProviderProvider.get());
  }

  public static ShopRepositoryFactory create(final javax.inject.Provider<MainMenuApi> mainMenuApiProvider,
      final Provider<StringResolver> resourceProviderProvider) {
    return new ShopRepositoryFactory(mainMenuApiProvider, resourceProviderProvider);
  }
}
