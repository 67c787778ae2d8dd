/*
 * Dagger factory that builds a new PastPurchaseViewModel from a HomepageDataSource on each get()
 * call; the constructor is private, so instances come only from create().
 */
package kudo.mobile.app.product.online.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.online.homepage.b.HomepageDataSource;

public final class PastPurchaseViewModelFactory implements Factory<PastPurchaseViewModel> {
  private final Provider<HomepageDataSource> repositoryProvider;

  private PastPurchaseViewModelFactory(Provider<HomepageDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PastPurchaseViewModel get() {
    // The data source is taken from its provider on every call, not stored, so each view model
    // gets whatever the provider returns then.
    return new PastPurchaseViewModel(repositoryProvider.get());
  }

  public static PastPurchaseViewModelFactory create(
      Provider<HomepageDataSource> repositoryProvider) {
    return new PastPurchaseViewModelFactory(repositoryProvider);
  }
}
