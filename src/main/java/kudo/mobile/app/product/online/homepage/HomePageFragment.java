/*
 * Home tab screen. It builds five placeholder sections, fills them in place as view-model data
 * arrives, and resends the whole list to the adapter after each update. Loading starts in a
 * Leanplum variables-changed callback, and section slots are found through the
 * KudoLeanplumVariables positions. Guests load categories directly. Signed-in users first load
 * their profile, which supplies the store type, referrer code and NIS used for categories, top
 * suppliers and past purchases. The fragment also acts as every section's action listener: each
 * action tracks an analytics event and opens the matching screen.
 */
package kudo.mobile.app.product.online.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.binding.CategoryMenuBaseBinding;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.event.GuestActionEvent;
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
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.util.OnlineShopUtils;

public class HomePageFragment
    extends KudoBaseFragment<CategoryMenuBaseBinding, HomePageViewModel>
    implements HomePageActionListener {

  /**
   * Set by HomePageFragmentMembersInjector, which lives in the same package and writes these
   * fields directly.
   */
  AnalyticsTracker analyticsTracker;
  /**
   * get() is called at the point of use, in the Leanplum callback and on the transaction history
   * click.
   */
  Provider<UserRole> userType;
  HomePageAdapter adapter;

  private KudoEditText searchBox;

  /**
   * One entry per home slot, indexed by the KudoLeanplumVariables positions. The handlers change
   * entries in place and resend the same list to the adapter.
   */
  private List<HomePageSection> sections;

  /**
   * Kept so onDestroy can unregister each handler from Leanplum.
   */
  private List<VariablesChangedCallback> variablesCallbacks = new ArrayList<>();

  /**
   * Filled by handleUser and read by handleCategories for the top supplier request. It stays null
   * for guests, since handleUser never runs for them.
   */
  private String referrerCode;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_grosir_tab;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    searchBox = getActivity().findViewById(R.id.actionbar_et_search_box);

    // Both the search icon and the cancel icon only focus the box, and onSearchFocusChange turns
    // that focus into opening the search screen.
    final View.OnClickListener clickSearchListener = v -> focusSearch(v);
    View imageViewSearch = getActivity().findViewById(R.id.actionbar_iv_left_icon);
    if (imageViewSearch != null) {
      imageViewSearch.setOnClickListener(clickSearchListener);
    }
    View imageViewSearchCancel = getActivity().findViewById(R.id.actionbar_iv_cancel_search);
    if (imageViewSearchCancel != null) {
      imageViewSearchCancel.setOnClickListener(clickSearchListener);
    }

    searchBox.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChange(v, hasFocus));
    // The box's bar takes the focus the box gives up, so that a touch on the screen the user comes
    // back to does not hand it to the box (and open the search) again.
    ((View) searchBox.getParent()).setFocusableInTouchMode(true);

    analyticsTracker.advanceTo("HOME");

    // add list item
    sections = new ArrayList<>();
    // Five slots. The one at sHomePageTransactionHistoryPosition gets type 3, transaction history,
    // at once. Every other slot starts as type 0, the loading layout, until its data arrives.
    // Example: with that position at 2, the types start as 0, 0, 3, 0, 0.
    for (int i = 0; i < 5; i++) {
      if (i == KudoLeanplumVariables.sHomePageTransactionHistoryPosition) {
        sections.add(new HomePageSection(3));
      } else {
        sections.add(new HomePageSection(0));
      }
    }

    // The listener is set before the adapter is attached, because createBinding passes it into
    // each new section view.
    adapter.setActionListener(this);
    getBinding().recyclerView.setAdapter(adapter);

    getBinding().setHomeViewModel(this);

    // Data loading begins only here, once Leanplum reports its variables changed with no downloads
    // pending. Guests skip the profile and load categories with store type 0. Other users wait for
    // their profile in handleUser.
    VariablesChangedCallback variablesChangedCallback = new VariablesChangedCallback() {
      @Override public void variablesChanged() {

        getViewModel().promosLiveData.observe(HomePageFragment.this,
            parsedResource -> handlePromos(parsedResource));

        if (HomePageFragment.this.userType.get() == UserRole.GUEST) {
          loadCategories(0);
        } else {
          getViewModel().userLiveData.observe(HomePageFragment.this,
              parsedResource -> handleUser(parsedResource));
        }
      }
    };
    Leanplum.addVariablesChangedAndNoDownloadsPendingHandler(variablesChangedCallback);
    variablesCallbacks.add(variablesChangedCallback);
  }

  /**
   * The profile supplies three things: the referrer code for the later top supplier request, the
   * store type for categories, and the NIS for the last purchase history. A null resource or
   * missing data leaves every section untouched.
   */
  private void handleUser(Resource<User> parsedResource) {
    if (parsedResource != null && parsedResource.data != null) {
      // Stored before loadCategories, so it is already set whenever handleCategories reads it.
      referrerCode = parsedResource.data.getReferrerCode();
      loadCategories(parsedResource.data.getStoreType());

      final String userNis = parsedResource.data.getNis();
      getViewModel().getLastBuyHistory(userNis, "last_purchased")
          .observe(this, resource -> handleLastBought(resource));
    }
  }

  /**
   * Only a non-empty list switches the promo slot to type 2. A null or empty result leaves the
   * slot as it is and skips the adapter update.
   */
  private void handlePromos(Resource<List<Promo>> parsedResource) {
    if (parsedResource != null
        && parsedResource.data != null
        && !parsedResource.data.isEmpty()) {
      // set promo data
      sections.get(KudoLeanplumVariables.sHomePagePromoPosition)
          .setPromos(parsedResource.data);
      sections.get(KudoLeanplumVariables.sHomePagePromoPosition).setViewType(2);
      adapter.setItems(sections);
    }
  }

  /**
   * Guests call this with 0. Signed-in users pass the store type from their profile.
   */
  private void loadCategories(int storeType) {
    // load data category
    getViewModel().getCategories(storeType).observe(this, resource -> handleCategories(resource));
  }

  /**
   * A non-empty category list marks the category slot as type 1 and refreshes the list. It then
   * requests top suppliers with the category ids, country code, user level and profile referrer
   * code. Example: categories with ids 3 and 7 send [3, 7]. A null or empty result requests no
   * suppliers.
   */
  private void handleCategories(Resource<List<CategoryLevel0>> resource) {
    if (resource != null && resource.data != null && !resource.data.isEmpty()) {
      sections.get(KudoLeanplumVariables.sHomePageCategoryPosition).setViewType(1);
      sections.get(KudoLeanplumVariables.sHomePageCategoryPosition)
          .setCategories(resource.data);

      adapter.setItems(sections);
      List<Integer> categoryIds = new ArrayList<>();
      for (int i = 0; i < resource.data.size(); i++) {
        categoryIds.add(resource.data.get(i).getCategoryId());
      }
      String countryCode = OnlineShopUtils.getCountryCode();
      int userLevel = OnlineShopUtils.getUserLevel();
      String referrerCode = HomePageFragment.this.referrerCode; // take from user profile @loaded before
      getViewModel().getTopSuppliers(countryCode, userLevel, referrerCode, categoryIds)
          .observe(this, result -> handleTopSuppliers(result));
    }
  }

  /**
   * The last bought slot is switched to type 4 only when the list has more than one item. With one
   * item or none, the slot keeps its earlier type. The adapter is refreshed in every case, even
   * for a null resource.
   */
  private void handleLastBought(Resource<List<OnlineShopItem>> resource) {
    if (resource != null
        && resource.data != null
        && !resource.data.isEmpty()
        && resource.data.size() > 1) {
      sections.get(KudoLeanplumVariables.sHomePageLastBuyHistoryPosition)
          .setItems(resource.data);
      sections.get(KudoLeanplumVariables.sHomePageLastBuyHistoryPosition).setViewType(4);
    }
    adapter.setItems(sections);
  }

  /**
   * Unlike the other handlers, an empty supplier list still switches the slot to type 5. Only a
   * null resource or null data is skipped. The adapter is refreshed either way.
   */
  private void handleTopSuppliers(Resource<List<TopSupplier>> resource) {
    if (resource != null && resource.data != null) {
      sections.get(KudoLeanplumVariables.sHomePageTopSupplierPosition)
          .setSuppliers(resource.data);
      sections.get(KudoLeanplumVariables.sHomePageTopSupplierPosition).setViewType(5);
    }
    adapter.setItems(sections);
  }

  /**
   * Swaps the progress container and the list: while loading, the container shows and the list is
   * gone, and the reverse otherwise.
   */
  private void setLoading(boolean isLoading) {
    if (isLoading) {
      getBinding().container.setVisibility(View.VISIBLE);
      getBinding().recyclerView.setVisibility(View.GONE);
    } else {
      getBinding().container.setVisibility(View.GONE);
      getBinding().recyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fetches the full item by id before adding it. The list stays hidden behind the loading
   * container until a result arrives.
   */
  @Override
  public void addToCart(OnlineShopItem item) {

    setLoading(true);

    getViewModel().getShopItem(item.getId()).observe(this, resource -> handleAddToCartResult(resource));
  }

  /**
   * The observer can fire several times. LOADING keeps the loading view. SUCCESS with data tracks
   * the item and opens the cart. Any other status, or SUCCESS without data, hides the loading
   * view. Each caught exception also hides it and shows a snackbar.
   */
  private void handleAddToCartResult(Resource<OnlineShopItem> resource) {
    if (resource != null) {
      if (resource.data != null && resource.status == Status.SUCCESS) {

          try {

            // Wrapped in a one-element list because the tracker takes a list.
            List<OnlineShopItem> items = new ArrayList<>();
            items.add(resource.data);

            trackPastPurchasedToCart(items);

            // Tracking runs before prepareItem, so the event is sent even when prepareItem then
            // fails with one of the caught exceptions.
            OnlineShopUtils.prepareItem(resource.data);
            ShoppingCartActivity_.intentBuilder(getContext()).start();
            setLoading(false);
          } catch (AuthException e) {
            setLoading(false);
            showSnackbar(getBinding().coordinatorLayout,
                getString(R.string.max_qty_reached_dialog_message));
          } catch (ParseException2 e) {
            setLoading(false);
            showSnackbar(getBinding().coordinatorLayout,
                getString(R.string.multi_vendor_add_to_cart_error));
          } catch (NetworkException e) {
            setLoading(false);
            showSnackbar(getBinding().coordinatorLayout, getString(R.string.max_sku_exceeded_error));
          } catch (ApiException e) {
            setLoading(false);
            showSnackbar(getBinding().coordinatorLayout,
                getString(R.string.max_qty_reached_dialog_message));
          } catch (ConfigException e) {
            setLoading(false);
            showSnackbar(getBinding().coordinatorLayout,
                getString(R.string.max_qty_reached_dialog_message));
          }
      } else if (resource.status != Status.LOADING) {
        setLoading(false);
      }
    }
  }

  @Override
  public void onAllPromoClick() {
    // Tracks through the application-wide analytics tracker rather than the injected one.
    KudoMobileApplication_.cancelNotifications()
        .getAnalyticsTracker()
        .trackStateEvent("GO_TO_ALL_PROMO", "HOME");

    PromoNewsActivity_.intentBuilder(getContext()).start();
  }

  @Override
  public void onPromoClick(Promo promo) {
    // Promo ids, display and type values are all sent as strings.
    Map<String, Object> map = new HashMap<>();
    map.put("promobox_id", String.valueOf(promo.getId()));
    map.put("promobox_display_id", String.valueOf(promo.getPromoDisplay()));
    map.put("promobox_type_id", String.valueOf(promo.getPromoType()));

    KudoMobileApplication_.cancelNotifications()
        .getAnalyticsTracker()
        .trackStateMap("GO_TO_PROMOBOX_DETAIL", "HOME", map);

    DetailPromoBoxActivity_.intentBuilder(getContext())
        .setPromoId(promo.getId())
        .setPromoTitle(promo.getSubject())
        .setPromoImage(promo.getThumbUrl())
        .setPromoType(promo.getPromoType())
        .start();
  }

  @Override
  public void onAllCategoryClick() {
    analyticsTracker.trackDefaultState("GO_TO_ALL_ECOMMERCE_CATEGORY");
    CategoryMenuActivity.start(getContext());
  }

  @Override
  public void onPastPurchaseAllClick() {
    analyticsTracker.trackDefaultState("PAST_PURCHASED_GO_TO_ALL");
    PastPurchaseActivity.start(getContext());
  }

  @Override
  public void onSubcategoryClick(CategoryLevel1 subCategory, CategoryLevel0 parentCategory) {

    HashMap<String, Object> map = new HashMap<>();
    // Names, not ids, go into the analytics map. The listing itself opens with the subcategory's
    // origin category id.
    map.put("category_level_0", parentCategory.getName());
    map.put("category_level_1", subCategory.getName());

    analyticsTracker.trackStateMap("BROWSE_ECOMMERCE_SUBCATEGORY", "ECOMMERCE_HOME", map);

    // REORDER_TO_FRONT brings an existing listing activity in the task forward instead of starting
    // another instance.
    OnlineProductListingActivity_.intentBuilder(getContext())
        .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .setCategoryId(subCategory.getOriginCategoryId())
        .setCategoryName(subCategory.getName())
        .start();
  }

  @Override
  public void onTransactionHistoryClick() {
    // guests are asked to sign in instead of opening the history
    if (userType.get() == UserRole.GUEST) {
      de.greenrobot.event.EventBus.getDefault().post(new GuestActionEvent(10));
    } else {
      analyticsTracker.trackStateEvent("GO_TO_ACCOUNT_TRANSACTION_HISTORY", "ECOMMERCE_HOME");
      TransactionHistoryActivity_.intentBuilder(this).start();
    }
  }

  @Override
  public void onTopSupplierClick(TopSupplier supplier) {

    HashMap<String, Object> map = new HashMap<>();
    map.put("supplier", supplier.getSellerName());

    analyticsTracker.trackStateSourceMap("CHOOSE_TOP_SUPPLIER", map);

    // Opens the product listing filtered by the supplier's seller and vendor ids, and passes its
    // seller name.
    OnlineProductListingActivity_.intentBuilder(getContext())
        .setSellerId(supplier.getSellerId())
        .setVendorId(supplier.getVendorId())
        .setTopSupplierName(supplier.getSellerName())
        .start();
  }

  private void focusSearch(View v) {
    searchBox.requestFocus();
  }

  /**
   * Unregisters every Leanplum handler this fragment added, so none can run after destruction, and
   * then empties the list.
   */
  @Override
  public void onDestroy() {
    for (VariablesChangedCallback callback : variablesCallbacks) {
      Leanplum.removeVariablesChangedAndNoDownloadsPendingHandler(callback);
    }

    variablesCallbacks.clear();

    super.onDestroy();
  }

  /**
   * Builds one array per field across the items and sends each array as its Arrays.toString text.
   * Example: two items with ids 5 and 9 give "[5, 9]". Stock is the max quantity of the first
   * sub-variant of each item's first variant, so every item needs at least one of each.
   */
  private static void trackPastPurchasedToCart(List<OnlineShopItem> pastPurchasedItems) {

    Map<String, Object> map = new HashMap<>();
    int[] item_id = new int[pastPurchasedItems.size()];
    String[] item_sku = new String[pastPurchasedItems.size()];
    String[] item_seller = new String[pastPurchasedItems.size()];
    String[] item_name = new String[pastPurchasedItems.size()];
    double[] item_price = new double[pastPurchasedItems.size()];
    int[] item_stock = new int[pastPurchasedItems.size()];
    String[] item_brand = new String[pastPurchasedItems.size()];
    String[] item_merchant_name = new String[pastPurchasedItems.size()];
    String[] item_category_l0 = new String[pastPurchasedItems.size()];
    String[] item_category_l1 = new String[pastPurchasedItems.size()];
    String[] item_category_l2 = new String[pastPurchasedItems.size()];
    String[] item_category_l3 = new String[pastPurchasedItems.size()];

    for (int i = 0; i < pastPurchasedItems.size(); i++) {
      item_id[i] = pastPurchasedItems.get(i).getId();
      item_sku[i] = pastPurchasedItems.get(i).getItemReferenceId();
      item_seller[i] = pastPurchasedItems.get(i).getSellerName();
      item_name[i] = pastPurchasedItems.get(i).getName();
      item_price[i] = pastPurchasedItems.get(i).getPrice();
      item_stock[i] = pastPurchasedItems.get(i)
          .getVariants()
          .get(0)
          .getSubVariants()
          .get(0)
          .getMaxQuantity();
      item_brand[i] = pastPurchasedItems.get(i).getBrand();
      item_merchant_name[i] = pastPurchasedItems.get(i).getVendorName();
      item_category_l0[i] = pastPurchasedItems.get(0).getCategoryName();
      item_category_l1[i] = pastPurchasedItems.get(0).getCategoryName();
      item_category_l2[i] = pastPurchasedItems.get(0).getCategoryName();
      item_category_l3[i] = pastPurchasedItems.get(0).getCategoryName();
    }

    map.put("item_id", Arrays.toString(item_id));
    map.put("item_sku", Arrays.toString(item_sku));
    map.put("item_seller", Arrays.toString(item_seller));
    map.put("item_name", Arrays.toString(item_name));
    map.put("item_price", Arrays.toString(item_price));
    map.put("item_stock", Arrays.toString(item_stock));
    map.put("item_brand", Arrays.toString(item_brand));
    map.put("item_merchant_name", Arrays.toString(item_merchant_name));
    map.put("category_level_0", Arrays.toString(item_category_l0));
    map.put("category_level_1", Arrays.toString(item_category_l1));
    map.put("category_level_2", Arrays.toString(item_category_l2));
    map.put("category_level_3", Arrays.toString(item_category_l3));

    String page = "past_purchased_page";
    String prevPage = "ecommerce_home";

    // The state argument is the two page names joined by a comma and a space.
    KudoMobileApplication_.cancelNotifications()
        .getAnalyticsTracker()
        .trackStateMap("PAST_PURCHASED_TO_CART", page + ", " + prevPage, map);
  }

  @Override
  public int getBindingVariable() {
    return 1;
  }

  /**
   * Gaining focus is treated as a request to search. The box drops focus straight away, and the
   * search activity opens with no transition animation.
   */
  private void onSearchFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      searchBox.clearFocus();
      SearchActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();

      analyticsTracker.trackStateEvent("GO_TO_SEARCH_FORM", "ECOMMERCE_HOME");
    }
  }
}
