/*
 * Wraps the homepage data source for the past-purchase screen. The past-purchase request for the
 * stored phone number is made once in the constructor, and its LiveData is returned on every call.
 * getItem asks the data source for a new re-order LiveData on each call with the given product id.
 */
package kudo.mobile.app.product.online.category;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.homepage.b.HomepageDataSource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.base.BaseViewModel;

public class PastPurchaseViewModel extends BaseViewModel {

  private final HomepageDataSource repository;

  private final LiveData<Resource<List<OnlineShopItem>>> pastPurchases;

  PastPurchaseViewModel(HomepageDataSource repository) {
    this.repository = repository;
    this.pastPurchases = this.repository.getPastPurchases(AccountUtils.getPhoneNumber(), "last_purchased", 10, -1);
  }

  final LiveData<Resource<List<OnlineShopItem>>> getPastPurchases() {
    return pastPurchases;
  }

  final LiveData<Resource<OnlineShopItem>> getItem(int productId) {
    return repository.reOrder(productId);
  }
}
