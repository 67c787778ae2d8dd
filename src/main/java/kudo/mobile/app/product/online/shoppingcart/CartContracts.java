/*
 * Declares two contracts for the shopping cart screen, nested in a final holder class that has no
 * members of its own. CartViewActions lists operations on the cart view: showing flat, grouped or
 * scheme lists, totals and shipping, progress, toasts and dialogs, payment options, and order
 * submission. CartViewCallbacks lists notifications about cart state: loading, errors, empty or
 * checkout states, item add, update and removal, scheme selection, and a placed or failed order.
 * Both interfaces are package-private, so only code in this package can implement or call them.
 */
package kudo.mobile.app.product.online.shoppingcart;

import java.util.List;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;

public final class CartContracts {

  interface CartViewActions {

    void showItems(List<CartItem> items);

    void showSchemes(List<OrderCartItem> schemeList);

    /**
     * Receives the grouped rows, which mix item types, together with the flat item list they were
     * built from.
     */
    void showGroupedItems(List<ItemTypeProvider> data, List<CartItem> allItems);

    void showEmpty();

    void onItemsChanged(List<CartItem> cartItems);

    void hideItems();

    /**
     * Both arguments are floats in total-then-subtotal order, so swapping them at a call site
     * still compiles.
     */
    void updateTotals(float total, float subtotal);

    void onRetry();

    void onBack();

    void onCancel();

    void showToast(String message);

    void showProgress();

    void dismissProgress();

    void showInfo(String title, String msg, String positiveBtnText, String negativeBtnText);

    void showShipping(float amount, float shippingItemVoucherAmount);

    void setItemCount(int size);

    void applyVoucher(String voucherId, int marketplaceId, int shippingMethodId);

    void showDetailDialog(String title, String msg, String positiveBtnText,
        String negativeBtnText);

    void showDialog(String title, String msg, String positiveBtnText);

    void showPaymentOption(Order order, PaymentOptionBankId paymentOptionBankId);

    void showOrder(Order order);

    void setItemChecked(boolean checked, long id);

    void submitOrder(PlaceOrderBody body);

    void updateItemQuantity(int amount, int position, CartItem cartItem);
  }

  interface CartViewCallbacks {

    void clearCart();

    void setLoading(boolean isLoading);

    void showError();

    void showEmptyCart();

    void showCheckout();

    void showCart();

    void navigateBack();

    void showMessage(String title, String message);

    void refreshView();

    void onSchemeSelected(WholesaleScheme scheme);

    void onItemRemoved(CartItem cartItem);

    void onItemAdded(CartItem cartItem);

    void onItemUpdated(CartItem cartItem);

    void hideLoading();

    void onOrderPlaced(Order order, PausableHandler ph);

    void onOrderFailed(Order errorOrder, PausableHandler ph);
  }
}
