/*
 * Shows the shopping cart as a passive view driven by a CartPresenter. The presenter loads cart
 * data and calls back through the CartView methods to fill the list, totals, vendor and merchant
 * text, dialogs and navigation. ShoppingCartActivityOld_ binds the view fields and runs setUp once
 * the layout is set, so the presenter exists before onResume refreshes it. Quantity changes,
 * removals, button clicks and dialog answers are mostly forwarded to the presenter. A checkout
 * started with request code 77 can clear the cart and close this screen when it returns.
 */
package kudo.mobile.app.product.online.shoppingcartold;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.R;
import kudo.mobile.app.base.CheckBoxConfirmDialog;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.checkout.CheckoutActivity_;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.error.DataException;
import kudo.mobile.app.product.ConfirmationDialog;
import kudo.mobile.app.product.ConfirmationDialogFragment;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.CartUtil;

public class ShoppingCartActivityOld extends KudoActivity
    implements ShoppingCartAdapter.CartChangeListener, ShoppingCartContract.CartView {

  /**
   * Root of the layout, used as the anchor for snackbars and passed to placeOrder. Like the other
   * view fields it is assigned in ShoppingCartActivityOld_.onViewChanged, so it is null until
   * setContentView has run.
   */
  View rootView;

  RecyclerView cartRecycler;

  TextView totalText;

  RelativeLayout saldoLayout;

  TextView saldoLabel;

  TextView saldoValue;

  View mainLayout;

  /**
   * Empty-state container: showEmptyCart makes it visible and hides mainLayout, and no method in
   * this class hides it again.
   */
  View sv_cart_item_list_empty;

  KudoTextView tv_cart_item_list_empty_message;

  LinearLayout layoutCommissionTotal;

  TextView commissionTotalText;

  TextView vendorText;

  TextView merchantText;

  /**
   * Created in setUp, which runs from onViewChanged during onCreate, so it is already set when
   * onResume first calls it.
   */
  ShoppingCartContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    showActionBarTitle(getString(R.string.shopping_cart), false, true);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume, including the first one after onCreate, so the presenter refreshes
    // after the user returns from any screen opened from here.
    presenter.onRefresh();
    presenter.onResume();
  }

  /**
   * Called once from ShoppingCartActivityOld_.onViewChanged after all view fields are bound. It
   * builds the presenter, sets up the list, binds the balance views and then asks the presenter to
   * load the cart, which can call back into showCartItems, setTotal and the other CartView
   * methods.
   */
  final void setUp() {
    presenter = new CartPresenter(this);

    cartRecycler.setLayoutManager(new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false));
    cartRecycler.addItemDecoration(
        new HorizontalSpacingDecoration(
            getResources().getDimensionPixelOffset(R.dimen.main_padding_extra_very_small), 0));

    AccountUtils.bindBalance(saldoLayout, saldoValue, this);

    presenter.loadCart();

    // The starting visibility of the commission row comes from the stored preference; the
    // presenter can change it later through setCommissionVisibility.
    layoutCommissionTotal.setVisibility(storage.getShowCommission().get() ? View.VISIBLE : View.GONE);
  }

  // region Click Listeners
  final void onCheckoutClicked() {
    // The three steps run in order, and a DataException thrown by any of them skips the rest, so
    // proceedCheckout is reached only after the minimum-order check and the presenter validation
    // both pass.
    try {
      CartUtil.validateMinimumOrder();
      presenter.validateCheckout();
      presenter.proceedCheckout();
    } catch (DataException e) {
      // Skipping when a dialog with this tag already exists keeps repeated taps from stacking
      // error dialogs; the message is rendered as HTML.
      if (findFragmentByTag("minimum_order_value_error") == null) {
        String errorMessage = e.getMessage();
        showFragmentDialog(true, null, Html.fromHtml(errorMessage), getString(R.string.ok),
            "minimum_order_value_error", null, false);
      }
    }
  }

  final void onContinueShoppingClicked() {
    presenter.onContinueShopping();
  }
  // endregion

  @Override
  public final void showEmptyCart(String emptyCartMessage) {
    sv_cart_item_list_empty.setVisibility(View.VISIBLE);
    mainLayout.setVisibility(View.GONE);
    tv_cart_item_list_empty_message.setText(Html.fromHtml(emptyCartMessage));
  }

  @Override
  public final void setTotal(String totalPrice) {
    totalText.setText(totalPrice);
  }

  @Override
  public final void setCommissionTotal(String totalPrice) {
    commissionTotalText.setText(totalPrice);
  }

  @Override
  public final void setMerchant(String merchant) {
    merchantText.setText(merchant);
  }

  @Override
  public final void setVendor(String vendor) {
    vendorText.setText(vendor);
  }

  @Override
  public final void showCartItems(List<CartItem> cartItems) {
    // A new adapter is built on each call and keeps the given list itself, so deletions in the
    // adapter remove entries from this same list. This activity receives its change callbacks.
    ShoppingCartAdapter adapter =
        new ShoppingCartAdapter(this, getSupportFragmentManager(), cartItems, this);

    cartRecycler.setAdapter(adapter);

    // Checkout analytics are sent only when there is at least one item; an empty list just shows
    // an empty RecyclerView.
    if (!cartItems.isEmpty()) {
      trackCheckoutStart(cartItems);
    }
  }

  @Override
  public final void showMessageDialog(String title, String message, String positive) {
    // Looks up an existing dialog by its class-name tag and creates one only when none is
    // attached, so repeated calls show a single dialog.
    CheckBoxConfirmDialog dialog =
        (CheckBoxConfirmDialog) getSupportFragmentManager().findFragmentByTag(
            CheckBoxConfirmDialog.class.getSimpleName());
    if (dialog == null) {
      dialog = CheckBoxConfirmDialog.newInstance(title, message, positive,
          new CheckBoxConfirmDialog.CheckedListener() {
            @Override
            public void onChecked(boolean checked) {
              presenter.onDialogResult(checked);
            }
          });

      // Not cancelable, so the back key or a tap outside does not dismiss it; the checkbox answer
      // is reported to presenter.onDialogResult.
      dialog.setCancelable(false);
      dialog.show(getSupportFragmentManager(), CheckBoxConfirmDialog.class.getSimpleName());
    }
  }

  @Override
  public final void showConfirmDialog() {
    ConfirmationDialog dialog = ConfirmationDialogFragment.builder().build();
    dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
      @Override
      public void onConfirmed(String firstName, String lastName) {
        presenter.onConfirmDialog(lastName, firstName);
      }
    });
    dialog.show(getSupportFragmentManager(), "confirm_dialog");
  }

  @Override
  public final void setCommissionVisibility(int visibility) {
    layoutCommissionTotal.setVisibility(visibility);
  }

  @Override
  public final void openHome() {
    // FLAG_ACTIVITY_CLEAR_TOP means that if the home activity is already in the task, the
    // activities above it, this one included, are finished.
    application.goToHome(this, false, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  @Override
  public final void openProductListing(String id, int type, int filterType) {
    OnlineProductListingActivity_.intentBuilder(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .setCategoryName(id)
        .setSellerId(type)
        .setVendorId(filterType)
        .start();

    // The cart finishes after starting the listing, so going back from the listing does not return
    // here.
    finish();
  }

  @Override
  public final void showPlaceOrder(PlaceOrderBody order) {
    placeOrder(rootView, order);
  }

  @Override
  public final void openCheckout(boolean vendor, long vendorId) {
    // Request code 77 is the one onActivityResult below checks.
    CheckoutActivity_.builder(this).setShowBuyerNote(vendor).setCartModifiedTimestamp(vendorId).startForResult(77);
  }

  @Override
  public final void showActionDialog(final String title, final String message,
      final String positiveMessage, final String positiveTag) {
    showConfirmDialog(title, message, positiveMessage, positiveTag,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            presenter.onAlertConfirmed();
          }
        });
  }

  @Override
  public final void closeScreen() {
    finish();
  }

  @Override
  public final void showItemDeletedSnackbar(final CartItem cartItem) {
    // The snackbar keeps the removed item so that Undo can hand it back to presenter.onUndoDelete.
    Snackbar.make(rootView, getString(R.string.item_deleted_from_cart, cartItem.getItemName()),
        Snackbar.LENGTH_LONG)
        .setAction(R.string.undo, new View.OnClickListener() {
          @Override public void onClick(View v) {
            presenter.onUndoDelete(cartItem);
          }
        })
        .show();
  }

  @Override
  public final void showCheckoutError(String errorMessage) {
    showOkSnackbar(rootView, errorMessage);
  }

  @Override
  public final void trackCheckoutStart(List<CartItem> cartItems) {
    application.getAnalytics().trackStateMap("CART_START_CHECKOUT_PROCESS",
        "SHOPPING_CART", buildAnalyticsParams(cartItems));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The action-bar up arrow closes this screen instead of navigating to a parent activity.
    if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the checkout request is handled here. Result code 12 clears the stored cart and closes
    // the screen, and any other result leaves the cart as it is. Other request codes go to the
    // superclass.
    if (requestCode == 77) {
      if (resultCode == 12) {
        // clear cart and finish
        CartUtil.clearCart();
        finish();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  // region Callbacks
  @Override public final void onQuantityChanged() {
    // After any add or subtract click, the presenter reloads the items first and then repeats its
    // resume step.
    presenter.reloadItems();
    presenter.onResume();
  }

  @Override public final void onItemRemoved(CartItem cartItem) {
    presenter.onDeleteItem(cartItem);
  }
  //endregion

  /******************
   * Helper Methods *
   *****************/
  final protected void openProductCatalog() {
    application.showProductCatalog(this);
  }

  /**
   * Builds the analytics payload from the item reference ids, joined by Arrays.toString, and the
   * sum of price times quantity. For example, ids a and b with prices 10 and 2.5 and quantities 1
   * and 2 give "[a, b]" and 15.0, while an empty list gives "[]" and 0.0.
   */
  private static Map<String, Object> buildAnalyticsParams(List<CartItem> cartItems) {
    float total = 0f;
    String[] itemReferenceIds = new String[cartItems.size()];

    for (int i = 0; i < cartItems.size(); i++) {
      CartItem cartItem = cartItems.get(i);
      itemReferenceIds[i] = cartItem.getItemRefId();

      // Summed in a float, so the map holds a Float under order_subtotal.
      total += cartItem.getItemPrice() * cartItem.getQuantity();
    }

    Map<String, Object> params = new HashMap<>();

    params.put(
        "order_item_reference_id_list",
        Arrays.toString(itemReferenceIds));
    params.put("order_subtotal", total);

    return params;
  }
}
