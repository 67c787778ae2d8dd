/*
 * Singleton holding app preferences, used here to read and clear a first-time wholesale feature
 * discovery flag. loadWholesaleFeatureDiscovery hands the stored Boolean straight to the callback
 * on the calling thread, and dismissWholesaleFeatureDiscovery writes false so later loads report
 * false.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.ServiceAbilityResponse;
import kudo.mobile.app.prefs.AppPrefs;

public final class ProductRepositoryImpl implements ProductService {
  private static ProductRepositoryImpl instance;
  private final AppPrefs preferences;

  private ProductRepositoryImpl(AppPrefs preferences) {
    this.preferences = preferences;
  }

  /**
   * Synchronized lazy creation: the preferences from the first call are kept, and later arguments
   * are ignored.
   */
  public static synchronized ProductRepositoryImpl getInstance(AppPrefs preferences) {
    if (instance == null) {
      instance = new ProductRepositoryImpl(preferences);
    }
    return instance;
  }

  @Override
  public final void searchProducts(ProductFilter filter, ServiceCallback<List<OnlineShopItem>> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void checkServiceAbility(int cityId, String id, int sellerId,
      ServiceCallback<ServiceAbilityResponse> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void getItemDetail(int cityId, String id, ServiceCallback<OnlineShopItem> callback) {
    throw new UnsupportedOperationException();
  }

  public final void loadWholesaleFeatureDiscovery(WholesaleFeatureCallback callback) {
    // The stored value is a Boolean object and is passed on without unboxing.
    Boolean first =
        preferences.getFirstWholesaleFeatureDiscovery().get();

    callback.onWholesaleFeatureDiscoveryLoaded(first);
  }

  public final void dismissWholesaleFeatureDiscovery(boolean dismiss) {
    preferences.getFirstWholesaleFeatureDiscovery().put(false);
  }
}
