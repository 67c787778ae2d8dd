package kudo.mobile.app.product.online.shoppingcart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.checkout.CheckoutActivity_;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.product.ConfirmationDialog;
import kudo.mobile.app.product.ConfirmationDialogFragment;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.transactions.TransactionRepositoryImpl;
import kudo.mobile.app.transactions.active.ActiveTransactionApi;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceRepository;
import org.parceler.Parcels;

/**
 * The shopping cart screen: a header row, the cart items read from the local cart store (a
 * wholesale item's row lists its schemes) and a summary row with the total. Fields without a
 * modifier are assigned by ShoppingCartActivity_MembersInjector.
 */
public class ShoppingCartActivity extends KudoActivity
        implements HasSupportFragmentInjector, CartItemListener, SummaryActionListener,
        CartOrderListener, ActionListener, CartActionCallback, WholesaleSchemeClickListener {

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    CartRepository cartHelper;

    TransactionRepositoryImpl transactionHelper;

    ActiveTransactionApi activeTransactionHelper;

    PaymentReferenceRepository walletTransactionHelper;

    /**
     * The adapter edits this list in place: the header stays first and the summary last, cart
     * items go between them.
     */
    private final List<ItemTypeProvider> rows = new ArrayList<>();

    /** The first row: the seller of the cart's items, named once the cart is read. */
    private final HeaderRow sellerHeader = new HeaderRow();

    private ShoppingCartAdapter adapter;

    private RecyclerView itemList;

    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        setActionBarTitle(getString(R.string.shopping_cart), false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        itemList = (RecyclerView) findViewById(R.id.shopping_cart_rv_items);
        emptyView = findViewById(R.id.shopping_cart_tv_empty);

        rows.add(sellerHeader);
        rows.add(new SummaryRow());
        adapter = new ShoppingCartAdapter(this, rows, this, this, this, this, this, this,
                stringResolver, analyticsTracker, orderService);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on another screen, so it is read again on every resume.
        loadCart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Reads the cart and shows it, or the empty text when the cart holds nothing.
     */
    final void loadCart() {
        cartHelper.loadExpandedCartItems(new CartDataSource.CartItemsCallback() {
            @Override
            public void onItemsLoaded(List<CartItem> cartItems) {
                showCartItems(cartItems);
            }

            @Override
            public void onError(String errMsg) {
                showSnackbarMessage(errMsg);
            }
        });
    }

    private void showCartItems(List<CartItem> cartItems) {
        // The rows are the stored items, as the cart's presenter lists them: a wholesale item's
        // row reads its tiers, stored under that item, and sums its quantity from them.
        List<CartItem> items = orderService.getCartItemDao().queryForAll();
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        itemList.setVisibility(empty ? View.GONE : View.VISIBLE);
        sellerHeader.setTitle(empty ? "" : items.get(0).getVendorName());
        adapter.refreshCartItems(items);

        // Total = sum of price x quantity over the expanded items (a wholesale item's tiers in
        // use, each at its price), in the summary's shown (first) value as the cart's presenter
        // puts it; the commission goes in its second.
        float total = 0f;
        float commission = 0f;
        for (CartItem item : cartItems) {
            total += (float) (item.getItemPrice() * item.getQuantity());
            commission += (float) (item.getItemCommissionDetails() * item.getQuantity());
        }
        adapter.updateSummaryPrice(total, commission);
    }

    // CartItemListener

    @Override
    public void onRefresh() {
        loadCart();
    }

    @Override
    public void onRemove(CartItem item) {
        cartHelper.removeCartItem(item.getItemRefId());
        showSnackbarMessage(getString(R.string.item_deleted_from_cart, item.getItemName()));
        loadCart();
    }

    @Override
    public void onDetail(CartItem item) {
        orderNavigator.openProductById(this, item.getItemId());
    }

    @Override
    public void onQuantityUpdated(CartItem item) {
        cartHelper.saveCartItem(item);
        loadCart();
    }

    // SummaryActionListener

    @Override
    public void onCheckout() {
        // As the old cart: an item sent to an address goes through checkout (with the buyer's
        // note when an item asks for one); otherwise the buyer's phone and e-mail, then the order
        // of the cart's items.
        boolean needAddress = false;
        boolean needNote = false;
        for (CartItem item : orderService.getCartItemDao().queryForAll()) {
            needAddress |= item.isRequireAddress();
            needNote |= item.isRequireNote();
        }
        if (needAddress) {
            CheckoutActivity_.builder(this).setShowBuyerNote(needNote).setCartModifiedTimestamp(
                    KudoMobileApplication_.getInstance().getSettingsStore()
                            .getCartModifiedTimestamp().get()).start();
            return;
        }
        ConfirmationDialog dialog = ConfirmationDialogFragment.builder().build();
        dialog.setListener((phone, email) -> cartHelper.loadCartItems(
                new CartDataSource.CartItemsCallback() {
                    @Override
                    public void onItemsLoaded(List<CartItem> cartItems) {
                        PlaceOrderBody body = new PlaceOrderBody();
                        body.setPhone(phone);
                        body.setEmail(email);
                        body.setItems(cartItems);
                        body.setCartId(IdEncoder.encode(KudoMobileApplication_.getInstance()
                                .getSettingsStore().getCartModifiedTimestamp().get()));
                        placeOrder(itemList, body);
                    }

                    @Override
                    public void onError(String errMsg) {
                        showSnackbarMessage(errMsg);
                    }
                }));
        dialog.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void onViewDetails() {
        itemList.smoothScrollToPosition(0);
    }

    // CartOrderListener

    @Override
    public void onOrderSelected(final Order order) {
        orderNavigator.openDetail(this, Parcels.wrap(order));
    }

    @Override
    public void onOrderCartItemSelected(final OrderCartItem order) {
        onOrderSelected(order.getOrder());
    }

    // ActionListener

    @Override
    public void onConfirm() {
        onCheckout();
    }

    // CartActionCallback

    @Override
    public void updateSchemes(WholesaleScheme... wholesaleSchemes) {
        for (WholesaleScheme scheme : wholesaleSchemes) {
            cartHelper.updateWholesaleScheme(scheme);
        }
        loadCart();
    }

    @Override
    public void updateCartItem(CartItem cartItem) {
        cartHelper.saveCartItem(cartItem);
        loadCart();
    }

    @Override
    public void onWholesaleStateChanged(final boolean newState) {
        loadCart();
    }

    @Override
    public void showMessage(String message) {
        showSnackbarMessage(message);
    }

    @Override
    public void showError(String message) {
        showSnackbarMessage(message);
    }

    @Override
    public void showWarning(String message) {
        showSnackbarMessage(message);
    }

    // WholesaleSchemeClickListener

    @Override
    public void onShowWholesaleSchemeClicked(List<WholesaleScheme> wholesaleSchemes,
            double itemPrice) {
        if (!isStateSaved()) {
            WholesaleSchemeDialogFragment.newBuilder()
                    .retailPrice(itemPrice)
                    .wholesaleSchemeParcel(Parcels.wrap(wholesaleSchemes))
                    .build()
                    .show(getSupportFragmentManager(), "wholesale_scheme_dialog");
        }
    }
}
