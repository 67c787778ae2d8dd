/*
 * Dagger factory that builds a new HomepageRepository around whatever HomeApi the provider returns
 * on each get(). The factory holds only the provider and is obtained through create().
 */
package kudo.mobile.app.product.online.homepage.b;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.online.homepage.c.HomeApi;

public final class HomepageRepositoryFactory implements Factory<HomepageRepository> {
  private final Provider<HomeApi> serviceProvider;

  private HomepageRepositoryFactory(Provider<HomeApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HomepageRepository get() {
    return new HomepageRepository(serviceProvider.get());
  }

  public static HomepageRepositoryFactory create(Provider<HomeApi> serviceProvider) {
    return new HomepageRepositoryFactory(serviceProvider);
  }
}
