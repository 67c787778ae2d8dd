/*
 * Shows the online-shop home page as a list of five sections that fill in as separate LiveData
 * loads finish. Once the Leanplum handler fires, promos load. Guests then get level-0 categories,
 * while signed-in users wait for their profile and then load categories by store type plus past
 * purchases. Loaded categories in turn start the top-supplier query. Each result callback edits
 * one entry of the shared items list, picked by a KudoLeanplumVariables position, then hands the
 * whole list to the adapter.
 */
package kudo.mobile.app.product.online.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.binding.EcommerceBaseBinding;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.newsfeed.promo.PromoNewsActivity_;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.product.online.category.CategoryMenuActivity;
import kudo.mobile.app.product.online.category.PastPurchaseActivity;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_;
import kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_;
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;
import kudo.mobile.app.ui.AppBarStateListener;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.OnlineShopUtils;

public class HomePageActivity extends KudoBaseActivity<EcommerceBaseBinding, HomePageViewModel>
    implements HomePageActionListener {

  /**
   * Action bar title, taken from the optional "title_id" extra; it stays null when the intent
   * carries none.
   */
  private String titleId;
  HomePageAdapter adapter;
  private String referrerCode;
  Provider<UserRole> userType;
  AnalyticsTracker analytics;
  private KudoEditText searchBox;
  private MenuItem cartMenuItem;
  /**
   * Five home sections indexed by the KudoLeanplumVariables positions and changed by every load
   * callback, so each position must lie in 0..4 or get() throws IndexOutOfBoundsException.
   */
  private List<HomePageSection> items;
  /**
   * Leanplum handlers registered in onCreate, kept so that onDestroy can unregister each one.
   */
  private List<VariablesChangedCallback> variablesCallbacks = new ArrayList<>();
  /**
   * True while the app bar is collapsed; it drives the menu item's visibility and is reapplied in
   * onPrepareOptionsMenu, because the bar can change state before the menu exists.
   */
  private boolean searchVisible;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("title_id")) {
        this.titleId = bundle.getString("title_id");
      }
    }

    setupActionBar(titleId, true, true);

    searchBox = (KudoEditText) findViewById(R.id.actionbar_et_search_box);

    // Both the left icon and the cancel icon only move focus to the search box;
    // onSearchFocusChanged then opens the search screen.
    View.OnClickListener onClickListener = this::focusSearchBox;

    View iconLeft = findViewById(R.id.actionbar_iv_left_icon);
    if (iconLeft != null) {
      iconLeft.setOnClickListener(onClickListener);
    }
    View cancelSearch = findViewById(R.id.actionbar_iv_cancel_search);
    if (cancelSearch != null) {
      cancelSearch.setOnClickListener(onClickListener);
    }

    searchBox.setOnFocusChangeListener(this::onSearchFocusChanged);
    // The box's bar takes the focus the box gives up, so that the first touch on the page does not
    // hand it to the box (and open the search) unasked.
    ((View) searchBox.getParent()).setFocusableInTouchMode(true);

    // When the bar collapses, the menu item held in cartMenuItem (the action_search item) appears,
    // and when it expands the item hides. The null checks cover bar events that arrive before
    // onCreateOptionsMenu.
    getBinding().appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
      @Override
      public final void onStateChanged(final AppBarStateListener.State2 state) {
        state.name();
        if (state == State2.COLLAPSED && cartMenuItem != null) {
          searchVisible = true;
          cartMenuItem.setVisible(searchVisible);
        } else if (state == State2.EXPANDED && cartMenuItem != null) {
          searchVisible = false;
          cartMenuItem.setVisible(searchVisible);
        }
      }
    });

    analytics.advanceTo("ECOMMERCE_HOME");

    // Builds five placeholder sections of view type 0, except the transaction-history slot, which
    // gets type 3. For example, with that position at 2 the types are 0,0,3,0,0, and later loads
    // overwrite the other slots.
    items = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      if (i == KudoLeanplumVariables.sHomePageTransactionHistoryPosition) {
        items.add(new HomePageSection(3));
      } else {
        items.add(new HomePageSection(0));
      }
    }

    adapter.setActionListener(this);
    getBinding().categoryMenuRecycler.setAdapter(adapter);

    getBinding().setHomeViewModel(this);

    VariablesChangedCallback variablesChangedCallback = new VariablesChangedCallback() {
      @Override
      public final void variablesChanged() {
        loadPromos();

        // Guests skip the profile: they get level-0 categories, no past purchases, and
        // referrerCode stays null.
        if (userType.get() == UserRole.GUEST) {
          loadCategories(0);
        } else {
          getViewModel().userLiveData.observe(HomePageActivity.this, this::onUserLoaded);
        }
      }

      // The referrer code is saved before categories load so the later top-supplier query can send
      // it; the store type picks the category level and the NIS keys the past-purchase query.
      private void onUserLoaded(Resource<User> resource) {
        if (resource != null && resource.data != null) {
          referrerCode = resource.data.getReferrerCode();
          loadCategories(resource.data.getStoreType());
          loadLastBuyHistory(resource.data.getNis(), "last_purchased");
        }
      }
    };
    // The same handler is also kept in variablesCallbacks so onDestroy can remove it.
    Leanplum.addVariablesChangedAndNoDownloadsPendingHandler(variablesChangedCallback);
    variablesCallbacks.add(variablesChangedCallback);
  }

  @Override
  public final int getBindingVariable() {
    return 1;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_product_home_page;
  }

  public final void loadPromos() {
    getViewModel().promosLiveData.observe(this, this::onPromosLoaded);
  }

  /**
   * A missing or empty promo list leaves the slot as a placeholder; otherwise the promo slot
   * becomes view type 2.
   */
  private void onPromosLoaded(Resource<List<Promo>> resource) {
    if (resource != null && resource.data != null && !resource.data.isEmpty()) {
      items.get(KudoLeanplumVariables.sHomePagePromoPosition).setPromos(resource.data);
      items.get(KudoLeanplumVariables.sHomePagePromoPosition).setViewType(2);

      adapter.setItems(items);
    }
  }

  public final void loadCategories(int level) {
    getViewModel().getCategories(level).observe(this, this::onCategoriesLoaded);
  }

  /**
   * Top suppliers are requested only from here, after a non-empty category list, and are filtered
   * by those categories' ids. An empty result leaves the category slot untouched and starts no
   * supplier query.
   */
  private void onCategoriesLoaded(Resource<List<CategoryLevel0>> resource) {
    if (resource != null && resource.data != null && !resource.data.isEmpty()) {
      items.get(KudoLeanplumVariables.sHomePageCategoryPosition).setViewType(1);
      items.get(KudoLeanplumVariables.sHomePageCategoryPosition).setCategories(resource.data);

      adapter.setItems(items);

      List<Integer> categoryIds = new ArrayList<>();
      for (int i = 0; i < resource.data.size(); i++) {
        categoryIds.add(resource.data.get(i).getCategoryId());
      }

      // Country and store type come from OnlineShopUtils, not from the level used for this
      // category request.
      String country = OnlineShopUtils.getCountryCode();
      int storeType = OnlineShopUtils.getUserLevel();

      getViewModel().getTopSuppliers(country, storeType, referrerCode, categoryIds)
          .observe(this, this::onTopSuppliersLoaded);

      // The flag is written false before the prompt is scheduled, so the category prompt shows at
      // most once for this activity's preferences; a missing key counts as the first time.
      SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
      if (!prefs.contains("first_time_open_page") ||
          prefs.getBoolean("first_time_open_page", true)) {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_time_open_page", false);
        editor.apply();

        // The target view is looked up one second later, after the adapter has received the
        // category section.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            View target = findViewById(R.id.top_category_title_tv);
            MaterialTapTargetPrompt.Builder fDialog = new MaterialTapTargetPrompt.Builder(HomePageActivity.this)
                .setPrimaryText(getString(R.string.product_top_category_discovery_title))
                .setSecondaryText(getString(R.string.product_top_category_discovery_message))
                .setFocalPadding(R.dimen.main_padding_small)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setMaxTextWidth(R.dimen.fd_text_width)
                .setBackgroundColour(ContextCompat.getColor(HomePageActivity.this, R.color.feature_discovery_background))
                .setPromptBackground(new CircleRippleEffect())
                .setClipToView(null);

            // The follow-up prompt on the see-all button is chained from this prompt's state
            // changes.
            fDialog.setPromptStateChangeListener(HomePageActivity.this::showCategoryDiscovery);
            fDialog.setTarget(target);
            fDialog.show();
          }
        }, 1000);
      }
    }
  }

  /**
   * Chains only on prompt states 4 or 6; any other state is ignored.
   */
  private void showCategoryDiscovery(MaterialTapTargetPrompt prompt, int pos) {
    if (pos == 6 || pos == 4) {
      View view = findViewById(R.id.btn_categories_see_all);
      MaterialTapTargetPrompt.Builder fDialog = new MaterialTapTargetPrompt.Builder(this)
          .setPrimaryText(getString(R.string.product_top_category_discovery_btn_title))
          .setSecondaryText(getString(R.string.product_top_category_discovery_btn_message))
          .setFocalPadding(R.dimen.main_padding_small)
          .setAnimationInterpolator(new FastOutSlowInInterpolator())
          .setMaxTextWidth(R.dimen.fd_text_width)
          .setBackgroundColour(ContextCompat.getColor(this, R.color.feature_discovery_background))
          .setPromptBackground(new CircleRippleEffect())
          .setClipToView(null);

      fDialog.setTarget(view);
      fDialog.show();
    }
  }

  public final void loadLastBuyHistory(String nis, String type) {
    getViewModel().getLastBuyHistory(nis, type).observe(this, this::onLastBuyHistoryLoaded);
  }

  /**
   * Needs at least two purchases, so a single item leaves the slot as a placeholder. The adapter
   * is refreshed on every result, including loading and failure.
   */
  private void onLastBuyHistoryLoaded(Resource<List<OnlineShopItem>> resource) {
    if (resource != null && resource.data != null && !resource.data.isEmpty()) {
      if (resource.data.size() > 1) {
        items.get(KudoLeanplumVariables.sHomePageLastBuyHistoryPosition).setItems(resource.data);
        items.get(KudoLeanplumVariables.sHomePageLastBuyHistoryPosition).setViewType(4);
      }
    }

    adapter.setItems(items);
  }

  /**
   * Unlike the other sections, an empty but non-null list still switches this slot to view type 5.
   */
  private void onTopSuppliersLoaded(Resource<List<TopSupplier>> resource) {
    if (resource != null && resource.data != null) {
      items.get(KudoLeanplumVariables.sHomePageTopSupplierPosition).setSuppliers(resource.data);
      items.get(KudoLeanplumVariables.sHomePageTopSupplierPosition).setViewType(5);
    }

    adapter.setItems(items);
  }

  /**
   * Shows either the spinner or the list, never both together.
   */
  private void showLoading(boolean state) {
    if (state) {
      getBinding().progressLayout.setVisibility(View.VISIBLE);
      getBinding().categoryMenuRecycler.setVisibility(View.GONE);
    } else {
      getBinding().progressLayout.setVisibility(View.GONE);
      getBinding().categoryMenuRecycler.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void addToCart(OnlineShopItem onlineShopItem) {
    showLoading(true);

    // The item is fetched again by id before it goes to the cart; the spinner stays up until
    // onAddToCartResult sees a result that is not LOADING.
    getViewModel().getShopItem(onlineShopItem.getId()).observe(this, this::onAddToCartResult);
  }

  /**
   * On success with data, prepareItem runs and the cart screen opens. Each exception type maps to
   * its own message. The spinner stays only while the status is LOADING.
   */
  private void onAddToCartResult(Resource<OnlineShopItem> shopItemResource) {
    if (shopItemResource.data != null && shopItemResource.status == Status.SUCCESS) {
      try {
        OnlineShopUtils.prepareItem(shopItemResource.data);
        ShoppingCartActivity_.intentBuilder(this).start();
        showLoading(false);
      } catch (AuthException e) {
        showLoading(false);
        showMessage(getString(R.string.max_qty_reached_dialog_message));
      } catch (ParseException2 e) {
        showLoading(false);
        showMessage(getString(R.string.multi_vendor_add_to_cart_error));
      } catch (NetworkException e) {
        showLoading(false);
        showMessage(getString(R.string.max_sku_exceeded_error));
      } catch (ApiException e) {
        showLoading(false);
        showMessage(getString(R.string.max_qty_reached_dialog_message));
      } catch (ConfigException e) {
        showLoading(false);
        showMessage(getString(R.string.max_qty_reached_dialog_message));
      }
    } else if (shopItemResource.status != Status.LOADING) {
      showLoading(false);
    }
  }

  @Override
  public final void onAllPromoClick() {
    KudoMobileApplication_.cancelNotifications().getAnalytics()
        .trackStateEvent("GO_TO_ALL_PROMO", "HOME");

    PromoNewsActivity_.intentBuilder(this).start();
  }

  @Override
  public final void onPromoClick(Promo promo) {

    // Promo id, display and type are sent as strings.
    Map<String, Object> data = new HashMap<>();
    data.put("promobox_id", String.valueOf(promo.getId()));
    data.put("promobox_display_id", String.valueOf(promo.getPromoDisplay()));
    data.put("promobox_type_id", String.valueOf(promo.getPromoType()));

    KudoMobileApplication_.cancelNotifications().getAnalytics()
        .trackStateMap("GO_TO_PROMOBOX_DETAIL", "HOME", data);

    DetailPromoBoxActivity_.intentBuilder(HomePageActivity.this)
        .setPromoId(promo.getId())
        .setPromoTitle(promo.getSubject())
        .setPromoImage(promo.getThumbUrl())
        .setPromoType(promo.getPromoType())
        .start();
  }

  @Override
  public final void onAllCategoryClick() {
    analytics.trackDefaultState("GO_TO_ALL_ECOMMERCE_CATEGORY");
    CategoryMenuActivity.start(this);
  }

  @Override
  public final void onPastPurchaseAllClick() {
    analytics.trackDefaultState("PAST_PURCHASED_GO_TO_ALL");
    PastPurchaseActivity.start(this);
  }

  @Override
  public final void onSubcategoryClick(CategoryLevel1 subcategory,
                                       CategoryLevel0 level0Category) {

    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", level0Category.getName());
    map.put("category_level_1", subcategory.getName());

    analytics.trackStateMap("BROWSE_ECOMMERCE_SUBCATEGORY", "ECOMMERCE_HOME", map);

    // REORDER_TO_FRONT brings an existing listing activity forward instead of stacking a new one.
    OnlineProductListingActivity_.intentBuilder(this).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .setCategoryId(subcategory.getOriginCategoryId()).setCategoryName(subcategory.getName()).start();
  }

  @Override
  public final void onTopSupplierClick(final TopSupplier topSupplier) {
    Map<String, Object> properties = new HashMap<>();
    properties.put("supplier", topSupplier.getSellerName());

    analytics.trackStateSourceMap("CHOOSE_TOP_SUPPLIER", properties);
    OnlineProductListingActivity_.intentBuilder(this)
        .setSellerId(topSupplier.getSellerId())
        .setVendorId(topSupplier.getVendorId())
        .setTopSupplierName(topSupplier.getSellerName())
        .start();
  }

  @Override
  public final void onTransactionHistoryClick() {
    // A tap from a guest does nothing.
    if (!isGuest()) {
      analytics.trackStateEvent("GO_TO_ACCOUNT_TRANSACTION_HISTORY", "ECOMMERCE_HOME");
      TransactionHistoryActivity_.intentBuilder(this).start();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_ecommerce, menu);

    // The field holds the search item, not the cart item; its visibility follows searchVisible.
    cartMenuItem = menu.findItem(R.id.action_search);
    cartMenuItem.setVisible(searchVisible);

    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (cartMenuItem != null) {
      cartMenuItem.setVisible(searchVisible);
    }

    // A badge with the cart quantity is drawn only when the cart holds items. At zero, the
    // superclass result is returned and no badge is set.
    int itemCount = CartUtil.getTotalQuantity();

    if (itemCount > 0) {
      // The RED style's colours are overwritten on each call before the badge is updated.
      com.mikepenz.actionitembadge.library.ActionItemBadge.BadgeStyles badge = com.mikepenz.actionitembadge.library.ActionItemBadge.BadgeStyles.RED;
      badge.getStyle().setColor(ContextCompat.getColor(this, R.color.btn_negative));
      badge.getStyle().setColorPressed(ContextCompat.getColor(this, R.color.btn_negative_pressed));

      com.mikepenz.actionitembadge.library.ActionItemBadge
          .update(this, menu.findItem(R.id.action_cart),
              ContextCompat.getDrawable(this, R.drawable.ic_action_cart), badge, itemCount);

      return true;
    } else {
      return super.onPrepareOptionsMenu(menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.action_search:
        SearchActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();
        return true;
      case R.id.action_cart:
        // The sShoRevampedCart flag picks between the new and the old cart screen.
        if (KudoLeanplumVariables.sShoRevampedCart) {
          ShoppingCartActivity_.intentBuilder(this).start();
        } else {
          ShoppingCartActivityOld_.intentBuilder(this).start();
        }
        analytics.trackStateEvent("GO_TO_SHOPPING_CART", "ECOMMERCE_HOME");
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void focusSearchBox(View v) {
    searchBox.requestFocus();
  }

  /**
   * Focus is dropped at once so the box never stays focused. The search screen then opens without
   * animation, and the tap is tracked.
   */
  private void onSearchFocusChanged(View v, boolean hasFocus) {
    if (hasFocus) {
      searchBox.clearFocus();
      SearchActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();

      analytics.trackStateEvent("GO_TO_SEARCH_FORM", "ECOMMERCE_HOME");
    }
  }

  /**
   * Shows the past-purchase prompt on the event's view once, using the "first_past_purchase" flag
   * in the same way as the category prompt, and then chains to the top-supplier prompt.
   */
  public void onEvent(ViewEvent event) {
    SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
    if (!prefs.contains("first_past_purchase") ||
        prefs.getBoolean("first_past_purchase", true)) {
      SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
      editor.putBoolean("first_past_purchase", false);
      editor.apply();

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          View target = event.getView();
          MaterialTapTargetPrompt.Builder fDialog = new MaterialTapTargetPrompt.Builder(HomePageActivity.this).setPrimaryText(
              getString(R.string.product_past_purchase_discovery_title))
              .setSecondaryText(getString(R.string.product_past_purchase_discovery_message))
              .setFocalPadding(R.dimen.main_padding_small)
              .setAnimationInterpolator(new FastOutSlowInInterpolator())
              .setMaxTextWidth(R.dimen.fd_text_width)
              .setBackgroundColour(ContextCompat.getColor(HomePageActivity.this, R.color.feature_discovery_background))
              .setPromptBackground(new CircleRippleEffect());

          fDialog.setPromptStateChangeListener(HomePageActivity.this::showTopSupplierDiscovery);
          fDialog.setTarget(target);
          fDialog.show();
        }
      }, 1000);
    }
  }

  /**
   * Uses the same state 4-or-6 rule as showCategoryDiscovery, pointing at the top-supplier title.
   */
  private void showTopSupplierDiscovery(MaterialTapTargetPrompt prompt, int pos) {
    if (pos == 6 || pos == 4) {
      View target = findViewById(R.id.tv_title_top_supplier);
      MaterialTapTargetPrompt.Builder fDialog = new MaterialTapTargetPrompt.Builder(this).setPrimaryText(getString(R.string.top_supplier_title))
          .setSecondaryText(getString(R.string.product_top_supplier_message))
          .setFocalPadding(R.dimen.main_padding_small)
          .setAnimationInterpolator(new FastOutSlowInInterpolator())
          .setMaxTextWidth(R.dimen.fd_text_width)
          .setBackgroundColour(ContextCompat.getColor(this, R.color.feature_discovery_background))
          .setPromptBackground(new CircleRippleEffect());

      fDialog.setTarget(target);
      fDialog.show();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Rebuilds the menu on each start so the cart badge picks up quantity changes made on other
    // screens.
    invalidateOptionsMenu();
  }

  @Override
  protected void onDestroy() {
    // Unregisters every Leanplum handler so none can call back into this destroyed activity.
    for (VariablesChangedCallback variablesChangedCallback : variablesCallbacks) {
      Leanplum.removeVariablesChangedAndNoDownloadsPendingHandler(variablesChangedCallback);
    }
    variablesCallbacks.clear();
    super.onDestroy();
  }

}
