/*
 * Drives the cart screen's RecyclerView from one flat list of ItemTypeProvider rows, where each
 * row's type code from 1 to 7 picks a layout and view holder. The list is the caller's own
 * instance, so clearItems, addSummaryItems, refreshCartItems and the remove methods change it in
 * place and then notify. Order rows sit at the tail after a single header row, while cart items
 * are reinserted starting at index 1. Summary totals and fees are written into the first
 * SummaryRow found and redrawn in place.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class ShoppingCartAdapter extends RecyclerView.Adapter {

    /**
     * Held weakly so the adapter does not keep the context alive; get() returns null once it is
     * collected.
     */
    private final WeakReference<Context> contextRef;
    /**
     * The same list object passed to the constructor, so changes made here are visible to the
     * caller and the reverse.
     */
    private final List<ItemTypeProvider> items;
    private final CartItemListener cartListener;
    private final CartOrderListener cartItemListener;
    private final SummaryActionListener wholesaleListener;
    private final ActionListener actionListener;
    private final CartActionCallback callback;
    private final WholesaleSchemeClickListener schemeClickListener;
    private final ContextStringResolver stringResolver;
    private final AnalyticsTracker analytics;
    private final OrderView orderView;

    /**
     * Built once and shared by the product and order holders: memory cache only, thumbnail
     * scaling, RGB_565 bitmaps and a placeholder while loading.
     */
    private DisplayOptions imageOptions;

    /**
     * The header row last added by addSummaryItems; null until the first call.
     */
    private HeaderRow headerItem;

    public ShoppingCartAdapter(Context context,
            List<ItemTypeProvider> cartItems, CartItemListener cartListener,
            SummaryActionListener wholesaleListener, CartOrderListener cartItemListener,
            ActionListener actionListener, CartActionCallback errorHandler,
            WholesaleSchemeClickListener schemeClickListener, ContextStringResolver stringResolver,
            AnalyticsTracker analytics,
            OrderView orderView) {
        this.contextRef = new WeakReference<>(context);
        this.items = cartItems;
        this.callback = errorHandler;
        this.cartListener = cartListener;
        this.wholesaleListener = wholesaleListener;
        this.cartItemListener = cartItemListener;
        this.schemeClickListener = schemeClickListener;
        imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.THUMBNAIL)
                .setLoadingResId(AppResources.DrawableIds.placeholder_image)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.actionListener = actionListener;
        this.stringResolver = stringResolver;
        this.analytics = analytics;
        this.orderView = orderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Row codes 1 to 7 are used as view types unchanged.
        switch (items.get(position).getItemType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            // Any other code falls back to the default view type 0.
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Empties the shared list, and with it the caller's list, then redraws everything.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addSummaryItems(List<OrderCartItem> summaryItems) {

        // Strips trailing order rows from the end backwards and stops at the first other row: [c,
        // h, o1, o2] loses o2 and o1 and stops at h.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof OrderCartItem) {
                items.remove(i);
            } else {
                break;
            }
        }

        // The header row is created and appended whenever it is missing from the list. Later calls
        // skip it while it is still present instead of adding a second header.
        if (!items.contains(headerItem)) {
            // On the first call headerItem is null, so contains finds nothing and a header is
            // made.
            headerItem = new HeaderRow();
            headerItem.setTitle(stringResolver.getString(AppResources.StringIds.cart_order_header));
            headerItem.setSubtitle("");
            items.add(headerItem);
        }

        // New order rows go after the header, at the end of the list.
        items.addAll(summaryItems);

        notifyDataSetChanged();
    }

    public void refreshCartItems(List<CartItem> cartItems) {

        // Removes every cart item wherever it sits; unlike the order loop it does not stop at the
        // first other row.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof CartItem) {
                items.remove(i);
            }
        }

        // New items are inserted only when more than one row remains; with one row or none, the
        // given cart items are not added.
        if (items.size() > 1) {
            // Inserting at index 1 from last to first keeps their order: rows [r0, r1] and items
            // [a, b] give [r0, a, b, r1].
            for (int i = cartItems.size() - 1; i >= 0; i--) {
                items.add(1, cartItems.get(i));
            }
        }

        notifyDataSetChanged();
    }

    public OrderCartItem removeSummaryItem(OrderCartItem summaryItem) {

        // indexOf matches by equals, so an equal but different instance is also found and removed.
        int itemPosition = items.indexOf(summaryItem);

        if (itemPosition != -1) {
            items.remove(itemPosition);

            // The header goes too once no order item follows it
            if (items.get(items.size() - 1) instanceof HeaderRow) {
                // When the removal leaves the header last, the header is removed too; reading the
                // last element assumes at least one row remains.
                items.remove(items.size() - 1);
                // The range assumes the removed row sat right after the header: a header at 4 and
                // an order row at 5 notify positions 4 and 5.
                notifyItemRangeRemoved(itemPosition - 1, 2);
            } else {
                notifyItemRemoved(itemPosition);
            }

            return summaryItem;
        }

        // null tells the caller the row was not in the list.
        return null;
    }

    public CartItem removeCartItem(CartItem cartItem) {

        int itemPosition = items.indexOf(cartItem);

        if (itemPosition != -1) {

            items.remove(itemPosition);
            notifyItemRemoved(itemPosition);
        }

        // Returns the argument whether or not it was found, unlike removeSummaryItem.
        return cartItem;
    }

    /**
     * Only the first SummaryRow gets the new total and discount, and it is marked not selected
     * before the redraw.
     */
    public void updateSummaryPrice(float promoPrice, float totalPrice) {
        final List<ItemTypeProvider> data = this.items;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final ItemTypeProvider entity = data.get(i);
                if (entity instanceof SummaryRow) {

                    SummaryRow summaryRow = (SummaryRow) entity;
                    summaryRow.setTotal(totalPrice);
                    summaryRow.setSelected(false);
                    summaryRow.setDiscount(promoPrice);

                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Counterpart of updateSummaryPrice: sets the subtotal and fees on the first SummaryRow and
     * marks it selected.
     */
    public void updateSummaryFees(float subtotal, float fees) {
        final List<ItemTypeProvider> data = this.items;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final ItemTypeProvider entity = data.get(i);
                if (entity instanceof SummaryRow) {

                    SummaryRow summaryRow = (SummaryRow) entity;
                    summaryRow.setSubtotal(subtotal);
                    summaryRow.setTax(fees);
                    summaryRow.setSelected(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_product, parent, false);
                return new CartItemViewHolder2(view, cartListener, imageOptions, stringResolver,
                        orderView);
            }
            case 2: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_summary, parent, false);
                return new SummaryViewHolder(view, wholesaleListener, stringResolver);
            }
            case 3: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_header, parent, false);
                return new SellerViewHolder(view, stringResolver);
            }
            case 4: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_order, parent, false);
                return new OrderViewHolder(view, cartItemListener, imageOptions, stringResolver);
            }
            case 5: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_action, parent, false);
                return new ActionViewHolder(view, actionListener);
            }
            // Codes 6 and 7 build the same holder on the same layout.
            case 6: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_wholesale_product, parent, false);
                return new ShoppingCartItemViewHolder(view, cartListener, callback,
                        schemeClickListener,
                        imageOptions, contextRef, stringResolver, analytics, orderView);
            }
            case 7: {
                View view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout2.item_cart_wholesale_product, parent, false);
                return new ShoppingCartItemViewHolder(view, cartListener, callback,
                        schemeClickListener,
                        imageOptions, contextRef, stringResolver, analytics, orderView);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built above must be a CartBaseViewHolder, or this cast throws
        // ClassCastException.
        final CartBaseViewHolder viewHolder = (CartBaseViewHolder) holder;

        // Each branch casts the row at position to the class its holder expects, so a row's type
        // code must match its class; ActionViewHolder rows get no bind call.
        if (viewHolder instanceof CartItemViewHolder2) {
            CartItem item = (CartItem) items.get(position);
            ((CartItemViewHolder2) viewHolder).bind(item);
        } else if (viewHolder instanceof SellerViewHolder) {
            HeaderRow item = (HeaderRow) items.get(position);
            ((SellerViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof SummaryViewHolder) {
            SummaryRow item = (SummaryRow) items.get(position);
            ((SummaryViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof OrderViewHolder) {
            OrderCartItem item = (OrderCartItem) items.get(position);
            ((OrderViewHolder) viewHolder).bind(contextRef.get(), item);
        } else if (viewHolder instanceof ShoppingCartItemViewHolder) {
            CartItem item = (CartItem) items.get(position);
            ((ShoppingCartItemViewHolder) viewHolder).bind(item);
        }
    }
}
