/*
 * Builds a new RemoteMainMenuRepository on each get() from the API obtained through its provider,
 * asking the provider again every time. The constructor is private; instances come from create.
 */
package kudo.mobile.app.mainmenu.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.api.MainMenuUserApi;

public final class RemoteMainMenuRepositoryFactory implements Factory<RemoteMainMenuRepository> {

  private final Provider<MainMenuUserApi> serviceProvider;

  private RemoteMainMenuRepositoryFactory(Provider<MainMenuUserApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static RemoteMainMenuRepositoryFactory create(Provider<MainMenuUserApi> serviceProvider) {
    return new RemoteMainMenuRepositoryFactory(serviceProvider);
  }

  @Override
  public RemoteMainMenuRepository get() {
    return new RemoteMainMenuRepository(serviceProvider.get());
  }
}
