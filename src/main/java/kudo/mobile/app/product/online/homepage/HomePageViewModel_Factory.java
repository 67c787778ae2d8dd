/*
 * Dagger factory that builds a new HomePageViewModel from the data source provider on each get().
 * The constructor is private, so instances come only from create.
 */
package kudo.mobile.app.product.online.homepage;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.online.homepage.b.HomepageDataSource;

public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  private final Provider<HomepageDataSource> useCaseProvider;

  private HomePageViewModel_Factory(Provider<HomepageDataSource> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public HomePageViewModel get() {
    return new HomePageViewModel(useCaseProvider.get());
  }

  public static HomePageViewModel_Factory create(
      Provider<HomepageDataSource> useCaseProvider) {
    return new HomePageViewModel_Factory(useCaseProvider);
  }
}
