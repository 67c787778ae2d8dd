/*
 * Shows the e-commerce home for one category: a list of category groups with promos and hot items,
 * fed by ECommercePresenter and drawn by CategoryAdapter. categoryId and categoryTitle come from
 * intent extras or a deep link before setupViews runs. setupViews then wires the search toolbar,
 * builds the presenter over a cached data source wrapping the remote one, and starts loading
 * categories. The presenter answers through the ECommerceContract.View methods here, which update
 * the adapter, show snackbars or open screens, while adapter clicks go to the presenter or
 * straight to new activities. searchMenuVisible tracks the app bar's collapse state so the search
 * action survives menu rebuilds.
 */
package kudo.mobile.app.product.ecommerce;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.newsfeed.promo.PromoNewsActivity_;
import kudo.mobile.app.product.online.NonMerchantCategoryActivity_;
import kudo.mobile.app.product.online.WholesaleMenuActivity_;
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.ui.AppBarStateListener;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.DeepLinkParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EcommercePageActivity
    extends KudoActivity
    implements CategoryCallback,
    ECommerceContract.View
{
    /**
     * Category whose groups are loaded; every retry action reloads this same id.
     */
    int categoryId;

    String categoryTitle;

    KudoEditText actionbarEtSearchBox;

    AppBarLayout appbarEcommerce;

    RecyclerView rvMenu;

    private CategoryAdapter categoryAdapter;

    private ECommercePresenter presenter;

    private MenuItem searchMenuItem;

    /**
     * Wanted visibility of the search action, kept apart from the item because the menu item may
     * not exist yet or may be recreated.
     */
    private boolean searchMenuVisible;

    private Snackbar snackbar;

    /**
     * True when the launching intent carried a Kudo deep link; set by parseDeeplink.
     */
    private boolean hasDeeplink;

    @Override
    protected void onDestroy() {
        // presenter is assigned in setupViews, so that must have run before the activity is
        // destroyed.
        presenter.unregisterHotItemsListener();
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        if (itemId == R.id.action_cart) {
            openShoppingCart();
            return true;
        }
        if (itemId == R.id.action_search) {
            // Opens search without a transition animation, like openSearchForm but without its
            // analytics event.
            SearchActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void trackShoppingCartOpened() {
        application.getAnalyticsTracker().trackStateEvent("GO_TO_SHOPPING_CART", "ECOMMERCE_HOME");
    }

    @Override
    public final void showCategories(final List<CategoryGroup> categoryItems) {
        // A new adapter replaces any earlier one, so later promo and hot-item updates go to the
        // list passed here.
        categoryAdapter = new CategoryAdapter(this, categoryItems, this);
        rvMenu.setAdapter(categoryAdapter);
    }

    @Override
    public final void showError() {
        // Stays up until the user acts, and retry reloads the same categoryId. Each call stores a
        // new snackbar in the field.
        snackbar = Snackbar.make(rvMenu, R.string.please_try_again, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCategories(categoryId);
            }
        });
        snackbar.show();
    }

    @Override
    public final void showMaintenance() {
        snackbar = Snackbar.make(rvMenu, R.string.menu_not_available, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public final void hideLoading() {
        // Reports lost connectivity with a retry that reloads categories, the same flow as
        // showError with a different message.
        snackbar = Snackbar.make(rvMenu, R.string.no_internet_access, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCategories(categoryId);
            }
        });
        snackbar.show();
    }

    @Override
    public final void openCategory(CategoryItem categoryItem) {
        // Only the exact name "Produk Grosir" routes to the wholesale menu; every other name opens
        // the category screen by its ecommerce category id.
        if (categoryItem.getName().equals("Produk Grosir")) {
            WholesaleMenuActivity_.intentBuilder(this).setCategoryName(categoryItem.getName()).start();
        } else {
            // In this branch the name is never the wholesale label, so setWholesale receives 0.
            NonMerchantCategoryActivity_.intentBuilder(this).setWholesale(categoryItem.getName().equals("Produk Grosir") ? 1 : 0).setCategoryId(categoryItem.getEcommerceCategoryId())
                                        .setCategoryName(categoryItem.getName()).start();
        }
    }

    @Override
    public final void onRangeSelected(int fromIndex, int toIndex) {
        // The adapter reports which categories came into range. The presenter loads their promos
        // and answers through showPromos with each category's index.
        presenter.loadPromos(fromIndex, toIndex);
    }

    @Override
    public final void showPromos(List<Promo> promos, int categoryIndex) {
        categoryAdapter.updatePromo(promos, categoryIndex);
    }

    @Override
    public final void removeCategory(int categoryIndex) {
        categoryAdapter.removeItem(categoryIndex);
    }

    @Override
    public final void hideHotItems() {
        categoryAdapter.removeHotItems();
    }

    @Override
    public final void showOnlineShopItems(List<OnlineShopItem> onlineShopItemList) {
        categoryAdapter.updateHotItems(onlineShopItemList);
    }

    @Override
    public final void showCategoryHeader(CategoryItem categoryItem) {
        // Only records an analytics state, with the category name as category_level_0; no view
        // changes here.
        final Map<String, Object> customAttributes = new HashMap<>();
        customAttributes.put("category_level_0", categoryItem.getName());
        application.getAnalyticsTracker().trackStateMap("BROWSE_ECOMMERCE_CATEGORY", "ECOMMERCE_HOME", customAttributes);
    }

    @Override
    public final void onViewAllClicked() {
        application.getAnalyticsTracker().trackStateEvent("GO_TO_ALL_PROMO", "ECOMMERCE_HOME");
        PromoNewsActivity_.intentBuilder(this).start();
    }

    @Override
    public final void onCategoryItemClicked(CategoryItem categoryItem, int categoryIndex) {
        // The presenter decides what to open; categoryIndex is not passed on.
        presenter.onCategoryClicked(categoryItem);
    }

    @Override
    public final void onCategoryGroupClicked(final CategoryGroup categoryGroup) {
    }

    @Override
    public final void onPromoClicked(Promo promo) {
        final Map<String, Object> customAttributes = new HashMap<>();
        // Numeric promo fields go into the analytics map as strings.
        customAttributes.put("promobox_id", String.valueOf(promo.getId()));
        customAttributes.put("promobox_display_id", String.valueOf(promo.getPromoDisplay()));
        customAttributes.put("promobox_type_id", String.valueOf(promo.getPromoType()));
        application.getAnalyticsTracker().trackStateMap("GO_TO_PROMOBOX_DETAIL", "ECOMMERCE_HOME", customAttributes);
        DetailPromoBoxActivity_.intentBuilder(this).setPromoId(promo.getId()).setPromoTitle(promo.getSubject()).setPromoImage(promo.getThumbUrl()).setPromoType(promo.getPromoType()).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ecommerce, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Applies the state the app bar listener recorded, since the menu may be created after the
        // bar has already collapsed.
        searchMenuItem.setVisible(searchMenuVisible);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (searchMenuItem != null) {
            searchMenuItem.setVisible(searchMenuVisible);
        }

        int cartQuantity = CartUtil.getTotalQuantity();
        // With items in the cart, the badge icon is set and super is skipped; with 0 items, the
        // base class prepares the menu.
        if (cartQuantity > 0) {
            setupCartMenuIcon(menu, cartQuantity);
            return true;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces onPrepareOptionsMenu to run again so the cart count reflects changes made on
        // other screens.
        supportInvalidateOptionsMenu();
    }

    public final void setupViews() {
        new StringBuilder("categoryId=").append(categoryId).append(" title=").append(categoryTitle);

        showActionBarTitle(categoryTitle, false, true);

        final KudoEditText searchBox = (KudoEditText) findViewById(R.id.actionbar_et_search_box);

        // Both the back and cancel icons only move focus to the search box, and the focus listener
        // then opens the search screen.
        final SearchBoxClickListener clickListener = new SearchBoxClickListener(this, searchBox);

        final View btnBack = findViewById(R.id.actionbar_iv_left_icon);
        if (btnBack != null) {
            btnBack.setOnClickListener(clickListener);
        }

        final View closeSearchBox = findViewById(R.id.actionbar_iv_cancel_search);
        if (closeSearchBox != null) {
            closeSearchBox.setOnClickListener(clickListener);
        }

        searchBox.setOnFocusChangeListener(new SearchBoxFocusListener(this));

        appbarEcommerce.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(State2 state) {
                state.name();
                // Collapsed shows the search action and expanded hides it; other states leave it
                // as it was. Nothing is recorded while the menu item is still null.
                if (state == State2.COLLAPSED && searchMenuItem != null) {
                    searchMenuVisible = true;
                    searchMenuItem.setVisible(true);
                } else if (state == State2.EXPANDED && searchMenuItem != null) {
                    searchMenuVisible = false;
                    searchMenuItem.setVisible(false);
                }
            }
        });

        rvMenu.setLayoutManager(new LinearLayoutManager(this));

        // The presenter is created only here, so view callbacks that use it depend on setupViews
        // having run.
        presenter = new ECommercePresenter(this,
            ECommerceCachedDataSource.getInstance(
                ECommerceRemoteDataSource.getInstance(KudoMobileApplication_.getInstance().getUserApi())));

        presenter.loadCategories(categoryId);

        KudoMobileApplication_.getInstance().getAnalyticsTracker().advanceTo("ECOMMERCE_HOME");
    }

    final void parseDeeplink() {
        final Uri uri = getIntent().getData();
        // Only URIs recognised as Kudo deep links are parsed; otherwise the values from the extras
        // stand.
        hasDeeplink = uri != null && DeepLinkParser.isKudoDeepLink(uri);
        if (hasDeeplink) {
            // The parser's result is read as a JSON object whose title and id keys are named by
            // string resources; a null result leaves both fields untouched.
            final String info = DeepLinkParser.parseDeepLink(uri);
            if (info != null) {
                try {
                    final JSONObject jsonObject = new JSONObject(info);
                    final String title =
                        jsonObject.getString(getResources().getString(R.string.deeplink_using_parameter_name));

                    // If the id lookup throws, neither value is applied, so categoryTitle and
                    // categoryId keep their previous values together.
                    final int id =
                        jsonObject.getInt(getResources().getString(R.string.deeplink_using_parameter_id));
                    categoryTitle = title;
                    categoryId = id;
                } catch (JSONException e) {
                    // A parse failure is only logged, and startup continues.
                    Log.w("EcommercePageActivity", "Deep link data could not be parsed", e);
                }
            }
        }
    }

    // Opens the search screen when the search box gains focus
    final void openSearchForm() {
        // Focus is cleared first because the listener reacts only to a gain of focus; a box that
        // kept focus would not fire again when tapped after returning.
        actionbarEtSearchBox.clearFocus();
        SearchActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();
        application.getAnalyticsTracker().trackStateEvent("GO_TO_SEARCH_FORM", "ECOMMERCE_HOME");
    }
}
