/*
 * Thin view model over HomepageDataSource for the home page. Profile and promo LiveData are
 * fetched once in the constructor and exposed as fields. The other queries are built on each call
 * from the caller's arguments and returned for the activity to observe.
 */
package kudo.mobile.app.product.online.homepage;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.product.online.homepage.b.HomepageDataSource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class HomePageViewModel extends BaseViewModel {

  private final HomepageDataSource repository;
  LiveData<Resource<User>> userLiveData;
  LiveData<Resource<List<Promo>>> promosLiveData;

  HomePageViewModel(final HomepageDataSource repository) {
    this.repository = repository;
    userLiveData = this.repository.getProfile();
    promosLiveData = this.repository.getPromos();
  }

  /**
   * The argument is passed as a store type; the activity passes 0 for guests.
   */
  public final LiveData<Resource<List<CategoryLevel0>>> getCategories(final int storeType) {
    return repository.getCategories(storeType);
  }

  public final LiveData<Resource<List<OnlineShopItem>>> getLastBuyHistory(final String nis, final String type) {
    // Passes the fixed values 10 and 1 along with the caller's NIS and type.
    return repository.getPastPurchases(nis, type, 10, 1);
  }

  /**
   * Looks up the item through the repository's reOrder call.
   */
  public final LiveData<Resource<OnlineShopItem>> getShopItem(final int onlineShopItemId) {
    return repository.reOrder(onlineShopItemId);
  }

  public final LiveData<Resource<List<TopSupplier>>> getTopSuppliers(final String country, final int storeType, final String referrerCode,
                                                                     final List<Integer> categories) {
    return repository.getTopSuppliers(country, storeType, referrerCode, categories);
  }
}
