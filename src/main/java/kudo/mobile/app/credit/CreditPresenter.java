/*
 * Loads the credit purchase screen and keeps it in step with the cart. It fetches the balance, the
 * available operators and the cart total, copies cart quantities onto the first operator's
 * nominals, saves nominal changes back to the cart and builds an order body from the cart items.
 * The view is held through ValueHolder, and the data-source callbacks check hasValue() before
 * touching it. selectedOperator is shared state set by loadCreditProducts and dereferenced by
 * onNominalsChanged, so products must load before any nominal change arrives.
 */
package kudo.mobile.app.credit;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.credit.CreditPayload;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.credit.shoppingcart.CartRepository;
import kudo.mobile.app.prefs.IdEncoder;

public final class CreditPresenter extends ValueHolder<CreditContract.CreditView> {

    private final CreditDataSource dataSource;
    /**
     * Set from the first product of a successful load; stays null until then.
     */
    CreditOperator selectedOperator;
    private final CartRepository cartRepository;

    CreditPresenter(CreditContract.CreditView view, CreditDataSource dataSource,
        CartRepository cartRepository) {
        setValue(view);
        this.dataSource = dataSource;
        this.cartRepository = cartRepository;
    }

    /**
     * Resets the screen to an empty cart with only the pulsa section visible, then fires three
     * independent requests whose callbacks may finish in any order.
     */
    public final void loadCart() {
        value.showEmptyCart();
        value.showPulsaSection();
        value.hideTokenSection();

        dataSource.loadCreditBalance(new Callback<CreditBalance>() {

            @Override
            public void onSuccess(CreditBalance value) {
                if(hasValue()) {
                    // The callback parameter named value hides the view field, hence the qualified
                    // CreditPresenter.this.value.
                    CreditPresenter.this.value.showBalance(value);
                    CreditPresenter.this.value.showTokenSection();
                }
            }

            @Override
            public void onError(int status, String error) {
                if (hasValue()) {
                    CreditPresenter.this.value.showError(error);
                }
            }
        });

        loadCreditProducts();

        // The count callback's result is shown as the total price; failures are ignored.
        cartRepository.getCount(new Callback<Integer>() {

            @Override
            public void onSuccess(Integer totalPrice) {
                if (hasValue()) {
                    CreditPresenter.this.value.showTotalPrice(totalPrice);
                }
            }

            @Override
            public void onError(int status, String error) {

            }
        });
    }

    public final void loadCreditProducts() {
        dataSource.loadPulsaPpobCredits(new Callback<CreditPayload<CreditOperator>>() {

            @Override
            public void onSuccess(CreditPayload<CreditOperator> payload) {
                if(hasValue()) {
                    value.refreshView();
                    // A non-blank notification is shown; a null, empty or whitespace-only one
                    // hides the pulsa section instead.
                    if (payload.getNotification() != null
                        && !payload.getNotification().trim().isEmpty()) {
                        value.showNotification(payload.getNotification());
                    } else {
                        value.hidePulsaSection();
                    }
                    // Only the first operator is used, so the payload's product list must be
                    // non-empty.
                    selectedOperator = payload.getProducts().get(0);

                    cartRepository.getCart(new Callback<CreditOperator>() {

                        @Override
                        public void onSuccess(CreditOperator operator) {
                            // copy the quantities stored in the cart onto the matching nominals
                            for (CreditNominal cartNominal : operator.getNominals()) {
                                for (CreditNominal nominal : selectedOperator.getNominals()) {
                                    // Matches by item id and stops at the first match; a cart
                                    // nominal with no matching id is skipped.
                                    if (cartNominal.getItemId() == nominal.getItemId()) {
                                        nominal.setQuantity(cartNominal.getQuantity());
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int status, String error) {

                        }
                    });

                    value.showNominals(selectedOperator.getNominals());

                    // The count badge shows getNominalTotal when it is positive; zero or less
                    // hides it.
                    int count = selectedOperator.getNominalTotal();
                    if (count > 0) {
                        value.showNominalCount(count);
                    } else {
                        value.hideNominalCount();
                    }
                }
            }

            @Override
            public void onError(int status, String error) {
                if (hasValue()) {
                    value.refreshView();
                    value.showLoadError();
                }
            }
        });
    }

    /**
     * Receives the adapter's recomputed total and positive-quantity nominals; values replaces the
     * operator's nominal list before the operator is saved to the cart, whose callback returns the
     * new total price.
     */
    public final void onNominalsChanged(int grandTotal, List<CreditNominal> values) {
        if (grandTotal > 0) {
            value.showNominalCount(grandTotal);
        } else {
            value.hideNominalCount();
        }

        selectedOperator.setNominals(values);

        cartRepository.addToCart(selectedOperator, new Callback<Integer>() {

            @Override
            public void onSuccess(Integer totalPrice) {
                if (hasValue()) {
                    value.showTotalPrice(totalPrice);
                }
            }

            @Override
            public void onError(int status, String error) {

            }
        });
    }

    /**
     * Builds an order only from what the cart holds; an empty cart shows the empty-order state
     * instead.
     */
    public final void placeOrder(String buyerPhone, String buyerEmail) {
        cartRepository.getCartItems(new Callback<List<CartItem>>() {

            @Override
            public void onSuccess(List<CartItem> items) {
                if (hasValue()) {
                    if (!items.isEmpty()) {
                        PlaceOrderBody body = new PlaceOrderBody();
                        // The cart id is derived from the current time in milliseconds through
                        // IdEncoder, so calls made at different milliseconds get different inputs.
                        String cartId = IdEncoder.encode(System.currentTimeMillis());
                        body.setCartId(cartId);
                        body.setPhone(buyerPhone);
                        body.setEmail(buyerEmail);
                        body.setItems(items);
                        value.showOrder(body);
                    } else {
                        value.showEmptyOrder();
                    }
                }
            }

            @Override
            public void onError(int status, String error) {
                if (hasValue()) {
                    value.showError(error);
                }
            }
        });
    }
}
