/*
 * Turns one cart item's wholesale schemes into nested rows: an optional pack title row, pack rows
 * and unit rows. wholesaleSchemes is the full list shared with the owning view holder, and
 * displayedSchemes holds the rows shown, which are the schemes with an amount above zero or one
 * seeded scheme. Row edits arrive through schemeActionListener, which changes scheme amounts in
 * place, rebuilds each row's dropdown options, redraws and pushes changed schemes to
 * CartActionCallback. setCartItem must be called before setWholesaleSchemes or addNextScheme,
 * since both read cartItem; maxQty is the remaining quantity computed by the view holder.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

final class WholesaleSchemeAdapter extends RecyclerView.Adapter {

    private final ContextStringResolver resourceProvider;
    private final AnalyticsTracker analyticsTracker;
    private WeakReference<Context> contextRef;
    private List<WholesaleScheme> wholesaleSchemes;
    private List<WholesaleScheme> displayedSchemes;
    private CartActionListener schemeActionListener;
    private CartActionCallback callback;
    private CartItem cartItem;
    private ShoppingCartItemViewHolder.CartRefreshListener refreshListener;
    /**
     * Remaining units the item may still take; starts at the item maximum in setCartItem, is
     * lowered through setMaxQty and can fall to zero or below.
     */
    private int maxQty;

    WholesaleSchemeAdapter(final CartActionCallback callback, final WeakReference<Context> contextRef,
                           final ShoppingCartItemViewHolder.CartRefreshListener refreshListener,
                           final ContextStringResolver resourceProvider,
                           final AnalyticsTracker analyticsTracker) {
        this.resourceProvider = resourceProvider;
        this.analyticsTracker = analyticsTracker;
        this.callback = callback;
        this.displayedSchemes = new ArrayList<>();
        this.contextRef = contextRef;
        this.refreshListener = refreshListener;
        // Shared by all pack and unit row holders; every method reads the adapter's current lists
        // when it runs.
        this.schemeActionListener = new CartActionListener() {
            @Override
            public final void updateCartItem(CartItem cartItem) {
                WholesaleSchemeAdapter.this.callback.updateCartItem(cartItem);
            }

            @Override
            public final void removeScheme(WholesaleScheme scheme) {
                // The amount is zeroed even when the scheme is not a displayed row, but only a
                // displayed row triggers the redraw, upward update and refresh.
                scheme.setAmount(0);
                int position = displayedSchemes.indexOf(scheme);
                if (position != -1) {
                    displayedSchemes.remove(position);
                    updateDropdownLists();
                    notifyDataSetChanged();
                    WholesaleSchemeAdapter.this.callback.updateSchemes(scheme);
                    refresh();
                }
            }

            @Override
            public final void refresh() {
                // Quantity first, then the hint, then the wholesale state of the current cartItem
                // is reported upward.
                refreshListener.onQuantityChanged();
                refreshListener.onRefreshRequested();
                WholesaleSchemeAdapter.this.callback.onWholesaleStateChanged(cartItem.isWholesaleState());
            }

            @Override
            public final void updateScheme(WholesaleScheme scheme) {
                WholesaleSchemeAdapter.this.callback.updateSchemes(scheme);
            }

            @Override
            public final void replaceScheme(final WholesaleScheme oldWholesaleScheme, final WholesaleScheme newWholesaleScheme) {
                // The new scheme takes over the old amount, so 3 of a 6-pack become 3 of a
                // 12-pack, and both go upward in one call; an old scheme that is not displayed
                // leaves the rows unchanged but still redraws and pushes both.
                newWholesaleScheme.setAmount(oldWholesaleScheme.getAmount());
                oldWholesaleScheme.setAmount(0);
                int position = displayedSchemes.indexOf(oldWholesaleScheme);
                if (position != -1) {
                    displayedSchemes.set(position, newWholesaleScheme);
                }
                updateDropdownLists();
                notifyDataSetChanged();
                WholesaleSchemeAdapter.this.callback.updateSchemes(oldWholesaleScheme, newWholesaleScheme);
            }
        };
    }

    public final void setWholesaleSchemes(final List<WholesaleScheme> wholesaleSchemes) {
        this.wholesaleSchemes = wholesaleSchemes;
        // A fresh list replaces displayedSchemes before rebuilding, so title rows and removed rows
        // from the previous item do not carry over.
        displayedSchemes = new ArrayList<>();
        prepareDisplayList();
        updateDropdownLists();
        notifyDataSetChanged();
    }

    private void prepareDisplayList() {
        List<WholesaleScheme> tempSchemes = new ArrayList<>(wholesaleSchemes);

        displayedSchemes.clear();
        if (wholesaleSchemes == null || wholesaleSchemes.isEmpty()) {
            return;
        }

        // Rows keep the order of the full scheme list.
        for (int i = 0; i < tempSchemes.size(); i++) {
            WholesaleScheme scheme = tempSchemes.get(i);
            if (scheme.getAmount() > 0) {
                displayedSchemes.add(scheme);
            }
        }
        // With nothing ordered, one scheme is seeded and pushed upward so a non-empty scheme list
        // never yields zero rows; outside wholesale state the seeded scheme keeps the first
        // scheme's own amount.
        if (displayedSchemes.isEmpty()) {
            //initialize 1st item of displayed schemes
            boolean isWholesaleState = cartItem.isWholesaleState();
            int wholesaleType = cartItem.getWholesale();
            int initAmount = wholesaleSchemes.get(0).getAmount();
            if (isWholesaleState) {
                // type 1 starts at the minimum quantity of the second scheme,
                // otherwise one pack or the minimum quantity of the first scheme
                if (wholesaleType == 1) {
                    initAmount = wholesaleSchemes.get(1).getRangeMinQty();
                } else {
                    if (wholesaleSchemes.get(0).getPackQty() != 0) {
                        initAmount = 1;
                    } else {
                        initAmount = wholesaleSchemes.get(0).getRangeMinQty();
                    }
                }
            }
            // Type 2 in wholesale state seeds the second scheme; every other case seeds the first.
            if (cartItem.getWholesale() == 2 && cartItem.isWholesaleState()) {
                wholesaleSchemes.get(1).setAmount(initAmount);
                displayedSchemes.add(wholesaleSchemes.get(1));
                callback.updateSchemes(wholesaleSchemes.get(1));
            } else {
                wholesaleSchemes.get(0).setAmount(initAmount);
                displayedSchemes.add(wholesaleSchemes.get(0));
                callback.updateSchemes(wholesaleSchemes.get(0));
            }
        }

        // A synthetic title row with packQty -1 goes first when the first row is a pack;
        // getItemViewType maps -1 to the summary layout.
        if (displayedSchemes.get(0).getPackQty() != 0) {
            WholesaleScheme title = new WholesaleScheme();
            title.setPackQty(-1);
            title.setTitle(displayedSchemes.get(0).getTitle());
            displayedSchemes.add(0, title);
        }
    }

    /**
     * Gives every displayed row, title included, its own copy of the schemes it may switch to.
     */
    public final void updateDropdownLists() {
        List<WholesaleScheme> filteredTempSchemes = new ArrayList<>(wholesaleSchemes);

        // Options exist only for types 2 and 4 in wholesale state, and then are the schemes not
        // yet displayed; every other row gets an empty list.
        if (cartItem.getWholesale() != 4 && cartItem.getWholesale() != 2) {
            filteredTempSchemes.clear();
        } else {
            filteredTempSchemes.removeAll(displayedSchemes);
            if (!cartItem.isWholesaleState()) {
                filteredTempSchemes.clear();
            }
        }
        for (WholesaleScheme scheme : displayedSchemes) {
            scheme.setWholesaleDropdownList(new ArrayList<>(filteredTempSchemes));
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // Title rows (packQty -1) give 0, unit rows (packQty 0) give 2, and any other packQty
        // gives 1 for a pack row.
        WholesaleScheme scheme = displayedSchemes.get(position);
        if (scheme.getPackQty() == -1) {
            return 0;
        } else if (scheme.getPackQty() == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final int getItemCount() {
        return displayedSchemes.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Unit rows also receive the full scheme list, pack rows only their own scheme; both get
        // the current remaining quantity.
        final BaseCartViewHolder viewHolder = ((BaseCartViewHolder) holder);
        if (viewHolder instanceof CartItemViewHolder) {
            final CartItemViewHolder cartItemViewHolder = ((CartItemViewHolder) viewHolder);
            final WholesaleScheme scheme = displayedSchemes.get(position);
            cartItemViewHolder.bind(cartItem, scheme, maxQty);
            // with exactly two rows (title and a single pack) the pack cannot be removed
            if (displayedSchemes.size() == 2) {
                cartItemViewHolder.hideRemoveButton();
            } else {
                cartItemViewHolder.showRemoveButton();
            }
        } else if (viewHolder instanceof WholesaleSummaryViewHolder) {
            final WholesaleScheme scheme = displayedSchemes.get(position);
            final WholesaleSummaryViewHolder wholesaleSummaryViewHolder = ((WholesaleSummaryViewHolder) viewHolder);
            wholesaleSummaryViewHolder.bind(scheme);
        } else {
            final WholesaleItemHolder wholesaleItemHolder = ((WholesaleItemHolder) viewHolder);
            final WholesaleScheme scheme = displayedSchemes.get(position);
            wholesaleItemHolder.bind(cartItem, scheme, wholesaleSchemes, maxQty);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                // Layouts are inflated from the held Context; view type values match
                // getItemViewType, and any other value yields a null holder.
                view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout.item_wholesale_summary, parent, false);
                holder = new WholesaleSummaryViewHolder(view, resourceProvider);
                break;

            case 1:
                view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout.item_wholesale_pack, parent, false);
                holder = new CartItemViewHolder(view, contextRef.get(), schemeActionListener, callback, resourceProvider, analyticsTracker);
                break;

            case 2:
                view = LayoutInflater.from(contextRef.get()).inflate(
                        AppResources.Layout.item_wholesale_unit, parent, false);
                holder = new WholesaleItemHolder(view, schemeActionListener, callback, resourceProvider);
                break;

            default:
                holder = null;
        }
        return holder;
    }

    public final void addNextScheme() {
        // Outside wholesale state nothing is added and the no-more-schemes warning is shown.
        if (!cartItem.isWholesaleState()) {
            callback.showWarning(resourceProvider.getString(AppResources.StringIds.no_more_wholesale_scheme));
            return;
        }

        List<WholesaleScheme> tempSchemes = new ArrayList<>(wholesaleSchemes);


        // Type 2 drops the first scheme from the candidates, leaving only the later schemes.
        if (cartItem.getWholesale() == 2) {
            if (cartItem.isWholesaleState()) {
                tempSchemes.remove(0);
            } else {
                tempSchemes.clear();
                tempSchemes.add(wholesaleSchemes.get(0));
            }
        }
        // The next candidate is the first scheme, in list order, that is not already a row.
        tempSchemes.removeAll(displayedSchemes);
        if (!tempSchemes.isEmpty()) {
            // A pack larger than the remaining quantity is refused, as with a 12-pack when 5 units
            // remain; unit schemes have packQty 0 and pass while the remainder is not negative.
            if (tempSchemes.get(0).getPackQty() > maxQty) {
                callback.showWarning(resourceProvider.getString(AppResources.StringIds.max_quantity_reached));
                return;
            }
            // The new row starts at one unit or pack; after the upward push and redraw, the holder
            // recomputes the total and the hint through refreshListener.
            tempSchemes.get(0).setAmount(1);
            callback.updateSchemes(tempSchemes.get(0));
            displayedSchemes.add(tempSchemes.get(0));
            updateDropdownLists();
            notifyDataSetChanged();
            callback.onWholesaleStateChanged(cartItem.isWholesaleState());
            refreshListener.onQuantityChanged();
            refreshListener.onRefreshRequested();
        } else {
            callback.showWarning(resourceProvider.getString(AppResources.StringIds.no_more_wholesale_scheme));
        }
    }

    final void setCartItem(final CartItem item) {
        // Resets maxQty to the full item maximum; the holder lowers it once the schemes load.
        this.cartItem = item;
        this.maxQty = item.getMaxQty();
    }

    final void setMaxQty(final int newQty) {
        this.maxQty = newQty;
    }
}
