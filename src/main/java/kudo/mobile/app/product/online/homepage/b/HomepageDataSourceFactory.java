/*
 * Dagger factory for HomepageDataSource. Each get() pulls a repository from the provider and wraps
 * it in a new data source, so no instance is kept between calls. Factory instances come only from
 * create().
 */
package kudo.mobile.app.product.online.homepage.b;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomepageDataSourceFactory implements Factory<HomepageDataSource> {
  private final Provider<HomepageRepository> serviceProvider;

  private HomepageDataSourceFactory(Provider<HomepageRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HomepageDataSource get() {
    return new HomepageDataSource(serviceProvider.get());
  }

  public static HomepageDataSourceFactory create(Provider<HomepageRepository> serviceProvider) {
    return new HomepageDataSourceFactory(serviceProvider);
  }
}
