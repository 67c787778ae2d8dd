/*
 * Drives the shopping cart screen by reading every stored CartItem row again on each call and
 * pushing the results to the CartView. The presenter keeps no cart state of its own. A
 * cart-modified timestamp in the settings store serves as the cart's version. reloadItems and
 * onDeleteItem overwrite it with the current time, proceedCheckout passes it to openCheckout, and
 * onConfirmDialog encodes it as the order's cart id. Totals, dialogs and navigation are all worked
 * out from the first row or from the whole list.
 */
package kudo.mobile.app.product.online.shoppingcartold;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.SellerInfo;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.CollectionUtil;
import kudo.mobile.app.util.ResourceArrays;

final class CartPresenter implements ShoppingCartContract.Presenter {

  /**
   * The view is the presenter's only field; all cart data comes from the DAO through
   * KudoMobileApplication_.cancelNotifications() each time.
   */
  private ShoppingCartContract.CartView view;

  CartPresenter(ShoppingCartContract.CartView view) {
    this.view = view;
  }

  @Override
  public void onRefresh() {
    // CartUtil decides emptiness before any query, so the empty branch never reads rows.
    if (CartUtil.isCartEmpty()) {
      view.showEmptyCart(KudoMobileApplication_.cancelNotifications().getString(R.string.cart_item_list_empty_message_text));
    } else {
      List<CartItem> items =
          KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
      // The first row's vendor name stands for the whole cart; an empty list gives an empty
      // string.
      String vendorName = items.size() > 0 ? items.get(0).getVendorName() : "";
      view.setVendor(vendorName);

      /**
       *  Updating Merchant name
       */
      if (items.size() > 0 && !TextUtils.isEmpty(items.get(0).getSellerInfo())) {
        Gson gson = new Gson();
        // Seller info is stored on the row as a JSON string, and Gson parses it into SellerInfo;
        // only the name is used here.
        SellerInfo sellerInfo = gson.fromJson(items.get(0).getSellerInfo(), SellerInfo.class);
        view.setMerchant(sellerInfo.getName());
      }

      view.showCartItems(items);
      // The dialog appears only when the cart holds exactly one item, that item passes the
      // vendor-type check, and the stored flag is true; onDialogResult writes that flag.
      if (items.size() == 1
          && items.get(0).isBukalapakItem()
          && KudoMobileApplication_.cancelNotifications().getSettingsStore().getShowDialogMultipleItem().get()) {
        view.showMessageDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.multiple_item_dialog_title),
            KudoMobileApplication_.cancelNotifications().getString(R.string.dont_show_this_msg),
            KudoMobileApplication_.cancelNotifications().getString(R.string.button_understand_text));
      }
    }
  }

  @Override public void loadCart() {
    // The stored preference is unboxed by the cast; true shows the commission row and false
    // removes it from layout with GONE.
    view.setCommissionVisibility(((boolean) KudoMobileApplication_.cancelNotifications().getSettingsStore().getShowCommission().get())
        ? View.VISIBLE : View.GONE);
  }

  @Override public void reloadItems() {
    // Writing the current time marks the cart as changed, so later checkout and order calls get a
    // new timestamp and, through IdEncoder, a new cart id.
    KudoMobileApplication_.cancelNotifications().getSettingsStore().getCartModifiedTimestamp().put(System.currentTimeMillis());
  }

  @Override
  public void onResume() {
    // Totals are double sums of price × quantity. For example, 15000×2 + 5000×1 gives 35000.
    double total = 0d;
    double commissionTotal = 0d;
    List<CartItem> items =
        KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
    for (CartItem item : items) {
      total += (item.getItemPrice() * item.getQuantity());
      // Commission is summed the same way as price, per unit times quantity.
      commissionTotal += item.getItemCommissionDetails() * item.getQuantity();
    }

    view.setTotal(NumberFormatUtils.formatCurrency(total));
    view.setCommissionTotal(NumberFormatUtils.formatCurrency(commissionTotal));
  }

  @Override
  public void onAlertConfirmed() {
    view.closeScreen();
  }

  @Override
  public void onDialogResult(boolean enable) {
    // The flag is stored inverted: enable true saves false, which stops onRefresh from showing the
    // multiple-item dialog again.
    KudoMobileApplication_.cancelNotifications().getSettingsStore().getShowDialogMultipleItem().put(!enable);
  }

  @Override
  public void onContinueShopping() {
    List<CartItem> items = KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
    // An empty cart, or a first item that fails the vendor-type check or has no seller info, goes
    // home. Otherwise the listing for the first item's seller opens.
    if (CollectionUtil.isNullOrEmpty(items) || items.size() <= 0 || !items.get(0).isBukalapakItem()
        || TextUtils.isEmpty(items.get(0).getSellerInfo())) {
      // The continue-shopping flag is set before home opens, on every path that falls back to
      // home.
      KudoMobileApplication_.cancelNotifications().getSettingsStore().getUserContinueShopping().put(true);
      view.openHome();
    } else {
      Gson gson = new Gson();
      SellerInfo sellerInfo = gson.fromJson(items.get(0).getSellerInfo(), SellerInfo.class);
      // The listing title is a resource string formatted with the seller's name; the seller id and
      // the first row's vendor id pick the listing.
      view.openProductListing(ResourceArrays.getString(R.string.all_product_from_seller, sellerInfo.getName()), sellerInfo.getId(),
          items.get(0).getVendorId());
    }
  }

  @Override public void proceedCheckout() {
    // Each flag turns true if any row needs it. For example, rows A (needs address) and B (needs
    // note) lead to openCheckout(true, timestamp); rows that need no address go to the confirm
    // dialog, and the note flag is dropped.
    boolean needAddress = false;
    boolean needNote = false;
    List<CartItem> items =
        KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
    for (CartItem item : items) {
      if (item.isRequireAddress()) {
        needAddress = true;
      }

      if (item.isRequireNote()) {
        needNote = true;
      }
    }

    if (needAddress) {
      view.openCheckout(needNote, KudoMobileApplication_.cancelNotifications().getSettingsStore().getCartModifiedTimestamp().get());
    } else {
      view.showConfirmDialog();
    }
  }

  /**
   * Builds the order from every stored row plus the email and phone given in the confirm dialog.
   */
  @Override public void onConfirmDialog(String email, String phone) {
    List<CartItem> items =
        KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
    PlaceOrderBody body = new PlaceOrderBody();
    body.setPhone(phone);
    body.setEmail(email);
    body.setItems(items);
    // The cart id is derived from the stored timestamp, so an unchanged cart keeps the same id
    // across repeated confirms.
    body.setCartId(IdEncoder.encode(KudoMobileApplication_.cancelNotifications().getSettingsStore().getCartModifiedTimestamp().get()));
    view.showPlaceOrder(body);
  }

  @Override public void onDeleteItem(CartItem cartItem) {
    // The timestamp is bumped before the emptiness check, so the cart counts as modified on both
    // branches.
    KudoMobileApplication_.cancelNotifications().getSettingsStore().getCartModifiedTimestamp().put(System.currentTimeMillis());
    if (CartUtil.isCartEmpty()) {
      view.showActionDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.cart_is_empty),
          KudoMobileApplication_.cancelNotifications().getString(R.string.cart_is_emptied_message),
          KudoMobileApplication_.cancelNotifications().getString(R.string.ok), "cart_emptied");
    } else {
      view.showItemDeletedSnackbar(cartItem);
      // onResume is reused here only to recompute the totals for the remaining rows.
      onResume();
    }
  }

  @Override
  public void onUndoDelete(CartItem cartItem) {
    int message;
    try {
      // After a successful re-add, the list and totals are refreshed from storage rather than
      // patched in place.
      CartUtil.addItem(cartItem, false);

      List<CartItem> items =
          KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
      view.showCartItems(items);
      onResume();
    } catch (AuthException exception) {
      message = R.string.max_qty_reached_dialog_message;
      view.showCheckoutError(KudoMobileApplication_.cancelNotifications().getString(message));
    } catch (NetworkException exception) {
      message = R.string.multi_vendor_add_to_cart_error;
      view.showCheckoutError(KudoMobileApplication_.cancelNotifications().getString(message));
    } catch (ParseException2 exception) {
      message = R.string.max_sku_exceeded_error;
      view.showCheckoutError(KudoMobileApplication_.cancelNotifications().getString(message));
    } catch (ApiException exception) {
      // The courier and seller messages come from strings held in the settings store, not from
      // resources.
      String errorMessage = KudoMobileApplication_.cancelNotifications().getSettingsStore().getMessageDifferentCourier().get();
      view.showCheckoutError(errorMessage);
    } catch (ConfigException exception) {
      String errorMessage = KudoMobileApplication_.cancelNotifications().getSettingsStore().getMessageDifferentSeller().get();
      view.showCheckoutError(errorMessage);
    }
  }

  @Override
  public void validateCheckout() {
    List<CartItem> items = KudoMobileApplication_.cancelNotifications().getAccountStore().getRuntimeExceptionDao(CartItem.class).queryForAll();
    // Only forwards the current rows to tracking; no check is done here.
    view.trackCheckoutStart(items);
  }
}
