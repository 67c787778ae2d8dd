/*
 * Dagger factory that builds a fresh ShopFacade on every get() call, taking each of the four
 * dependencies from its own Provider at that moment. The constructor is private, so instances come
 * only from the static create method.
 */
package kudo.mobile.app.mainmenu.shop;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.OvoPresenter;
import kudo.mobile.app.wallet.OvoRemoteDataSource;

public final class ShopFacadeFactory implements Factory<ShopFacade> {
  private final javax.inject.Provider<ShopRepository>  shopRepositoryProvider;
  private final javax.inject.Provider<ShopDataPresenter> categoryRepositoryProvider;
  private final javax.inject.Provider<OvoRemoteDataSource> walletRepositoryProvider;
  private final javax.inject.Provider<OvoPresenter>  walletServiceProvider;

  private ShopFacadeFactory(final javax.inject.Provider<ShopRepository> shopRepositoryProvider,
      final javax.inject.Provider<ShopDataPresenter> categoryRepositoryProvider,
      final javax.inject.Provider<OvoRemoteDataSource> walletRepositoryProvider,
      final javax.inject.Provider<OvoPresenter> walletServiceProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public final ShopFacade get() {
    // The constructor's parameter order is shop repository, category repository, wallet
    // repository, wallet service, which differs from the facade's field order, so the providers
    // must stay in this order.
    return new ShopFacade(shopRepositoryProvider.get(), categoryRepositoryProvider.get(),
      walletRepositoryProvider.get(), walletServiceProvider.get());
  }

  public static ShopFacadeFactory create(final javax.inject.Provider<ShopRepository> shopRepositoryProvider,
      final javax.inject.Provider<ShopDataPresenter> categoryRepositoryProvider,
      final javax.inject.Provider<OvoRemoteDataSource> walletRepositoryProvider,
      final Provider<OvoPresenter>  walletServiceProvider) {
    // Only stores the providers and resolves nothing until get() is called.
    return new ShopFacadeFactory(shopRepositoryProvider, categoryRepositoryProvider, walletRepositoryProvider,
                walletServiceProvider);
  }
}
