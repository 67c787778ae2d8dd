/*
 * Groups the two interfaces of the cart screen. Presenter receives user events and lifecycle calls
 * from the activity, and CartView is what the presenter drives to update the screen and move to
 * other screens.
 */
package kudo.mobile.app.product.online.shoppingcartold;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

/**
 * Presenter is implemented by CartPresenter, which the activity creates with itself as the view.
 * CartView is implemented by ShoppingCartActivityOld.
 */
public final class ShoppingCartContract {

  /* package */interface Presenter {

    void onRefresh();

    void onDeleteItem(CartItem cartItem);

    void onConfirmDialog(String firtName, String lastName);

    void onDialogResult(boolean isDie);

    void loadCart();

    void onUndoDelete(CartItem cartItem);

    void onResume();

    void onAlertConfirmed();

    void reloadItems();

    void onContinueShopping();

    void proceedCheckout();

    /**
     * The activity calls this before proceedCheckout inside one try block, so a DataException
     * thrown here stops the checkout.
     */
    void validateCheckout();
  }

  /* package */interface CartView {
    /**
     * Receives View.VISIBLE, View.INVISIBLE or View.GONE and applies it straight to the commission
     * row.
     */
    void setCommissionVisibility(int visibility);

    void showEmptyCart(String message);

    void openProductListing(String id, int param, int sort);

    void showMessageDialog(String title, String message, String positiveMessage);

    void showActionDialog(final String title, final String message,
        final String positiveMessage, final String positiveTag);

    void showCartItems(List<CartItem> cartItems);

    void showPlaceOrder(PlaceOrderBody placeOrderBody);

    void openCheckout(boolean vendorEnabled, long vendorId);

    void setTotal(String totalText);

    void trackCheckoutStart(List<CartItem> cartItems);

    void showItemDeletedSnackbar(CartItem cartItem);

    void showConfirmDialog();

    void setCommissionTotal(String totalCommissions);

    void openHome();

    void setMerchant(String merchant);

    void closeScreen();

    void setVendor(String vendor);

    void showCheckoutError(String message);
  }
}
