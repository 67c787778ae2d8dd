/*
 * Drives the product search list: it keeps one ProductFilter that every request sends, fills it
 * from screen input, and turns data-manager callbacks into calls on the held ProductListView.
 * Loading is paged; needsRefresh makes the next loadProducts clear the list, return to page 1 and
 * scroll up, and setters such as setShippingCity and setWholesaleOnly raise it. Category,
 * filter-option and location requests run alongside, their results stored in fields that
 * openFilterScreen and analytics read later. Callbacks check hasValue() before touching the view,
 * while methods the screen calls directly use value without that check and need a held view.
 * resetItems must run before any load because items starts null, and initRandom before a
 * random-order load.
 */
package kudo.mobile.app.product.online;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.Vendor;
import kudo.mobile.app.entity.onlineshop.Category;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.SearchFilter;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.shipping.KudoShippingCity;

final class ProductListPresenterImpl extends ValueHolder<ProductListContract.ProductListView>
    implements ProductListContract.ProductListPresenter {

  private final ProductFilter filter = new ProductFilter();
  private OnlineShopDataManager interactor;
  private UserDataSource userRepository;
  private List<ProductSummary> items;
  /**
   * Category id handed to showFilter; set from the filter when categories load, -1 before that.
   */
  private int categoryId = -1;
  /**
   * Gates openFilterScreen; set once filter options arrive and cleared by errors other than status
   * 1.
   */
  private boolean hasFilterOptions = false;
  private List<String> brands = new ArrayList<>();
  private List<String> sizes = new ArrayList<>();
  private List<Vendor> vendors = new ArrayList<>();
  private List<String> sellerNames = new ArrayList<>();
  private String title;
  private List<GlobalCategoryTier1> categories = new ArrayList<>();
  /**
   * Default sort has id 0 and no order or sort keys until setSortOption replaces it.
   */
  private SortByFilter sortBy = new SortByFilter(0, null, null, "Rekomendasi");
  /**
   * Category whose counts are decremented after categories load; -1 skips that step.
   */
  private int selectedCategoryId = -1;
  /**
   * -1 turns off exclusion; any other value makes result loading drop the item whose id equals
   * excludedItemId.
   */
  private int excludeMode = -1;
  private int excludedItemId = 1;
  private boolean needsRefresh;
  /**
   * Positions already reported as impressions, so each position is tracked at most once per
   * presenter.
   */
  private SparseBooleanArray trackedImpressions = new SparseBooleanArray();
  private String referrer;
  /**
   * Stays true until a successful page returns at least one item; decides whether failures and
   * empty pages show the empty state.
   */
  private boolean isFirstPage = true;
  private int cityId;
  private String destinationCity;
  private SecureRandom random;
  private String keyword;
  /**
   * Message from the last failed load, cleared by a successful one and shown by onLoadResult.
   */
  private String errorMessage;

  ProductListPresenterImpl(
      ProductListContract.ProductListView view,
      OnlineShopDataManager interactor,
      UserDataSource userRepository) {
    setValue(view);
    this.interactor = interactor;
    this.userRepository = userRepository;
  }

  @Override
  public final void invalidateItems() {
    items.clear();
    needsRefresh = true;
  }

  @Override
  public final void loadCategories() {
    interactor.loadCategories(filter, new ProductService.ServiceCallback<List<GlobalCategoryTier1>>
        () {
      @Override
      public final void onSuccess(List<GlobalCategoryTier1> result) {

        if (hasValue()) {
          if (filter.getCategoryId() != null) {
            categoryId = filter.getCategoryId();
          }
          categories = result;

          if (selectedCategoryId == -1) return;

          // When the id is absent the path is empty, and the loop below does nothing.
          List pos = findCategoryPath(selectedCategoryId, (List) categories);
          if (pos == null) return;

          // decrement the counts along the selected category's path, dropping entries that reach zero
          List currentStack = categories;
          for (Object pos_ : pos) {
            int posItem = (int) pos_;
            Category productCategory = (Category) currentStack.get(posItem);

            int newCount = productCategory.getCount();
            // Example: along path [1, 1] with counts 4 and 1, the first category drops to 3 and
            // the second is removed from its parent's list.
            if (newCount == 1) {
              currentStack.remove(posItem);
            } else {
              productCategory.setCount(newCount - 1);
            }
            currentStack = productCategory.getSubCategories();
          }
        }
      }

      @Override
      public final void onError(int statusCode, String errorMessage) {
      }
    });
  }

  /**
   * Linear scan returning the first matching position or -1; it does not descend into
   * subcategories.
   */
  private static int indexOfCategory(int categoryId, List<? extends Category> categories) {
    int index = -1;
    for (Category category : categories) {
      index++;
      if (category.getId() == categoryId) {
        return index;
      }
    }
    return -1;
  }

  // index path of the category in the tree, up to three levels deep
  private static List findCategoryPath(int categoryId, List<Category> categories) {

    // Searches level 1, then each level-2 list, then each level-3 list, returning the first hit.
    // Example: id 20 sitting at index 0 under child 1 of top entry 1 yields [1, 1, 0]; a top-level
    // hit at 2 yields [2]; no hit yields an empty list, never null.
    List pos = new ArrayList<Integer>();
    int lvl1 = indexOfCategory(categoryId, categories);
    if (lvl1 == -1) {
      for (int a = 0; a < categories.size(); a++) {
        Category catL1 = categories.get(a);
        List<? extends Category> subCategories = catL1.getSubCategories();
        if (subCategories == null || subCategories.isEmpty()) {
          continue;
        }
        int lvl2 = indexOfCategory(categoryId, subCategories);
        if (lvl2 == -1) {
          for (int b = 0; b < subCategories.size(); b++) {
            Category catL2 = subCategories.get(b);
            List<? extends Category> subCategories2 = catL2.getSubCategories();
            if (subCategories2 == null || subCategories2.isEmpty()) {
              continue;
            }
            int lvl3 = indexOfCategory(categoryId, subCategories2);
            if (lvl3 == -1) {
              continue;
            }
            pos.add(a);
            pos.add(b);
            pos.add(lvl3);
            return pos;
          }
        } else {
          pos.add(a);
          pos.add(lvl2);
          return pos;
        }
      }
    } else {
      pos.add(lvl1);
    }
    return pos;
  }

  @Override
  public final void loadFilterOptions() {
    // Marks the request as started; both callbacks pass true when it finishes.
    value.setFilterLoading(false);
    interactor
        .loadSearchFilter(filter, new ProductService.ServiceCallback<SearchFilter>() {
          @Override
          public final void onSuccess(SearchFilter result) {
            if (hasValue()) {

              // With a keyword set, a vendor list already loaded is kept across reloads; otherwise
              // it is replaced each time.
              if (vendors.isEmpty() || TextUtils.isEmpty(keyword)) {
                vendors = result.getVendor();
                // A synthetic Vendor with id 0 is put first only when more than one vendor exists.
                if (vendors.size() > 1) {
                  vendors.add(0, new Vendor(0, "Semua Penjual"));
                }
              }
              brands = result.getBrand();
              sizes = result.getSize();
              sellerNames = result.getSellerName();

              // Empty lists become null, so showFilter receives null rather than an empty list for
              // these options.
              if (sizes != null && sizes.isEmpty()) {
                sizes = null;
              }

              if (brands != null && brands.isEmpty()) {
                brands = null;
              }

              if (sellerNames != null && sellerNames.isEmpty()) {
                sellerNames = null;
              }

              hasFilterOptions = true;
              value.setFilterLoading(true);
            }
          }

          @Override
          public final void onError(int statusCode, String errorMessage) {
            if (hasValue()) {
              value.setFilterLoading(true);
              // Status 1 keeps any options loaded earlier; other errors disable openFilterScreen
              // until a later success.
              if (statusCode != 1) {
                hasFilterOptions = false;
              }
            }
          }
        });
  }

  @Override
  public final void trackScreen(AnalyticsTracker analyticsTracker) {
    analyticsTracker.advanceTo2("SEARCH_RESULT_PAGE");
  }

  @Override
  public final void initRandom() {
    random = new SecureRandom();
  }

  @Override
  public final void onKeywordChanged(String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      filter.setOrderBy("rand");
    }
  }

  @Override
  public final void setPage(int page) {
    filter.setPage(page);
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
  }

  @Override
  public final void refreshIfNeeded() {
    if (needsRefresh) {
      value.showRefreshState();
    }
  }

  @Override
  public final void showTitle() {
    if (!TextUtils.isEmpty(this.title)) {
      value.showTitleText(this.title);
    }
  }

  @Override
  public final void onProductClicked(ProductSummary item) {
    // The shipping city id set by loadLocation or setShippingCity travels with the product; it is
    // 0 before either runs.
    value.openProductDetail(item, cityId);
  }

  @Override
  public final void applyFilter(ProductFilter productFilter) {
    filter.setVendorId(productFilter.getVendorId());
    filter.setType(productFilter.getType());
    filter.setVendorName(productFilter.getVendorName());
    filter.setSelectedSizes(productFilter.getSelectedSizes());
    filter.setSelectedBrands(productFilter.getSelectedBrands());
    filter.setMinPrice(productFilter.getMinPrice());
    filter.setMaxPrice(productFilter.getMaxPrice());
    filter.setWholesale(productFilter.getWholesale());

    // A null category id keeps the current one; a non-positive id clears it to null.
    if (productFilter.getCategoryId() != null) {
      filter.setCategoryId(productFilter.getCategoryId() > 0
          ? productFilter.getCategoryId() : null);
    }

    filter.setSelectedCities(productFilter.getSelectedCities());
    filter.setSelectedBrands(productFilter.getSelectedBrands());
    filter.setSelectedSellerNames(productFilter.getSelectedSellerNames());
    filter.setSelectedProvinces(productFilter.getSelectedProvinces());
    filter.setSelectedLocations(productFilter.getLocationsName());

    if (hasValue()) {
      trackSearchResult();
    }

    // City id is copied only when present and nonzero, so a filter without a city keeps the
    // current one.
    if (productFilter.getCityId() != null && productFilter.getCityId() != 0) {
      filter.setCityId(productFilter.getCityId());
    }
  }

  @Override
  public final void setWholesaleOnly(boolean wholesaleOnly) {
    if (wholesaleOnly) {
      filter.setWholesale(1);
    } else {
      filter.setWholesale(0);
    }
    needsRefresh = true;
  }

  @Override
  public final void setNeedsRefresh(boolean needsRefresh) {
    this.needsRefresh = needsRefresh;
  }

  @Override
  public final void resetItems() {
    // Creates the list handed to the view; later loads append to and clear this same instance
    // rather than replacing it.
    items = new ArrayList<>();
    value.setItems(items);
  }

  @Override
  public final void loadProducts() {
    // needsRefresh stays set after this block; only setNeedsRefresh(false) clears it, so until
    // then each load restarts at page 1.
    if (needsRefresh) {
      // we need to recreate the items list
      value.setLoading(true);
      items.clear();
      isFirstPage = true;
      setPage(1);
      value.scrollToTop();
    }

    // Random ordering without a keyword sends a session value such as "4821", drawn from 0 to
    // 99998; any other request sends none.
    if (TextUtils.isEmpty(filter.getKeyword())
        && "rand".equals(filter.getOrderBy())) {
      filter.setSession(String.valueOf(random.nextInt(99999)));
    } else {
      filter.setSession(null);
    }

    interactor
        .searchProducts(filter, new ProductService.ServiceCallback<List<OnlineShopItem>>() {
          @Override
          public final void onSuccess(List<OnlineShopItem> result) {
            // Once a page brings items, isFirstPage stays false; an empty first page leaves it
            // true.
            if (isFirstPage) {
              isFirstPage = result.isEmpty();
            }

            if (hasValue()) {
              trackSearchResult();
              errorMessage = null;

              int loadedItem = 0;
              // Exclusion mode skips only the excluded id and does not apply the wholesale check
              // below.
              if (excludeMode != -1) {
                for (OnlineShopItem item : result) {
                  if (excludedItemId != item.getId()) {
                    items.add(new ProductSummary(item));
                    loadedItem++;
                  }
                }
              } else {
                for (OnlineShopItem item : result) {
                  // With the wholesale flag off, wholesale items are dropped: 10 results with 2
                  // wholesale add 8 and report 8.
                  if (item.getWholesale() != 0 && !KudoLeanplumVariables.sShowWholesale) continue;
                  items.add(new ProductSummary(item));
                  loadedItem++;
                }
              }

              value.onItemsLoaded(loadedItem);
              if (isFirstPage) {
                value.setEmptyState(true, null);
              }
            }
          }

          @Override
          public final void onError(int statusCode, String message) {
            if (hasValue()) {
              // Codes 1 and 5 store a fixed message and offer retry, code 7 stores a fixed message
              // without retry, and any other code keeps the server message; the message appears
              // later through onLoadResult.
              if (statusCode == 1) {
                errorMessage =
                    KudoMobileApplication_.cancelNotifications().getString(
                        R.string.connection_timeout_message);
                value.setLoading(false);
                value.showRetry();
              } else if (statusCode == 7) {
                errorMessage =
                    KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access);
                value.setLoading(false);
              } else if (statusCode == 5) {
                errorMessage =
                    KudoMobileApplication_.cancelNotifications().getString(R.string.error);
                value.setLoading(false);
                value.showRetry();
              } else {
                errorMessage = message;
                value.setLoading(false);
              }
            }
          }
        });
  }

  @Override
  public final void onLoadResult(boolean isSuccess) {
    // Only a failure with nothing loaded yet shows the empty state; otherwise it is hidden, still
    // passing the last error message.
    if (!isSuccess && isFirstPage) {
      value.setEmptyState(true, errorMessage);
    } else {
      value.setEmptyState(false, errorMessage);
    }
  }

  @Override
  public final void setCategoryTreeId(int categoryTreeId) {
    this.selectedCategoryId = categoryTreeId;
  }

  @Override
  public final void setReferrer(String referrer) {
    this.referrer = referrer;
  }

  @Override
  public final void setExcludeFlag(int excludedItemId) {
    excludeMode = excludedItemId;
  }

  @Override
  public final void setExcludedItemId(int excludedItemId) {
    this.excludedItemId = excludedItemId;
  }

  @Override
  public final void applyFilterParams(
      String titleText,
      int categoryId,
      int vendorId,
      String vendorType,
      String orderBy,
      int sellerId,
      int wholesale,
      int count,
      Double minPrice,
      Double maxPrice,
      List<String> selectedBrands,
      List<String> selectedSizes) {

    this.keyword = titleText;

    // Each argument changes the filter only past its sentinel check (empty text, id 0 or less,
    // price -1 or less, null list), so defaults keep current values; wholesale and count always
    // overwrite.
    if (!TextUtils.isEmpty(titleText)) {
      filter.setKeyword(titleText);
    }

    if (categoryId > 0) {
      filter.setCategoryId(categoryId);
    }

    if (vendorId > 0) {
      filter.setVendorId(vendorId);
      filter.setType(vendorType);
    }

    if (!TextUtils.isEmpty(orderBy)) {
      filter.setType(orderBy);
    }

    if (sellerId > 0) {
      filter.setSellerId(sellerId);
    }

    if (maxPrice > -1) {
      filter.setMaxPrice(maxPrice);
    }

    if (minPrice > -1) {
      filter.setMinPrice(minPrice);
    }

    if (selectedBrands != null) {
      filter.setSelectedBrands(selectedBrands);
    }

    if (selectedSizes != null) {
      filter.setSelectedSizes(selectedSizes);
    }

    filter.setWholesale(wholesale);
    filter.setCount(count);
  }

  @Override
  public final void initialize() {
    value.setServiceabilityVisible(
        KudoLeanplumVariables.sShowProductCatalogServiceability);
    loadFilterOptions();
    loadCategories();
  }

  @Override
  public final void clearItems() {
    items.clear();
  }

  @Override
  public final void showSortSelection() {
    value.selectSortOption(sortBy.getId());
  }

  @Override
  public final void setSortOption(SortByFilter sortOption) {
    sortBy = sortOption;
    filter.setOrderBy(sortBy.getOrderByKey());
    filter.setSortBy(sortBy.getSortByKey());
  }

  @Override
  public final void setCategoryFilter(int categoryId) {
    filter.setCategoryId(categoryId > 0 ? categoryId : null);

    // clear brand & size filter if we're choosing a new category!
    filter.setSelectedBrands(null);
    filter.setSelectedSizes(null);
  }

  @Override
  public final void openFilterScreen() {
    if (hasFilterOptions) {
      value.showFilter(filter, brands, sizes, vendors, categories, categoryId, title, sellerNames);
    }
  }

  private void trackSearchResult() {
    boolean isFiltered = filter.getWholesale() > 0;
    Map<String, Object> extraParam = new HashMap<>();
    extraParam.put("is_filtered_wholesale", isFiltered);
    extraParam.put("destination_city", destinationCity);
    extraParam.put("seller_name", filter.getSellerName());
    // List-valued fields are sent as their toString text, or null when unset.
    extraParam.put("seller_origin", (filter.getLocationsName() == null) ? null :
        filter.getLocationsName().toString());
    extraParam.put("supplier_name",
        (filter.getSelectedSellerNames() == null) ? filter.getSelectedSellerNames()
            : filter.getSelectedSellerNames().toString());

    value.trackPageView("SEARCH_RESULT_PAGE", extraParam);
  }

  @Override
  public final void trackImpression(int position,
      ProductSummary item,
      AnalyticsTracker analyticsTracker) {
    // A null tracker returns without marking the position, so a later call can still record it.
    if (trackedImpressions.get(position, false) || analyticsTracker == null) {
      return;
    }

    Map<String, Object> extraParams = new HashMap<>();
    extraParams.put("item_id", item.getId());
    analyticsTracker.trackStateMap("PRODUCT_IMPRESSION", referrer, extraParams);
    trackedImpressions.put(position, true);
  }

  @Override
  public final void checkWholesaleStatus() {
    // Hands updateWholesaleBanner to the data manager as its listener; the banner changes only
    // when that listener is called.
    interactor.setListener(this::updateWholesaleBanner);
  }

  private void updateWholesaleBanner(boolean isMerged) {
    // The banner shows only with no wholesale filter, a merged state and an attached view. Every
    // other case hides it while a view is attached.
    if (filter.getWholesale() <= 0 && isMerged && hasValue()) {
      value.showWholesaleBanner();
    } else if (hasValue()) {
      value.hideWholesaleBanner();
    }
  }

  @Override
  public final void releaseResources() {
    interactor.clearCache();
  }

  @Override
  public final void loadLocation(final int provinceId, final int cityId) {
    // Either argument 0 or less falls back to the user's province and city: loadLocation(0, 12)
    // uses the user's values for both.
    userRepository.getUser(new UserDataSource.UserCallback() {
      @Override
      public final void onSuccess(User user) {
        if (provinceId <= 0 || cityId <= 0) {
          applyCity(ProductListPresenterImpl.this, user.getProvinceId(), user.getCityId());
        } else {
          applyCity(ProductListPresenterImpl.this, provinceId, cityId);
        }
      }

      @Override
      public final void onError(int statusCode, String errorMessage) {

      }
    });
  }

  @Override
  public final void setShippingCity(KudoShippingCity shippingCity) {
    // needsRefresh makes the loadProducts below clear the list and restart at page 1, with filter
    // options reloaded for the new city.
    cityId = shippingCity.getCityId();
    destinationCity = shippingCity.getCityName();
    filter.setCityId(shippingCity.getCityId());
    needsRefresh = true;
    loadFilterOptions();
    loadProducts();
  }

  /**
   * Starts the city-name lookup, whose success shows the name through CityLookupCallback, then
   * loads products at once. destinationCity, sent with search tracking, holds the city id as text
   * here, e.g. "12", while setShippingCity stores a city name.
   */
  private static void applyCity(final ProductListPresenterImpl presenter,
      int provinceId, int cityId) {
    presenter.interactor.loadCityList(provinceId, cityId, new CityLookupCallback(presenter));
    presenter.destinationCity = String.valueOf(cityId);
    presenter.cityId = cityId;
    presenter.filter.setCityId(cityId);
    presenter.loadProducts();
  }
}
