/*
 * Lists the user's past purchases and lets a tap re-order an item into the cart, with a cart bar
 * and an action-bar badge tracking totals. Purchases load only once Leanplum variables are ready,
 * and each result goes to onPastPurchasesLoaded, which builds the adapter. Each item tap runs
 * onItemSelected, which observes a re-order request that ends in onCartAddResult. That method
 * tracks analytics, updates the running price and calls invalidateOptionsMenu, which triggers
 * onPrepareOptionsMenu. There the cart quantity either draws the badge or, when the cart is empty,
 * hides the cart bar.
 */
package kudo.mobile.app.product.online.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.binding.CartSectionBinding;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.product.online.homepage.HomePageNavigator;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_;
import kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.OnlineShopUtils;

public class PastPurchaseActivity
    extends KudoBaseActivity<CartSectionBinding, PastPurchaseViewModel> implements HomePageNavigator {

  /**
   * Null until the first non-empty purchase list arrives. onResume checks for null, while
   * onItemSelected is reached only through this adapter's own click listener.
   */
  OnlineShopItemAdapter purchaseAdapter;

  AnalyticsTracker analytics;

  Provider<UserRole> userRoleProvider;

  /**
   * Holds every handler registered in onCreate so onDestroy can unregister any that have not yet
   * removed themselves.
   */
  private List<VariablesChangedCallback> variablesCallbacks = new ArrayList<>();

  /**
   * Sum of the prices of items re-ordered from this screen during this instance's life. It starts
   * at 0 for each new instance and is not read back from the cart.
   */
  private int totalPrice = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.last_buy_heading));
    }
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // Past purchases load only once Leanplum reports its variables ready with no downloads
    // pending. The handler removes itself after its first call, so only one observer is added.
    VariablesChangedCallback variablesCallback = new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        Leanplum.removeVariablesChangedAndNoDownloadsPendingHandler(this);
        getViewModel().getPastPurchases().observe(PastPurchaseActivity.this, PastPurchaseActivity.this::onPastPurchasesLoaded);
      }
    };
    // The cart count is shown from the cart's current quantity before any purchases have loaded.
    getBinding().cartBinding.cartCount.setText(String.valueOf(CartUtil.getTotalQuantity()));
    Leanplum.addVariablesChangedAndNoDownloadsPendingHandler(variablesCallback);
    variablesCallbacks.add(variablesCallback);
    getBinding().setCartItem(this);
    analytics.advanceTo("ECOMMERCE_ALL_LAST_BUY");
  }

  @Override
  protected void onResume() {
    // Redraws every row when the screen returns to the foreground, and is skipped before the first
    // list has loaded.
    if (purchaseAdapter != null) {
      purchaseAdapter.notifyDataSetChanged();
    }
    super.onResume();
  }

  /**
   * Switches between the loading container and the list plus cart root, always showing the two
   * groups in opposite states.
   */
  private void showLoading(boolean isShown) {
    if (isShown) {
      getBinding().leftContainer.setVisibility(View.VISIBLE);
      getBinding().recyclerView.setVisibility(View.GONE);
      getBinding().root.setVisibility(View.GONE);
    } else {
      getBinding().leftContainer.setVisibility(View.GONE);
      getBinding().recyclerView.setVisibility(View.VISIBLE);
      getBinding().root.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null resource counts as finished: loading is hidden but no adapter is built. A null or empty
   * list keeps the previous adapter, so the view shows the old rows, or nothing if none was built
   * yet.
   */
  private void onPastPurchasesLoaded(Resource<List<OnlineShopItem>> resource) {
    if (resource != null && resource.status == Status.LOADING) {
      showLoading(true);
    } else {
      showLoading(false);
      if (resource != null && resource.data != null && !resource.data.isEmpty()) {
        purchaseAdapter = new OnlineShopItemAdapter(resource.data);
        purchaseAdapter.setClickListener((item, position) -> {
          onItemSelected(item, position);
        });
      }
    }
    // Runs on every emission, including LOADING, and reattaches the current adapter, which may
    // still be null.
    getBinding().recyclerView.setAdapter(purchaseAdapter);
  }

  /**
   * Each tap refreshes the tapped row, shows loading and starts a new reOrder request with its own
   * observer. Taps on several items, or on the same item twice, each add one more request.
   */
  private void onItemSelected(OnlineShopItem item, int position) {
    purchaseAdapter.notifyItemChanged(position);
    showLoading(true);
    getViewModel().getItem(item.getId()).observe(this, resource -> onCartAddResult(item, resource));
  }

  private void onCartAddResult(OnlineShopItem requestedItem, Resource<OnlineShopItem> resource) {

    // An ERROR result hides the loading view. LOADING without data matches no check, so the
    // loading view from onItemSelected stays as it is.
    if (resource.status == Status.ERROR) {
      showLoading(false);
      return;
    }

    // LOADING that already carries data keeps loading shown and stops here, so nothing is added to
    // the total until SUCCESS.
    if (resource.data != null && resource.status == Status.LOADING) {
      showLoading(true);
      return;
    }

    if (resource.data != null && resource.status == Status.SUCCESS) {
      // Analytics is sent before prepareItem, so an item whose prepareItem throws one of the
      // caught exceptions has already been tracked. The throw skips the total and cart-bar updates
      // and shows the message chosen by exception type.
      try {
        showLoading(false);

        // Tracking takes a list, so the single re-ordered item is wrapped in a one-element list.
        List<OnlineShopItem> items = new ArrayList<>();
        items.add(resource.data);
        trackCartAdd(items);

        OnlineShopUtils.prepareItem(resource.data);
        // Adds the price of the tapped list item, not of the freshly loaded resource data.
        // Wholesale items add their wholesale starting price and others their regular price, so
        // adding a regular item at 25000 and then a wholesale item starting at 18000 gives a
        // totalPrice of 43000.
        totalPrice += requestedItem.getWholesale() != 0 ?
            requestedItem.getWholesaleStartingPrice() : requestedItem.getPrice();

        // The price shown is this screen's running total, while the count beside it comes from the
        // whole cart, so the two can describe different sets of items.
        getBinding().cartBinding.countPrice.setText(NumberFormatUtils.formatCurrency((double) totalPrice));
        getBinding().cartBinding.cartCount.setText(String.valueOf(CartUtil.getTotalQuantity()));
        getBinding().cartBinding.cartContainer.setVisibility(View.VISIBLE);
        // Makes onPrepareOptionsMenu run again so the cart badge shows the new quantity.
        invalidateOptionsMenu();
      } catch (AuthException authExc) {
        showLoading(false);
        showMessage(getString(R.string.max_qty_reached_dialog_message));
      } catch (ParseException2 parseExc) {
        showLoading(false);
        showMessage(getString(R.string.multi_vendor_add_to_cart_error));
      } catch (NetworkException networkExc) {
        showLoading(false);
        showMessage(getString(R.string.max_sku_exceeded_error));
      } catch (ApiException apiExc) {
        showLoading(false);
        showMessage(getString(R.string.shop_different_courier));
      } catch (ConfigException configExc) {
        showLoading(false);
        showMessage(getString(R.string.shop_different_seller));
      }
    }
  }

  @Override
  public void openTransactionHistory() {
    // Opens the revamped shopping cart whatever the Leanplum cart flag checked in
    // onOptionsItemSelected says.
    ShoppingCartActivity_.intentBuilder(this).start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main_menu, menu);
    // Reuses the shared main menu with its mark-all-read item hidden.
    menu.findItem(R.id.action_mark_as_all_read).setVisible(false);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    } else if (itemId == R.id.action_cart) {

      // The Leanplum flag picks the revamped or the older cart screen, and the analytics event
      // names the home screen as its source.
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

  @Override
  protected void onStart() {
    super.onStart();
    // Refreshes the cart count and badge each time the screen becomes visible again.
    getBinding().cartBinding.cartCount.setText(String.valueOf(CartUtil.getTotalQuantity()));
    invalidateOptionsMenu();
  }

  @Override
  protected void onDestroy() {
    // Unregisters before the superclass teardown. Handlers that already removed themselves in
    // variablesChanged are passed again here.
    for (VariablesChangedCallback callback : variablesCallbacks) {
      Leanplum.removeVariablesChangedAndNoDownloadsPendingHandler(callback);
    }
    variablesCallbacks.clear();
    super.onDestroy();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, PastPurchaseActivity.class);
    context.startActivity(intent);
  }

  /**
   * Builds one array per attribute with a slot for each item and sends each as its Arrays.toString
   * text, such as "[1234]" for a single item id. Each item needs at least one variant with at
   * least one sub-variant, since the stock value is read from the first of each.
   */
  private static void trackCartAdd(List<OnlineShopItem> items) {

    HashMap<String, Object> dataMap = new HashMap<>();
    int[] itemId = new int[items.size()];
    String[] itemSku = new String[items.size()];
    String[] itemSeller = new String[items.size()];
    String[] itemName = new String[items.size()];
    double[] itemPrice = new double[items.size()];
    int[] itemStock = new int[items.size()];
    String[] itemBrand = new String[items.size()];
    String[] itemMerchantName = new String[items.size()];
    String[] categoryLevel0 = new String[items.size()];
    String[] categoryLevel1 = new String[items.size()];
    String[] categoryLevel2 = new String[items.size()];
    String[] categoryLevel3 = new String[items.size()];

    for (int i = 0; i < items.size(); i++) {
      int product_id = items.get(i).getId();
      itemId[i] = product_id;
      itemSku[i] = items.get(i).getItemReferenceId();
      itemSeller[i] = items.get(i).getSellerName();
      itemName[i] = items.get(i).getName();
      itemPrice[i] = items.get(i).getPrice();
      itemStock[i] = items.get(i).getVariants().get(0).getSubVariants().get(0).getMaxQuantity();
      itemBrand[i] = items.get(i).getBrand();
      itemMerchantName[i] = items.get(i).getVendorName();
      categoryLevel0[i] = items.get(0).getCategoryName();
      categoryLevel1[i] = items.get(0).getCategoryName();
      categoryLevel2[i] = items.get(0).getCategoryName();
      categoryLevel3[i] = items.get(0).getCategoryName();
    }

    dataMap.put("item_id", Arrays.toString(itemId));
    dataMap.put("item_sku", Arrays.toString(itemSku));
    dataMap.put("item_seller", Arrays.toString(itemSeller));
    dataMap.put("item_name", Arrays.toString(itemName));
    dataMap.put("item_price", Arrays.toString(itemPrice));
    dataMap.put("item_stock", Arrays.toString(itemStock));
    dataMap.put("item_brand", Arrays.toString(itemBrand));
    dataMap.put("item_merchant_name", Arrays.toString(itemMerchantName));
    dataMap.put("category_level_0", Arrays.toString(categoryLevel0));
    dataMap.put("category_level_1", Arrays.toString(categoryLevel1));
    dataMap.put("category_level_2", Arrays.toString(categoryLevel2));
    dataMap.put("category_level_3", Arrays.toString(categoryLevel3));

    // Goes through the application's tracker because this static method cannot reach the
    // activity's analytics field.
    KudoMobileApplication_.getInstance().getAnalyticsTracker()
        .trackStateMap("PAST_PURCHASED_TO_CART",
            "past_purchased_page, ecommerce_home", dataMap);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // A positive cart quantity draws a red badge with that count on the cart item and returns true
    // without calling the superclass. An empty cart clears and hides the cart bar and defers to
    // the superclass.
    int totalQty = CartUtil.getTotalQuantity();
    if (totalQty > 0) {
      com.mikepenz.actionitembadge.library.ActionItemBadge.BadgeStyles badgeStyle = com.mikepenz.actionitembadge.library.ActionItemBadge.BadgeStyles.RED;
      // The colors are set on the style object held by the RED constant, so they apply wherever
      // that constant's style is used.
      badgeStyle.getStyle().setColor(ContextCompat.getColor(this, R.color.btn_negative));
      badgeStyle.getStyle().setColorPressed(ContextCompat.getColor(this, R.color.btn_negative_pressed));

      com.mikepenz.actionitembadge.library.ActionItemBadge.update(this, menu.findItem(R.id.action_cart),
          ContextCompat.getDrawable(this, R.drawable.ic_action_cart), badgeStyle, totalQty);

      return true;
    } else {
      getBinding().cartBinding.cartCount.setText("");
      getBinding().cartBinding.countPrice.setText("");
      getBinding().cartBinding.cartContainer.setVisibility(View.GONE);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final int getBindingVariable() {
    return 1;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_menu_all_last_buy;
  }
}
