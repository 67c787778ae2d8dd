/*
 * Single shared entry point for online-shop data. Each remote query (categories, search filters,
 * product search, serviceability, item detail, city name, location filter) is handed unchanged to
 * the remote source. The wholesale feature-discovery calls go to the local repository. It adds no
 * caching, threading or error mapping of its own, so results and error codes reach the given
 * callback exactly as the remote source sends them. Obtain it through getInstance; both sources
 * are fixed when the first instance is built.
 */
package kudo.mobile.app.product.online;

import android.support.annotation.NonNull;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.SearchFilter;
import kudo.mobile.app.entity.onlineshop.ServiceAbilityResponse;

public final class OnlineShopDataManager implements ProductService {

  private static OnlineShopDataManager instance;

  private OnlineShopRemoteSource remoteSource;

  private ProductRepositoryImpl localSource;

  private OnlineShopDataManager(OnlineShopRemoteSource remoteSource,
      ProductRepositoryImpl localSource) {
    this.remoteSource = remoteSource;
    this.localSource = localSource;
  }

  /**
   * Lazily creates the one instance under the class lock; on every later call the arguments are
   * ignored and the first pair of sources stays in use.
   */
  public static synchronized OnlineShopDataManager getInstance(
      OnlineShopRemoteSource remoteSource, ProductRepositoryImpl localSource) {
    if (instance == null) {
      instance = new OnlineShopDataManager(remoteSource, localSource);
    }

    return instance;
  }

  public final void loadCategories(@NonNull ProductFilter productFilter,
      @NonNull ServiceCallback<List<GlobalCategoryTier1>> callback) {
    remoteSource.loadCategories(productFilter, callback);
  }

  public final void loadSearchFilter(@NonNull ProductFilter productFilter,
      @NonNull ServiceCallback<SearchFilter> callback) {
    remoteSource.loadSearchFilter(productFilter, callback);
  }

  @Override
  public final void searchProducts(@NonNull ProductFilter productFilter,
      @NonNull ServiceCallback<List<OnlineShopItem>> callback) {
    remoteSource.searchProducts(productFilter, callback);
  }

  @Override
  public final void checkServiceAbility(int itemId, String itemReferenceId, int purchaseCount,
      @NonNull ServiceCallback<ServiceAbilityResponse> callback) {
    remoteSource.checkServiceAbility(itemId, itemReferenceId, purchaseCount, callback);
  }

  @Override
  public final void getItemDetail(int itemId, String itemReferenceId,
      @NonNull ServiceCallback<OnlineShopItem> callback) {
    remoteSource.getItemDetail(itemId, itemReferenceId, callback);
  }

  /**
   * Registers nothing on this object; it asks the local repository to load the wholesale
   * feature-discovery state and report it to the listener.
   */
  public final void setListener(@NonNull WholesaleFeatureCallback listener) {
    localSource.loadWholesaleFeatureDiscovery(listener);
  }

  public final void clearCache() {
    localSource.dismissWholesaleFeatureDiscovery(false);
  }

  public final void loadCityList(int provinceId, int selectedCityId,
      @NonNull ServiceCallback<String> callback) {
    remoteSource.loadCityList(provinceId, selectedCityId, callback);
  }

  public final void loadLocationFilter(@NonNull ShippingProvincesCallback callback,
      ProductFilter productFilter) {
    remoteSource.loadLocationFilter(callback, productFilter);
  }
}
