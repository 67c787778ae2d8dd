/*
 * Shows a paged list of online-shop products and passes every loading, filtering, sorting and
 * tracking decision to a ProductListPresenterImpl, which calls back into this activity through the
 * ProductListView methods. initPresenter hands the intent extras to the presenter before any view
 * exists. setupViews then wires the RecyclerView, an endless-scroll listener that requests further
 * pages, the wholesale switch, and a Leanplum handler that is the only place here that calls
 * presenter.initialize. The adapter is only ever built in setItems, and most view callbacks use it
 * directly. The picked shipping city is stored in default SharedPreferences under flag_province_id
 * and flag_city_id and is read back whenever Leanplum variables change.
 */
package kudo.mobile.app.product.online;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leanplum.Leanplum;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import com.leanplum.callbacks.VariablesChangedCallback;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.R;
import kudo.mobile.app.product.RemoteConfig;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.Vendor;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.DividerItemDecoration2;
import kudo.mobile.app.ui.FabScrollHelper;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

/**
 * Built for AndroidAnnotations, so the generated subclass injects the extras, views, click handler
 * and activity-result handlers. It implements the presenter's view contract and takes
 * FabScrollHelper scroll callbacks while it is resumed.
 */
@EActivity
public class OnlineProductListingActivity extends SearchActionBarActivity implements
  ProductListContract.ProductListView, FabScrollHelper.ScrollFabCallback {

  /**
   * An extra field keeps its initializer value, such as -1 here, when the launching intent has no
   * matching key. Every extra is forwarded to the presenter in initPresenter.
   */
  @Extra
  public int brandId = -1;

  @Extra
  public int sortId = -1;

  @Extra
  public int categoryId = -1;

  @Extra
  public int subcategoryId = -1;

  @Extra
  String query = "";

  /**
   * A non-empty searchQuery puts the screen in search-result mode: it picks the search-result
   * action bar layout, makes the search box open SearchActivity, and makes onItemsLoaded build the
   * result header from searchTerm.
   */
  @Extra
  public String searchQuery, searchTerm, categoryName, filterKeyword, filterBrand;

  @Extra
  public String categoryTitle;

  /**
   * provinceFilter is passed to the presenter as the category tree id. A wholesaleFilter above
   * zero starts the wholesale switch checked.
   */
  @Extra
  public int provinceFilter = -1, wholesaleFilter;

  @Extra
  public ArrayList<String> titleList;

  /**
   * Both price bounds default to -1.0 and go to applyFilterParams unchanged.
   */
  @Extra
  public Double maxPrice = -1.0;

  @Extra
  public Double minPrice = -1.0;

  @Extra
  public ArrayList<String> selectedVendors;

  @ViewById (R.id.rootContainer)
  RelativeLayout rootContainer;

  @ViewById (R.id.product_listing_rv_productList)
  RecyclerView recyclerView;

  @ViewById (R.id.product_listing_container_loading)
  ProgressBar loadingBar;

  @ViewById (R.id.frag_product_filter_progressBar)
  ProgressBar contentProgressBar;

  @ViewById (R.id.frag_product_filter_iv_error)
  ImageView errorImage;

  @ViewById (R.id.product_listing_tv_empty_result)
  LinearLayout emptyResultLayout;

  @ViewById (R.id.container_product_listing_empty_result_message)
  KudoTextView emptyResultText;

  @ViewById
  FrameLayout rootLayout;

  @ViewById
  TextView locationText;

  @ViewById
  View listPlaceholderView;

  @ViewById (R.id.product_listing_sc_wholesale)
  SwitchCompat wholesaleSwitch;

  @ViewById
  View serviceabilityBanner;

  @ViewById
  View serviceabilityAnchorView;

  @ViewById
  View filterAnchorView;

  @ViewById
  View wholesaleContainer;

  /**
   * Assigned in setupViews. It is read by the Leanplum callback for the stored province and city
   * ids, and written by both city-picker result handlers.
   */
  private SharedPreferences preferences;

  private LinearLayoutManager layoutManager;

  private ProductListContract.ProductListPresenter presenter;

  private EndlessScrollListener endlessScrollListener;

  /**
   * Holds the header text last shown above the list, either the search-result line or the category
   * line. Each new header replaces it.
   */
  private SpannableString resultTitleSpan;

  /**
   * Assigned only in setItems. Every callback except scrollToTop dereferences it without a check,
   * so setItems has to run before them.
   */
  private ProductListAdapter productAdapter;

  /**
   * Leanplum handlers this activity registered, kept so onDestroy can remove each one. The list is
   * created in initPresenter.
   */
  private ArrayList<VariablesChangedCallback> leanplumCallbacks;

  /**
   * Receives live changes from the filter dialog. It updates the presenter's title, category and
   * filter, but does not call loadProducts itself.
   */
  private final ProductFilterFragment.FilterListener filterListener =
    new ProductFilterFragment.FilterListener() {

      @Override
      public void onReset() {
        // Although this is the reset callback, it tracks the event for opening the category menu.
        application.getAnalyticsManager()
          .trackStateEvent("SEARCH_RESULT_OPEN_CATEGORY_MENU", "SEARCH_RESULT_PAGE");
      }

      @Override
      public void onFilterChanged(final ProductFilter filter, String selectedCategoryName) {
        presenter.setTitle(selectedCategoryName);
        if (filter.getCategoryId() != null) {
          presenter.setCategoryFilter(filter.getCategoryId());
        }
        presenter.applyFilter(filter);
        // Changing the switch state fires onWholesaleChecked, which reloads products. If the state
        // is already equal, no listener runs and nothing reloads.
        wholesaleSwitch.setChecked(filter.getWholesale() > 0);
      }
    };

  /**
   * Runs when the user confirms the filter dialog. It marks the next load as a refresh and makes
   * sure products load exactly once.
   */
  private final ProductFilterFragment.ApplyListener applyListener =
    new ProductFilterFragment.ApplyListener() {

      @Override
      public void onApply(final ProductFilter filter) {
        presenter.applyFilter(filter);
        presenter.setNeedsRefresh(true);
        // A differing switch state means setChecked fires onWholesaleChecked, which sets
        // wholesale-only and reloads. If the state is equal, the switch stays silent, so the
        // reload happens here. Example: switch on and filter wholesale 0 gives setChecked(false),
        // and the listener reloads.
        if (wholesaleSwitch.isChecked() != filter.getWholesale() > 0) {
          wholesaleSwitch.setChecked(filter.getWholesale() > 0);
        } else {
          presenter.loadProducts();
        }
      }
    };

  /**
   * Runs after AndroidAnnotations injection, so the extra fields already hold their intent values.
   * It builds the chain from the remote source and the product repository, through
   * OnlineShopDataManager, into the presenter, which also gets the local user data source.
   */
  @AfterInject
  public void initPresenter() {
    final OnlineShopRemoteSource shopRemoteSource =
      OnlineShopRemoteSource.getInstance(application.getApiService());

    final ProductRepositoryImpl productRepository =
      ProductRepositoryImpl.getInstance(application.getPreferences());

    final OnlineShopDataManager onlineShopDataManager =
      OnlineShopDataManager.getInstance(shopRemoteSource, productRepository);

    presenter = new ProductListPresenterImpl(this, onlineShopDataManager,
      LocalUserDataSource.getInstance(application.getUserPreferences()));
    // This list has to exist before setupViews, which registers the Leanplum handler only when it
    // is non-null.
    leanplumCallbacks = new ArrayList<>();

    // The city id comes from the app settings here, not from the flag_city_id preference that the
    // Leanplum callback uses later.
    presenter.applyFilterParams(searchQuery, brandId, sortId, filterKeyword, filterBrand,
      categoryId,
      wholesaleFilter, application.getAppSettings().getCityId(), minPrice, maxPrice,
      titleList, selectedVendors);
    presenter.setTitle(categoryName);
    presenter.setCategoryTreeId(provinceFilter);
    presenter.setExcludeFlag(categoryId);
    presenter.setExcludedItemId(subcategoryId);
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    injectDependencies();
    super.onCreate(savedInstanceState);

    // Title precedence is categoryName, then categoryTitle, then the first titleList entry.
    // Example: an empty categoryName and a categoryTitle of "Shoes" show "Shoes". Nothing is set
    // when there is no action bar or all three are empty.
    if (getSupportActionBar() != null) {
      if (!TextUtils.isEmpty(categoryName)) {
        setSearchText(categoryName);
      } else if (!TextUtils.isEmpty(categoryTitle)) {
        setSearchText(categoryTitle);
      } else if (titleList != null && !titleList.isEmpty()) {
        setSearchText(titleList.get(0));
      }
    }
    layoutManager = new LinearLayoutManager(this);
  }

  /**
   * Runs before super.onCreate. The generated subclass has already read the extras and built the
   * presenter in its init step (loadIntentExtras, initPresenter), so there is nothing more to set
   * up here.
   */
  protected void injectDependencies() {
  }

  @AfterViews
  public void setupViews() {

    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // The presenter is prepared before the list is wired. The adapter attached below is whatever
    // setItems has produced by this point.
    presenter.initRandom();
    presenter.onKeywordChanged(searchQuery);
    presenter.resetItems();

    recyclerView.setLayoutManager(layoutManager);
    DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(this,
      R.drawable.item_product_list_divider);

    recyclerView.setAdapter(productAdapter);
    itemDecoration.enableLastDivider();
    recyclerView.addItemDecoration(itemDecoration);

    // When scrolling nears the end, this clears the refresh flag and stores the requested page
    // before loading. The filter and sort paths instead set the refresh flag to true.
    endlessScrollListener = new EndlessScrollListener(layoutManager) {

      @Override
      public void onLoadMore(final int currentPage) {
        presenter.setNeedsRefresh(false);
        presenter.setPage(currentPage);

        // Posting defers the load to a later main-thread pass. refreshProducts changes the
        // adapter's footer, and RecyclerView rejects adapter changes made from inside a scroll
        // callback.
        recyclerView.post(() -> refreshProducts());
      }
    };
    recyclerView.addOnScrollListener(endlessScrollListener);

    emptyResultLayout.setVisibility(View.GONE);

    // Each time Leanplum reports changed variables, the presenter reloads the location from the
    // stored province and city ids (-1 when none was saved) and re-initialises.
    VariablesChangedCallback callback = new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        presenter.loadLocation(preferences.getInt("flag_province_id", -1),
          preferences.getInt("flag_city_id", -1));

        presenter.initialize();
      }
    };

    if (leanplumCallbacks != null) {
      Leanplum.addVariablesChangedHandler(callback);
      leanplumCallbacks.add(callback);
    }

    searchBox.setOnClickListener(this::onSearchBoxClicked);
    // The initial checked state is set before the listener is attached, so restoring
    // wholesaleFilter does not trigger a reload.
    wholesaleSwitch.setChecked(wholesaleFilter > 0);
    wholesaleSwitch.setOnCheckedChangeListener(this::onWholesaleChecked);

    if (!TextUtils.isEmpty(searchQuery)) {
      setSearchText(searchQuery);
    }

    presenter.trackScreen(application.getAnalyticsManager());

    // On the first opening, when the stored flag is still true and the Leanplum variable allows
    // it, the flag is cleared at once so the prompt appears once. A prompt then points at the
    // filter anchor and chains to handleServiceabilityDiscovery. In every other case, wholesale
    // status is checked straight away.
    final boolean shouldShowDiscovery =
      application.getPreferences().getFirstOpenProductListingPage().get();
    if (shouldShowDiscovery && KudoLeanplumVariables.sShowProductCatalogServiceabilityFilter) {
      application.getPreferences().getFirstOpenProductListingPage().put(false);

      final MaterialTapTargetPrompt.Builder featureDiscoveryHelper =
        new MaterialTapTargetPrompt.Builder(OnlineProductListingActivity.this).setPrimaryText(
          getString(R.string.product_filter_discovery_title))
          .setSecondaryText(getString(R.string.product_filter_discovery_message))
          .setFocalPadding(R.dimen.main_padding_small)
          .setAnimationInterpolator(new FastOutSlowInInterpolator())
          .setMaxTextWidth(R.dimen.fd_text_width)
          .setBackgroundColour(ContextCompat.getColor(this, R.color.feature_discovery_background))
          .setPromptBackground(new CircleRippleEffect());

      featureDiscoveryHelper.setTarget(filterAnchorView);
      featureDiscoveryHelper.setPromptStateChangeListener(this::handleServiceabilityDiscovery);
      featureDiscoveryHelper.show();
    } else {
      presenter.checkWholesaleStatus();
    }
  }

  private void onWholesaleChecked(CompoundButton compoundButton, boolean b) {
    presenter.setWholesaleOnly(b);
    presenter.loadProducts();
  }

  /**
   * Called on each state change of the filter prompt, and only states 4 and 6 go on. With the
   * serviceability variable on, a second prompt points at the serviceability anchor and ends in
   * onDiscoveryDismissed. Otherwise the banner is hidden and wholesale status is checked at once.
   */
  private void handleServiceabilityDiscovery(MaterialTapTargetPrompt featureDiscovery, int step) {
    if (step == 6 || step == 4) {
      if (KudoLeanplumVariables.sShowProductCatalogServiceability) {
        MaterialTapTargetPrompt.Builder helper = new MaterialTapTargetPrompt.Builder(OnlineProductListingActivity.this)
          .setPrimaryText(getString(R.string.product_filter_discovery_serviceability_title))
          .setSecondaryText(getString(R.string.product_filter_discovery_serviceability_message))
          .setFocalPadding(R.dimen.main_padding_small)
          .setAnimationInterpolator(new FastOutSlowInInterpolator())
          .setMaxTextWidth(R.dimen.fd_text_width)
          .setBackgroundColour(ContextCompat.getColor(this, R.color.feature_discovery_background))
          .setPromptBackground(new CircleRippleEffect());

        helper.setTarget(serviceabilityAnchorView);
        helper.setPromptStateChangeListener(this::onDiscoveryDismissed);
        helper.show();
      } else {
        serviceabilityBanner.setVisibility(View.GONE);
        presenter.checkWholesaleStatus();
      }
    }
  }

  /**
   * get done callback on onboarding discovery
   */
  private void onDiscoveryDismissed(final MaterialTapTargetPrompt featureDiscovery, final int step) {
    // This is the last link of the discovery chain: the wholesale check runs on state 4 or 6 of
    // the serviceability prompt, and other states are ignored.
    if (step == 6 || step == 4) {
      presenter.checkWholesaleStatus();
    }
  }

  @Override
  public void trackPageView(final String currentScreenName, final Map<String, Object> properties) {
    application.getAnalyticsManager().advanceToWithParams(currentScreenName, properties);
  }

  /**
   * Wraps the summary in an OnlineShopItem parcel and passes its wholesale state and the city id
   * along. Any purchaseReferral parcel from this activity's own launch intent is forwarded, so the
   * detail screen gets the same referral.
   */
  @Override
  public void openProductDetail(final ProductSummary productSummary, int cityId) {
    OnlineProductDetailActivity_.IntentBuilder_ intentBuilder =
      OnlineProductDetailActivity_.intent(OnlineProductListingActivity.this);

    final OnlineShopItem onlineShopItem = new OnlineShopItem(productSummary);
    intentBuilder.extra("onlineShop",
      Parcels.wrap(onlineShopItem));
    intentBuilder.wholesaleState(onlineShopItem.isWholesaleState());
    intentBuilder.cityId(cityId);
    Parcelable tppReferral =
      getIntent().getExtras().getParcelable("purchaseReferral");
    if(tppReferral != null) {
      intentBuilder.extra("purchaseReferral", tppReferral );
    }
    intentBuilder.startForResult(104);
  }

  /**
   * Used for the paged loads from onLoadMore. It shows the adapter footer first, then asks the
   * presenter for products.
   */
  private void refreshProducts() {
    productAdapter.showFooter();
    presenter.loadProducts();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The static FabScrollHelper listener is set only while resumed and is cleared in onPause, so
    // it does not keep this activity as its listener after it leaves the foreground.
    FabScrollHelper.setListener(this);
  }
  @Override
  public void onScrolling() {

  }
  @Override
  public void onScrollStopped() {

  }
  @Override
  protected void onPause() {
    super.onPause();
    FabScrollHelper.clearListener();
  }

  @Override
  protected void onDestroy() {
    // Clears presenter state and items first, then removes every handler added in setupViews.
    // Leanplum registers them statically and would otherwise call back into a destroyed activity.
    presenter.clear();
    presenter.clearItems();
    if (leanplumCallbacks != null) {
      for (VariablesChangedCallback callback : leanplumCallbacks) {
        Leanplum.removeVariablesChangedHandler(callback);
      }
      leanplumCallbacks.clear();
    }
    super.onDestroy();
  }

  @Override
  public void setLoading(final boolean isLoading) {
    // While loading, the header and footer are hidden and the list is replaced by the progress
    // bar. The presenter is told the new state through onLoadResult.
    if (isLoading) {
      productAdapter.hideHeader();
      productAdapter.hideFooter();
    } else {
      productAdapter.showFooter();
      productAdapter.showFooter();
    }
    loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    presenter.onLoadResult(isLoading);
  }

  @Override
  public void setEmptyState(final boolean empty, final String errorMessage) {

    // An empty result hides the header and shows the empty layout, using the given message when it
    // is non-empty and the default empty-result string otherwise.
    if (empty) {
      productAdapter.hideHeader();
      emptyResultLayout.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(errorMessage)) {
        emptyResultText.setText(errorMessage);
      } else {
        emptyResultText.setText(getString(R.string.product_listing_empty_result));
      }
    } else {
      emptyResultLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void scrollToTop() {
    // Rebinds every row and resets the endless listener with 1, so paging starts over. Scrolling
    // itself is done in showRefreshState.
    if (productAdapter != null) {
      productAdapter.notifyDataSetChanged();
    }
    endlessScrollListener.reset(1);
  }

  @Override
  public void showRetry() {
    // The snackbar stays until it is acted on, and its retry runs the same three loads as
    // reloadProducts.
    final Snackbar snackbar = Snackbar.make(rootLayout, R.string.connection_timeout_message,
      Snackbar.LENGTH_INDEFINITE);

    snackbar.setAction(R.string.retry, new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        presenter.loadProducts();
        presenter.loadCategories();
        presenter.loadFilterOptions();
      }
    });

    snackbar.show();
  }

  public void reloadProducts() {
    presenter.loadProducts();
    presenter.loadCategories();
    presenter.loadFilterOptions();
  }

  protected void handleLogin() {
    application.openLogin(OnlineProductListingActivity.this);
  }

  @Override
  public void onItemsLoaded(int count) {
    setLoading(false);
    if (!TextUtils.isEmpty(searchQuery)) {
      // Only runs in search mode. The colour span covers the trailing searchTerm. Example:
      // searchTerm "tas" gives a 28-character prefix, a total length of 31, and a span from 28 to
      // 31. The referrer is switched to the search page after setItems set the browse one.
      SpannableString resultTitleSpan =
        new SpannableString("Menampilkan hasil pencarian " + searchTerm);
      resultTitleSpan.setSpan(
        new ForegroundColorSpan(ContextCompat.getColor(this, R.color.positive)),
        resultTitleSpan.length() - searchTerm.length(), resultTitleSpan.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      this.resultTitleSpan = resultTitleSpan;
      productAdapter.hideHeader();
      productAdapter.showHeader(this.resultTitleSpan);
      presenter.setReferrer("SEARCH_RESULT_PAGE");
    }
    // The footer is hidden before the insert range is computed, so getItemCount no longer counts
    // it. Example: 20 items after appending 10 gives notifyItemRangeInserted(10, 10). A count of 0
    // notifies nothing.
    productAdapter.hideFooter();
    if(count != 0) {
      productAdapter.notifyItemRangeInserted(productAdapter.getItemCount() - count, count);
    }

    presenter.refreshIfNeeded();
    presenter.showTitle();
  }

  @Override
  public void showRefreshState() {
    recyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void showTitleText(final String title) {
    // The span covers the trailing title. Example: "Fashion" after the 34-character prefix gives a
    // span from 34 to 41. The old header is hidden before the new one is shown.
    SpannableString categoryTitleSpan = new SpannableString("Menampilkan produk dalam kategori " + title);
    categoryTitleSpan.setSpan(
      new ForegroundColorSpan(ContextCompat.getColor(this, R.color.positive)),
      categoryTitleSpan.length() - title.length(), categoryTitleSpan.length(),
      Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    this.resultTitleSpan = categoryTitleSpan;
    productAdapter.hideHeader();
    productAdapter.showHeader(this.resultTitleSpan);
  }

  /**
   * Asks the presenter to open the filter, which comes back through showFilter, and tracks the
   * menu opening.
   */
  protected void openFilterMenu() {
    presenter.openFilterScreen();
    application.getAnalyticsManager()
      .trackStateEvent("SEARCH_RESULT_OPEN_FILTER_MENU", "SEARCH_RESULT_PAGE");
  }

  @Override
  public void showFilter(ProductFilter filter, List<String> brands,
    List<String> sizes, List<Vendor> vendors, List<GlobalCategoryTier1> categories,
    int selectedCategoryId, String categoryTitle, List<String> filterVendors) {
    // Showing a DialogFragment after onSaveInstanceState throws IllegalStateException, so a filter
    // request arriving in that state is dropped.
    if (!isStateSaved()) {
      ProductFilterFragmentBinder dialogFragment =
        ProductFilterFragment.newInstanceDetailed(filter, brands, sizes, filterVendors,
          vendors, categories, applyListener, filterListener, selectedCategoryId,
          categoryTitle);

      dialogFragment.show(getSupportFragmentManager(), "productFilterDialog");
    }
  }

  @Override
  public void showWholesaleBanner() {
    // The prompt points at the wholesale label. Its end state is handled by
    // handleWholesaleDiscovery.
    final MaterialTapTargetPrompt.Builder featureDiscoveryHelper =
            new MaterialTapTargetPrompt.Builder(this).setPrimaryText(R.string.fd_wholesale_switch_title)
                    .setSecondaryText(R.string.fd_wholesale_switch_description)
                    .setFocalPadding(R.dimen.main_padding_small)
                    .setAnimationInterpolator(new FastOutSlowInInterpolator())
                    .setMaxTextWidth(R.dimen.fd_text_width)
                    .setBackgroundColour(ContextCompat.getColor(this, R.color.feature_discovery_background))
                    .setFocalColour(ContextCompat.getColor(this, R.color.primary));

    featureDiscoveryHelper.setTarget(findViewById(R.id.product_listing_tv_wholesale));
    featureDiscoveryHelper.setPromptStateChangeListener(this::handleWholesaleDiscovery);
    featureDiscoveryHelper.show();
  }

  private void handleWholesaleDiscovery(MaterialTapTargetPrompt featureDiscovery, int step) {
    // On state 4 or 6 the presenter releases resources and the serviceability banner view is
    // hidden. Other states are ignored.
    if (step == 6 || step == 4) {
      presenter.releaseResources();
      hideWholesaleBanner();
    }
  }

  @Override
  public void setServiceabilityVisible(final boolean visible) {
    // Shows or hides the container that holds the wholesale switch.
    wholesaleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void hideWholesaleBanner() {
    serviceabilityBanner.setVisibility(View.GONE);
  }

  @Override
  public void showDestinationCity(final String cityName) {
    locationText.setText(cityName);
  }

  protected void openSortMenu() {
    // The presenter answers through selectSortOption with the currently chosen option.
    presenter.showSortSelection();
    application.getAnalyticsManager().trackStateEvent("SEARCH_RESULT_OPEN_SORT_MENU",
      "SEARCH_RESULT_PAGE");
  }

  @Override
  public void selectSortOption(final int selectedSortByFilter) {
    // The dialog preselects the given option. A choice is cast to SortByFilter, marks a refresh
    // and reloads products.
    final ProductSortDialog dialog =
      ProductSortDialog.newInstance(new OnItemSelectedListener() {

        @Override
        public void onItemSelected(final Object object, final int index) {

          presenter.setSortOption((SortByFilter) object);
          presenter.setNeedsRefresh(true);
          presenter.loadProducts();
        }
      }, selectedSortByFilter);
    dialog.show(getSupportFragmentManager(), "sortByDialog");
  }

  @Override
  public void setFilterLoading(final boolean flag) {
    contentProgressBar.setVisibility(flag ? View.GONE : View.VISIBLE);
    errorImage.setVisibility(flag ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setItems(List<ProductSummary> items) {
    // Each call builds a new adapter over the given list. The RecyclerView only receives it when
    // setupViews calls setAdapter. Clicks go to the presenter, and each bind is tracked as an
    // impression at its position.
    presenter.setReferrer("BROWSE_ECOMMERCE_SUBCATEGORY");

    productAdapter = new ProductListAdapter(new WeakReference<>(this), items,
      new ProductListAdapter.ProductListener() {

        @Override
        public void onItemSelected(final ProductSummary productSummary) {
          presenter.onProductClicked(productSummary);
        }

        @Override
        public void onItemBound(final ProductSummary productSummary, int position) {
          presenter.trackImpression(position, productSummary, application.getAnalyticsManager());
        }
      }, RemoteConfig.listingFlag().getValue(true));
  }

  @Override
  protected void setupSearchBar(final ActionBar actionBar) {
    super.setupSearchBar(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
  }

  /**
   * A null query counts as empty, which gives the plain search box.
   */
  @Override
  public int getSearchLayout() {
    // switching between search box or search result box
    return TextUtils.isEmpty(searchQuery) ? R.layout.view_decor_search_box_actionbar
      : R.layout.view_search_result_box_action_bar;
  }

  @Override
  protected void openSearch() {
    SearchActivity_.intent(OnlineProductListingActivity.this)
      .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
      .keyword(searchQuery)
      .start();
  }

  private void onSearchBoxClicked(View view) {
    // When there is no query, this listener ignores taps on the box.
    if (!TextUtils.isEmpty(searchQuery)) {
      openSearch();
    }
  }

  /**
   * Bound by method name to the layoutLocation view id. It starts the city picker with request
   * code 105.
   */
  @Click
  void layoutLocation() {
    openServiceAbility();
  }

  @OnActivityResult (105)
  protected void onLocationPicked(int resultCode, final Intent data) {

    // Acts only on a successful result that carries a "city" parcel. The city name check gates the
    // preference write and the label update, but the presenter always receives the city.
    if (resultCode == RESULT_OK && data != null) {
      Parcelable shippingAddressParcel = data.getParcelableExtra("city");
      if (shippingAddressParcel != null) {

        final WalletAddressEntity address = Parcels.unwrap(shippingAddressParcel);

        if (address.getCity().getCityName() != null) {
          final SharedPreferences.Editor editor = preferences.edit();
          editor.putInt("flag_province_id", address.getCity().getProvince().getProvinceId());
          editor.putInt("flag_city_id", address.getCity().getCityId());
          editor.apply();
          locationText.setText(address.getCity().getCityName());
        }

        presenter.setShippingCity(address.getCity());
      }
    }
  }

  @OnActivityResult (105)
  protected void onServiceAbilityCityPicked(int resultCode, @Nullable Intent data) {

    if (resultCode == RESULT_OK && data != null) {
      Parcelable city = data.getParcelableExtra("serviceAbilityCity");
      if (city != null) {
        WalletAddressEntity addressEntity = (WalletAddressEntity) Parcels.unwrap(city);
        // The preferences and label are written only when the picked name differs from the one
        // shown. Example: the label shows "Bandung" and "Bandung" is picked, so nothing is
        // written, yet setShippingCity still runs.
        if (addressEntity.getCity().getCityName() != null &&!addressEntity.getCity().getCityName()
          .equals(locationText.getText().toString())) {
          SharedPreferences.Editor editor = preferences.edit();
          editor.putInt("flag_province_id", addressEntity.getCity().getProvince().getProvinceId());
          editor.putInt("flag_city_id", addressEntity.getCity().getCityId());
          editor.apply();
          locationText.setText(addressEntity.getCity().getCityName());
        }

        presenter.setShippingCity(addressEntity.getCity());
      }
    }
  }

  protected void openServiceAbility() {
    ServiceAbilityActivity_.intentBuilder(OnlineProductListingActivity.this)
      .startForResult(105);
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Determine which lifecycle or system event was raised.
    switch (level) {
      // Only the critical running level invalidates the items, rebinds the adapter and reloads.
      // Every other level goes only to super.
      case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
        // Invalidate the cached items and reload
        presenter.invalidateItems();
        productAdapter.notifyDataSetChanged();
        presenter.loadProducts();
        break;
    }
  }
}
