/*
 * Pairs the two sides of the product list screen: ProductListView is what a presenter drives, and
 * ProductListPresenter is what the screen calls. ProductListPresenterImpl holds a ProductListView
 * and answers many calls asynchronously through the view methods; for example loadProducts ends in
 * onItemsLoaded or showRetry. The presenter's item list must exist, via resetItems, before loading
 * or clearing, and initRandom must precede a load with random order.
 */
package kudo.mobile.app.product.online;

import java.util.List;
import java.util.Map;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.entity.Vendor;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.entity.shipping.KudoShippingCity;

final class ProductListContract {

  interface ProductListView {
    void setLoading(boolean loading);
    /**
     * The presenter passes false when a filter-option request starts and true when it finishes,
     * whether it succeeded or failed.
     */
    void setFilterLoading(boolean loading);
    /**
     * A null message marks a plain empty result; otherwise it carries the last load error.
     */
    void setEmptyState(boolean isEmpty, String message);
    void setItems(List<ProductSummary> items);
    void scrollToTop();
    /**
     * Receives how many items one page added after exclusion and wholesale skipping.
     */
    void onItemsLoaded(int loadedItem);
    void trackPageView(String keyword, Map<String, Object> extraParams);
    void showRetry();
    void showFilter(
        ProductFilter filter,
        List<String> brands,
        List<String> sizes,
        List<Vendor> vendors,
        List<GlobalCategoryTier1> categories,
        int categoryId,
        String title,
        List<String> sellerNames);
    /**
     * Also carries the destination city id chosen for the list.
     */
    void openProductDetail(ProductSummary product, int cityId);
    void showRefreshState();
    void showTitleText(String title);
    void selectSortOption(int id);
    void showDestinationCity(String city);
    void setServiceabilityVisible(boolean productCatalogServiceability);
    void showWholesaleBanner();
    void hideWholesaleBanner();
  }

  interface ProductListPresenter {
    void clear();
    void initRandom();
    void initialize();
    void trackScreen(AnalyticsTracker analyticsTracker);
    void loadProducts();
    void refreshIfNeeded();
    void onKeywordChanged(String keyword);
    void setPage(int page);
    void applyFilterParams(String titleText,
                           int categoryId, int vendorId, String vendorType, String orderBy,
                           int sellerId, int wholesale, int count, Double minPrice,
                           Double maxPrice, List<String> selectedBrands,
                           List<String> selectedSizes);
    void clearItems();
    void showTitle();
    void onProductClicked(ProductSummary item);
    void setTitle(String title);
    void resetItems();
    void invalidateItems();
    void setCategoryTreeId(int categoryTreeId);
    void applyFilter(ProductFilter productFilter);
    void loadFilterOptions();
    void setSortOption(SortByFilter sortBy);
    void showSortSelection();
    void setCategoryFilter(int categoryId);
    void openFilterScreen();
    void trackImpression(int position, ProductSummary item, AnalyticsTracker analyticsTracker);
    void loadCategories();
    void setExcludeFlag(int excludedItemId);
    void setNeedsRefresh(boolean needsRefresh);
    /**
     * The screen reports whether its load succeeded; a failure while still on the first page shows
     * the empty state.
     */
    void onLoadResult(boolean flag);
    void setWholesaleOnly(boolean wholesaleOnly);
    void checkWholesaleStatus();
    void setExcludedItemId(int excludedItemId);
    void releaseResources();
    void setReferrer(String referrer);
    void loadLocation(int provinceId, int cityId);
    void setShippingCity(KudoShippingCity shippingCity);
  }
}
