/*
 * Shows a flight ticket order and submits it as a purchase. submitOrder reads ticket and rootView
 * and builds a PlaceOrderBody: customer email and phone, a cart id encoded from startTime, and one
 * cart item per leg present. placeFlightOrder shows a loading state, then waits for a Leanplum
 * variables-changed callback before sending the request. The outcome goes to
 * FlightOrderDetailResultCallback and FlightOrderDetailNetworkCallback. The home button and the
 * back button both open the same leave confirmation.
 */
package kudo.mobile.app.product.flight;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderShopItemInfo;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderSubShipItemInfo;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.rest.KudoApi;

public class FlightOrderDetailActivity extends KudoActivity {
    /**
     * The result callback reads this tag as FlightOrderDetailActivity.TAG.
     */
    static final String TAG = "FlightOrderDetailActivity";

    ViewPager viewPager;
    TabLayout tabLayout;
    View rootView;

    FlightOrderRincianTicket ticket;
    /**
     * Set only on a fresh start, not when savedInstanceState is present. Later it becomes the
     * encoded cart id.
     */
    long startTime;

    private AppPrefs userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startTime = System.currentTimeMillis();
        }

        // Read once here and used later to choose the order endpoint in placeFlightOrder.
        userPreference = application.getSettingsStore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showBackConfirmation();
        }
        // Returns true for every item, so no menu selection falls through to the default handling.
        // Only home triggers the confirmation.
        return true;
    }

    private void showBackConfirmation() {
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(
            getString(R.string.dialog_title_warning),
            Html.fromHtml(
                getString(R.string.message_warning_detail_ticket_back)),
            getString(R.string.tidak),
            getString(R.string.yakin));
        confirmDialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the negative button leaves for the main menu and transactions. Any other
                // button only dismisses the dialog.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    openMainMenuAndTransactions();
                }
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "dialog_warning_entry");
    }

    public final void submitOrder() {
        PlaceOrderBody placeOrderBody = new PlaceOrderBody();
        placeOrderBody.setEmail(ticket.getCustomer().getEmail());
        placeOrderBody.setPhone(ticket.getCustomer().getPhone());
        // The cart id comes from startTime, so repeated submits and retries from the same screen
        // send the same cart id.
        placeOrderBody.setCartId(IdEncoder.encode(startTime));
        FlightOrderShopItemInfo shopItemInfo = ticket.getShopItemInfo();
        List<CartItem> list = new ArrayList<>();
        // A one-way ticket yields a single item and a round trip yields two. Each leg's price
        // total is narrowed to float.
        if (shopItemInfo.getItemDepart() != null) {
            list.add(toCartItem(shopItemInfo.getItemDepart(),
                (float) ticket.getDepartInfo().getPrice().getTotal()));
        }
        if (shopItemInfo.getItemReturn() != null) {
            list.add(toCartItem(shopItemInfo.getItemReturn(),
                (float) ticket.getReturnInfo().getPrice().getTotal()));
        }
        placeOrderBody.setItems(list);

        placeFlightOrder(rootView, placeOrderBody);
    }

    private CartItem toCartItem(FlightOrderSubShipItemInfo info, float price) {
        CartItem cartItem = new CartItem();
        cartItem.setItemId(info.getItemId());
        cartItem.setItemRefId(info.getItemReferenceId());
        cartItem.setItemName(info.getItemName());
        cartItem.setItemPrice(price);
        cartItem.setQuantity(info.getQuantity());
        cartItem.setItemImageUrl(info.getImageUrl());
        cartItem.setVendorId(info.getVendorId());
        // Attributes are built from the whole ticket with the shared KudoApi gson instance, not
        // from this leg alone.
        cartItem.setAttributes(ticket, KudoApi.gson);
        return cartItem;
    }

    public final void placeFlightOrder(final View view, final PlaceOrderBody body) {
        showLoading(getString(R.string.place_order_loading_message));
        // The request is sent only when the variables-changed callback runs. The handler removes
        // itself after its first run, so each call sends one request, and a retry registers a new
        // handler.
        Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                // The endpoint path is chosen on each send from the preference flag.
                String url = userPreference.getUsingTerracotaApi().get() ? "msorder/store/sig" : "order/store/sig";
                KudoMobileApplication_.getInstance().getUserApi()
                    .placeOrder(url, body)
                    .enqueue(new FlightOrderDetailResultCallback(FlightOrderDetailActivity.this, view, body),
                        new FlightOrderDetailNetworkCallback(FlightOrderDetailActivity.this, view, body));
                Leanplum.removeVariablesChangedHandler(this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        showBackConfirmation();
    }

}
