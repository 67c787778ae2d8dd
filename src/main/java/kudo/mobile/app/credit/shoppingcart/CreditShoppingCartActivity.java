/*
 * Shows the credit shopping cart as a CartView: pulsa operators in one list, a token operator in
 * another, the total price, and either the cart contents or an empty-cart panel. The
 * CreditShoppingCartActivity_ subclass fills the view fields and then calls initViews, so the
 * adapters and the CartPresenter exist before onResume asks the presenter to load the cart. A
 * delete request from either list opens a confirmation dialog, and only the positive button
 * forwards the removal to the presenter. Paying passes the stored phone number and email to
 * presenter.checkout, which answers through openCheckout.
 */
package kudo.mobile.app.credit.shoppingcart;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

public class CreditShoppingCartActivity extends KudoActivity
    implements ShoppingCartContract.CartView {

    /**
     * Package-visible so the subclass can assign these fields during view lookup.
     */
    View rootContainer;

    View pulsaSection;
    View tokenSection;

    RecyclerView pulsaList;
    RecyclerView tokenList;

    TextView totalPriceView;

    View emptyCartView;
    View productListView;
    TextView emptyMessageView;
    Button continueButton;
    Button payButton;

    private CreditCartAdapter pulsaAdapter;
    private CartAdapter tokenAdapter;
    private CartPresenter presenter;

    /**
     * Requires every view field to be assigned; it is called once the layout is set.
     */
    final void initViews() {
        showActionBarTitle(getString(R.string.shopping_cart), false, true);

        pulsaAdapter = new CreditCartAdapter(this, createDeleteListener());
        pulsaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pulsaList.setAdapter(pulsaAdapter);
        // Each adapter gets its own delete listener, but both go through the same confirmation
        // dialogs.
        tokenAdapter = new CartAdapter(this, createDeleteListener());
        tokenList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tokenList.setAdapter(tokenAdapter);

        presenter = new CartPresenter(this, CartStore.getInstance());
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the cart is re-read each time the screen
        // becomes visible again.
        presenter.loadCart();
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showOperators(List<CreditOperator> operators) {
        // Replaces the whole pulsa list, while the token list binds a single operator.
        pulsaAdapter.setOperators(operators);
    }

    @Override
    public final void showOperator(CreditOperator operator) {
        tokenAdapter.bindOperator(operator);
    }

    @Override
    public final void showTotalPrice(int totalPrice) {
        // Uses the full currency formatting; cart rows strip the Rp text from the same formatter's
        // output.
        totalPriceView.setText(NumberFormatUtils.formatCurrency((double) totalPrice));
    }

    @Override
    public final void showPulsaSection() {
        pulsaSection.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showTokenSection() {
        tokenSection.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideTokenSection() {
        tokenSection.setVisibility(View.GONE);
    }

    @Override
    public final void hidePulsaSection() {
        pulsaSection.setVisibility(View.GONE);
    }

    @Override
    public final void showErrorMessage(String message) {
        showMessage(message);
    }

    private CartDeleteListener createDeleteListener() {
        return new CartDeleteListener() {

            @Override
            public final void onDeleteOperator(CreditOperator operator) {
                // The dialog's click listener is attached to the object the dialog call returns
                // and carries the operator to remove.
                showStyledAlertDialog(KudoMobileApplication_.getInstance().getString(R.string.shopping_cart),
                    KudoMobileApplication_.getInstance()
                        .getString(R.string.shopping_cart_item_delete_action_confirmation_message),
                    KudoMobileApplication_.getInstance().getString(R.string.yes),
                        KudoMobileApplication_.getInstance().getString(R.string.no),
                        R.style.AppTheme_Kudo_Dialog_Alert_Reversed,
                        "cart_delete_confirmation_message")
                    .setClickListener(new OperatorDeleteListener(operator));
            }

            @Override
            public final void onDeleteNominal(CreditNominal nominal) {
                // Same dialog and tag as operator deletion, but the listener removes just this
                // nominal.
                showStyledAlertDialog(KudoMobileApplication_.getInstance().getString(R.string.shopping_cart),
                    KudoMobileApplication_.getInstance()
                        .getString(R.string.shopping_cart_item_delete_action_confirmation_message),
                    KudoMobileApplication_.getInstance().getString(R.string.yes),
                    KudoMobileApplication_.getInstance().getString(R.string.no),
                    R.style.AppTheme_Kudo_Dialog_Alert_Reversed,
                    "cart_delete_confirmation_message")
                    .setClickListener(new NominalDeleteListener(nominal));
            }
        };
    }

    /**
     * Phone and email are read from the app settings at tap time.
     */
    public final void onPayClicked() {
        presenter.checkout(application.getAppSettings().getPhoneNumber(), application.getAppSettings().getEmail());
    }

    @Override
    public final void openCheckout(PlaceOrderBody body) {
        placeOrder(rootContainer, body);
    }

    /**
     * Disables pay so an empty cart cannot be checked out.
     */
    @Override
    public final void showEmptyCart() {
        emptyMessageView.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        emptyCartView.setVisibility(View.VISIBLE);
        productListView.setVisibility(View.GONE);
        payButton.setEnabled(false);
    }

    @Override
    public final void showCartContent() {
        // Re-enables pay and swaps the empty panel for the product list.
        emptyCartView.setVisibility(View.GONE);
        productListView.setVisibility(View.VISIBLE);
        payButton.setEnabled(true);
    }

    /**
     * Holds the nominal chosen when the dialog opened; any button other than positive does
     * nothing.
     */
    private final class NominalDeleteListener implements DialogInterface.OnClickListener {

        CreditNominal nominal;

        NominalDeleteListener(CreditNominal nominal) {
            this.nominal = nominal;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.removeNominal(nominal);
            }
        }
    }

    /**
     * Same as NominalDeleteListener but removes a whole operator.
     */
    private final class OperatorDeleteListener implements DialogInterface.OnClickListener {

        CreditOperator operator;

        OperatorDeleteListener(CreditOperator operator) {
            this.operator = operator;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.removeOperator(operator);
            }
        }
    }
}
