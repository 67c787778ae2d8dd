/*
 * Binds one wholesale scheme of a cart item into a row with a quantity stepper, price, title,
 * remove button and a tappable container that opens a bottom-sheet picker of other schemes. bind
 * stores the cart item and scheme that every handler later reads, so it must run before any click
 * or edit. Each quantity change, from the buttons or from typing, writes the same value into the
 * scheme amount and the cart item quantity. It then calls updateScheme, updateCartItem and refresh
 * on the listener in that order. A scheme picked in the sheet must pass a pack-quantity limit
 * check before replaceScheme is called, and a failed check is reported through the error handler.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

final class CartItemViewHolder extends BaseCartViewHolder {

    final CartItemViewHolder self;

    private TextView titleText;
    private ImageButton increaseButton;
    private ImageButton decreaseButton;
    private EditText quantityEdit;
    private TextView priceText;
    private LinearLayout container;

    private ImageButton removeButton;

    private CartActionListener listener;
    private CartActionCallback errorHandler;

    /**
     * The scheme shown by this row, set in bind; the text watcher, the buttons, the remove handler
     * and the sheet all act on it.
     */
    private WholesaleScheme selectedScheme;

    private Context context;
    /**
     * Holds the qty value passed to bind, not an adapter position. onSchemeSelected reads it.
     */
    private int position;
    /**
     * Cart item set in bind; every quantity change keeps its quantity equal to the scheme amount.
     */
    private CartItem cartItem;

    private final ContextStringResolver accountHelper;
    private final AnalyticsTracker analytics;

    /**
     * Views and listeners are wired once here, but the handlers read fields that bind fills, so a
     * click or edit before the first bind would find selectedScheme and cartItem null.
     */
    public CartItemViewHolder(final View itemView, Context ctx, CartActionListener listener,
            CartActionCallback errorHandler, ContextStringResolver accountHelper,
            AnalyticsTracker analytics) {
        super(itemView);
        this.context = ctx;

        this.accountHelper = accountHelper;
        this.analytics = analytics;

        self = this;

        titleText = itemView.findViewById(AppResources.Id.scheme_title);
        increaseButton = itemView.findViewById(AppResources.Id.scheme_increase_button);
        decreaseButton = itemView.findViewById(AppResources.Id.scheme_decrease_button);
        quantityEdit = itemView.findViewById(AppResources.Id.scheme_quantity_edit);
        priceText = itemView.findViewById(AppResources.Id.scheme_price);
        container = itemView.findViewById(AppResources.Id.scheme_container);
        removeButton = itemView.findViewById(AppResources.Id.scheme_remove_button);

        this.listener = listener;
        this.errorHandler = errorHandler;

        increaseButton.
                setOnClickListener(this::onIncreaseClicked);

        decreaseButton.
                setOnClickListener(this::onDecreaseClicked);

        removeButton.
                setOnClickListener(this::onRemoveClicked);

        container.
                setOnClickListener(v -> onWholesaleClicked(v));

        // Typed quantities are checked and pushed to the listener as the user edits, without
        // waiting for the increase or decrease buttons.
        quantityEdit.
                addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i,
                            int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // Text changes made while the field lacks focus, such as the setText in
                        // bind on an unfocused row, stop here and send nothing to the listener.
                        if (!quantityEdit.isFocused()) {
                            return;
                        }

                        try {
                            // Empty text, non-digits or a value outside int range throw
                            // NumberFormatException and land in the catch below.
                            final int qty = Integer.parseInt(editable.toString());

                            // Zero or a negative value, e.g. 0, shows an error, disables both
                            // buttons and returns before the scheme or cart item changes.
                            if (qty <= 0) {

                                quantityEdit.setError(
                                        accountHelper.getString(
                                                AppResources.StringIds.error_quantity_not_positive));
                                decreaseButton.setEnabled(false);
                                increaseButton.setEnabled(false);
                                return;
                            } else {
                                quantityEdit.setError(null);
                                increaseButton.setEnabled(true);
                                // Decrease stays usable only above 1, so typing 1 disables it and
                                // typing 3 enables it.
                                decreaseButton.setEnabled(qty > 1);
                            }

                            // The scheme amount and cart quantity are made equal before the
                            // listener is told, so updateScheme and updateCartItem see matching
                            // values and refresh runs last.
                            selectedScheme.setAmount(qty);

                            cartItem.setQuantity(qty);

                            listener.updateScheme(selectedScheme);
                            listener.updateCartItem(cartItem);
                            listener.refresh();

                            // Moves the cursor to the end of the typed number.
                            quantityEdit.setSelection(quantityEdit.length());
                        } catch (NumberFormatException e) {
                            // Invalid text leaves the scheme and cart item unchanged and blocks
                            // both buttons until a valid number is typed.
                            quantityEdit.setError(
                                    accountHelper.getString(AppResources.StringIds.error_quantity_invalid));
                            decreaseButton.setEnabled(false);
                            increaseButton.setEnabled(false);
                        }
                    }
                });
    }

    private void onRemoveClicked(View v) {
        // The analytics event is sent on every tap, even when nothing can be removed.
        analytics.trackStateEvent("REMOVE_VARIANT_BUTTON", "SHOPPING_CART");
        // Removal needs both a listener and a bound scheme; otherwise the tap does nothing more.
        if (listener != null && selectedScheme != null) {
            listener.removeScheme(selectedScheme);
        }
    }

    /**
     * qty is compared with the scheme pack quantity below and later serves as the base of the
     * limit in onSchemeSelected.
     */
    public void bind(CartItem currentCartItem, WholesaleScheme wholesaleScheme, int qty) {

        cartItem = currentCartItem;

        // An amount of 1 or less, e.g. 0, is raised to 1 on the passed scheme itself and reported
        // through updateScheme before it is shown.
        if (wholesaleScheme.getAmount() <= 1) {
            wholesaleScheme.setAmount(1);
            listener.updateScheme(wholesaleScheme);
        }

        position = qty;
        selectedScheme = wholesaleScheme;

        quantityEdit.setText(String.valueOf(wholesaleScheme.getAmount()));
        priceText.setText(NumberFormatUtils.formatCurrency(wholesaleScheme.getPrice()));
        titleText.setText(wholesaleScheme.getPrefix());

        // Decrease is enabled only while the amount is above 1, the same rule the text watcher
        // applies.
        if (selectedScheme.getAmount() > 1) {
            decreaseButton.setEnabled(true);
        } else {
            decreaseButton.setEnabled(false);
        }

        // Increase is off while the pack quantity exceeds qty: packQty 6 with qty 4 disables it,
        // and packQty 6 with qty 6 enables it.
        if (wholesaleScheme.getPackQty() > qty) {
            increaseButton.setEnabled(false);
        } else {
            increaseButton.setEnabled(true);
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the row does not shift.
     */
    public void hideRemoveButton() {
        removeButton.setVisibility(View.INVISIBLE);
    }

    public void showRemoveButton() {
        removeButton.setVisibility(View.VISIBLE);
    }

    private void onSchemeSelected(android.support.design.widget.BottomSheetDialog dialog,
            WholesaleScheme selectedScheme,
            WholesaleScheme scheme, int column) {
        // The check uses the field this.selectedScheme, not the parameter of the same name.
        // Example: current packQty 6 and amount 2 with position 10 makes a limit of 22. A scheme
        // with packQty 12 needs 24, which is more than 22, so an error is shown; packQty 10 needs
        // 20, so the replace goes ahead.
        final int currentPackQty = scheme.getPackQty() * this.selectedScheme.getAmount();

        // The limit is computed per pick, so position itself stays as bind set it.
        final int limit = position + (this.selectedScheme.getPackQty() * this.selectedScheme.getAmount());

        String errorMessage = accountHelper.getString(AppResources.StringIds.error_wholesale_quantity);

        if (currentPackQty > limit) {
            errorHandler.showMessage(errorMessage);
        } else {
            // replaceScheme runs only when the pick is not equal to the current scheme; refresh
            // runs either way.
            if (!this.selectedScheme.equals(scheme)) {
                listener.replaceScheme(this.selectedScheme, scheme);
            }

            listener.refresh();
        }

        // The sheet closes after every pick, whether an error was shown or not.
        dialog.dismiss();
    }

    private void onWholesaleClicked(View v) {
        final android.support.design.widget.BottomSheetDialog dialog;

        // The cast needs the context given to the constructor to be a FragmentActivity; any other
        // context throws ClassCastException here.
        final View sheetView = ((FragmentActivity) context).getLayoutInflater()
                .inflate(AppResources.Layout2.sheet_wholesale_dropdown, null);

        dialog = new android.support.design.widget.BottomSheetDialog(context);
        final RecyclerView wholesaleRecyclerView = sheetView
                .findViewById(AppResources.Id.dropdown_recycler);

        final TextView titleText = sheetView.findViewById(AppResources.Id.dropdown_title);
        final TextView subtitleText = sheetView.findViewById(AppResources.Id.dropdown_subtitle);
        final TextView bodyText = sheetView.findViewById(AppResources.Id.dropdown_body);

        wholesaleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        wholesaleRecyclerView. setHasFixedSize(true);

        // The sheet lists the scheme's dropdown alternatives plus the current scheme itself.
        List<WholesaleScheme> dataSet = new ArrayList<>();
        dataSet.clear();
        dataSet.addAll(selectedScheme.getWholesaleDropdownList());
        dataSet.add(selectedScheme);

        // The title is read before sorting, so it comes from the first dropdown entry, or from the
        // current scheme when the dropdown list is empty.
        titleText.setText(dataSet.get(0).getTitle());

        // A pack quantity of 0 selects the no-pack subtitle and body texts; any other value
        // selects the pack texts.
        if (selectedScheme.getPackQty() == 0) {
            subtitleText.setText(context.getString(AppResources.StringIds.wholesale_dropdown_subtitle_no_pack));
            bodyText.setText(context.getString(AppResources.StringIds.wholesale_dropdown_body_no_pack));
        } else {
            subtitleText.setText(context.getString(AppResources.StringIds.wholesale_dropdown_subtitle_pack));
            bodyText.setText(context.getString(AppResources.StringIds.wholesale_dropdown_body_pack));
        }

        // Sorted ascending by pack quantity, e.g. 12, 1, 6 becomes 1, 6, 12.
        Collections.sort(dataSet, (o1, o2) -> {
            return o1.getPackQty() - o2.getPackQty();
        });

        // The lambda hands onSchemeSelected the adapter's own scheme, the picked scheme x and its
        // position, together with this dialog so the pick can close it.
        wholesaleRecyclerView
                .setAdapter(
                        new WholesaleDropdownAdapter(dataSet, context,
                                cartItem,
                                (selectedScheme, x, column) -> onSchemeSelected(dialog, selectedScheme, x, column)));

        dialog.setContentView(sheetView);
        dialog.show();
    }

    private void onDecreaseClicked(View v) {

        // Starts from the text now shown, not from the scheme amount; text that is not a number
        // makes parseInt throw.
        int quantity = Integer.parseInt(quantityEdit.getText().toString());
        // Nothing here stops the value at 1; only the decrease button's enabled state, set by bind
        // and the text watcher, holds it there.
        quantity -= 1;

        quantityEdit.setText(String.valueOf(quantity));

        selectedScheme.setAmount(quantity);

        cartItem.setQuantity(quantity);

        listener.updateScheme(selectedScheme);
        listener.updateCartItem(cartItem);
        listener.refresh();
    }

    private void onIncreaseClicked(View v) {

        int quantity = Integer.parseInt(quantityEdit.getText().toString());
        // No upper bound is checked; the value simply grows by one from the displayed text.
        quantity += 1;

        quantityEdit.setText(String.valueOf(quantity));

        selectedScheme.setAmount(quantity);

        cartItem.setQuantity(quantity);

        listener.updateScheme(selectedScheme);
        listener.updateCartItem(cartItem);
        listener.refresh();

        // Clears any error the text watcher left on the field after the increment.
        quantityEdit.setError(null);
    }
}
