/*
 * Binds one shopping cart item row: name, brand, image, total quantity, a next-tier hint and a
 * nested wholesale scheme list driven by WholesaleSchemeAdapter. Each bind asks the OrderView
 * repository for the item's schemes and, on success, recomputes the quantity, the hint and the
 * adapter rows from that one list. The adapter reports scheme edits back through
 * CartRefreshListener, which reloads schemes to refresh the hint and the remaining allowed
 * quantity. Item and scheme changes go upward through CartActionCallback, and every callback reads
 * the cartItem field at the moment it runs.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.ui.SquareImageView;

public final class ShoppingCartItemViewHolder extends CartBaseViewHolder {

    /**
     * Analytics event sent when the span switches from wholesale back to retail; the opposite
     * switch uses an inline event name.
     */
    private static final String WALLET_RETAIL = "SWITCH_TO_SHOPPING_CART_RETAIL";

    private static final String CATEGORY = "SHOPPING_CART";

    /**
     * Item from the latest bind; listeners built in the constructor read this field when they
     * fire, so they act on whichever item is bound then, not the one bound when they were made.
     */
    CartItem cartItem;
    CartActionCallback callback;
    /**
     * Built once per holder and reused across binds; setCartItem and setWholesaleSchemes swap its
     * data.
     */
    WholesaleSchemeAdapter schemeAdapter;
    TextView quantityText;
    WeakReference<Context> contextRef;

    final ContextStringResolver resourceProvider;
    final AnalyticsTracker analyticsTracker;
    private final OrderView wholesaleRepository;

    private DisplayOptions imageOptions;
    private CartItemListener clickListener;
    private WholesaleSchemeClickListener detailListener;

    private TextView nameText;
    private TextView brandText;
    private SquareImageView itemImage;
    private TextView wholesaleToggleText;
    private View wholesaleContainer;
    /**
     * Shows the next-tier hint and, for wholesale type 1 items, the clickable retail/wholesale
     * switch label.
     */
    TextView wholesaleInfoText;
    private RecyclerView schemeList;
    private TextView addVariantLabel;
    private Button addVariantButton;

    /**
     * Hooks the scheme adapter calls after it changes amounts: one refreshes the next-tier hint,
     * the other recomputes the total and remaining quantity.
     */
    interface CartRefreshListener {
        void onRefreshRequested();
        void onQuantityChanged();
    }

    public ShoppingCartItemViewHolder(final View itemView, final CartItemListener clickListener,
                                      final CartActionCallback callback,
                                      final WholesaleSchemeClickListener detailListener,
                                      final DisplayOptions imageOptions,
                                      final WeakReference<Context> contextRef,
                                      final ContextStringResolver resourceProvider,
                                      final AnalyticsTracker analyticsTracker,
                                      final OrderView wholesaleRepository) {
        super(itemView);
        this.resourceProvider = resourceProvider;
        this.analyticsTracker = analyticsTracker;
        this.wholesaleRepository = wholesaleRepository;

        this.imageOptions = imageOptions;

        nameText = (TextView) itemView.findViewById(AppResources.Id.item_name);
        brandText = (TextView) itemView.findViewById(AppResources.Id.item_brand);
        wholesaleToggleText = (TextView) itemView.findViewById(AppResources.Id.wholesale_detail);
        itemImage = (SquareImageView) itemView.findViewById(AppResources.Id.item_image);
        schemeList = (RecyclerView) itemView.findViewById(AppResources.Id.wholesale_scheme_list);
        addVariantButton = (Button) itemView.findViewById(AppResources.Id.item_action_button);
        addVariantLabel = (TextView) itemView.findViewById(AppResources.Id.add_variant);
        wholesaleContainer = itemView.findViewById(AppResources.Id.wholesale_container);
        wholesaleInfoText = (TextView) itemView.findViewById(AppResources.Id.wholesale_info);
        quantityText = (TextView) itemView.findViewById(AppResources.Id.item_quantity);

        this.contextRef = contextRef;
        schemeList.setLayoutManager(new LinearLayoutManager(contextRef.get(), LinearLayoutManager.VERTICAL, false));

        this.clickListener = clickListener;
        this.callback = callback;

        // The field is null in a new holder, so one adapter is built here; its refresh listener
        // reloads the schemes from the repository for the current cartItem each time it fires.
        if (schemeAdapter == null) {
            schemeAdapter = new WholesaleSchemeAdapter(this.callback, this.contextRef, new CartRefreshListener() {
                @Override
                public final void onRefreshRequested() {
                    // Only the hint is refreshed here; a load failure is shown as an error through
                    // the activity-level callback.
                    wholesaleRepository.addCartItemListener(cartItem, new CartDataSource.WholesaleCallback() {

                        @Override
                        public final void onSchemesLoaded(final List<WholesaleScheme> wholesaleSchemes) {
                            updateWholesaleInfo(wholesaleSchemes);
                        }

                        @Override
                        public final void onError(final String message) {
                            ShoppingCartItemViewHolder.this.callback.showError(message);
                        }
                    });
                }

                @Override
                public final void onQuantityChanged() {
                    wholesaleRepository.addCartItemListener(cartItem, new CartDataSource.WholesaleCallback() {
                        @Override
                        public final void onSchemesLoaded(final List<WholesaleScheme> wholesaleSchemes) {
                            // Same total as updateQuantity: pack schemes count amount times pack
                            // size, unit schemes (packQty 0) count amount, so 2 packs of 12 plus 3
                            // units give 27.
                            int quantity = 0;
                            for (WholesaleScheme scheme : wholesaleSchemes) {
                                if (scheme.getPackQty() != 0) {
                                    quantity += scheme.getAmount() * scheme.getPackQty();
                                } else {
                                    quantity += scheme.getAmount();
                                }
                            }
                            // Warns at or above the item cap but still applies the result, so the
                            // remaining quantity given to the adapter can reach zero or below;
                            // with a cap of 30 and a total of 27 the adapter gets 3.
                            if (quantity >= cartItem.getMaxQty()) {
                                ShoppingCartItemViewHolder.this.callback.showWarning(
                                        resourceProvider.getString(AppResources.StringIds.max_quantity_reached));
                            }
                            schemeAdapter.setMaxQty(cartItem.getMaxQty() - quantity);
                            schemeAdapter.notifyDataSetChanged();
                            quantityText.setText(String.valueOf(quantity));
                        }

                        @Override
                        public final void onError(final String message) {
                            ShoppingCartItemViewHolder.this.callback.showError(message);
                        }
                    });
                }
            }, resourceProvider, analyticsTracker);
        }
        this.detailListener = detailListener;

        schemeList.setAdapter(schemeAdapter);
        // The action button removes the whole bound item through clickListener, while the
        // add-variant label appends the next scheme row.
        addVariantButton.setOnClickListener(v -> {
            onCartItemClicked(v);
        });
        addVariantLabel.setOnClickListener(v -> {
            onAddVariantClicked(v);
        });
    }

    private void onCartItemClicked(final View view) {
        this.clickListener.onRemove(cartItem);
    }

    /**
     * Logs the tap before asking the adapter, which refuses with a warning when the item is not in
     * wholesale state or has no scheme left to add.
     */
    private void onAddVariantClicked(final View view) {
        analyticsTracker.trackStateEvent("ADD_VARIANT_BUTTON", CATEGORY);
        schemeAdapter.addNextScheme();
    }

    /**
     * Must run before any callback uses cartItem; the adapter gets the item first so its remaining
     * quantity resets to the full maximum until the loaded schemes lower it.
     */
    public final void bind(final CartItem item) {
        this.cartItem = item;
        schemeAdapter.setCartItem(cartItem);
        // Wholesale type 2 hides the scheme-detail toggle; every other type shows it.
        if (item.getWholesale().intValue() == 2) {
            wholesaleToggleText.setVisibility(View.GONE);
        } else {
            wholesaleToggleText.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(
                item.getItemImageUrl(),
                itemImage,
                imageOptions);

        nameText.setText(item.getItemName());
        // An empty or null brand clears the text so a recycled row does not keep a previous item's
        // brand.
        if (TextUtils.isEmpty(item.getBrand())) {
            brandText.setText("");
        } else {
            brandText.setText(item.getBrand());
        }
        // The scheme container is visible only for wholesale types 2 and 4.
        if (item.getWholesale() == 4 || item.getWholesale() == 2) {
            wholesaleContainer.setVisibility(View.VISIBLE);
        } else {
            wholesaleContainer.setVisibility(View.GONE);
        }
        // Quantity is computed before the hint and before the adapter rebuilds its rows, so the
        // rows bind with the new remaining quantity; on failure only an error is shown.
        wholesaleRepository.addCartItemListener(item, new CartDataSource.WholesaleCallback() {

            @Override
            public final void onSchemesLoaded(final List<WholesaleScheme> wholesaleSchemes) {
                updateQuantity(wholesaleSchemes);
                updateWholesaleInfo(wholesaleSchemes);
                schemeAdapter.setWholesaleSchemes(wholesaleSchemes);
            }

            @Override
            public final void onError(final String message) {
                callback.showError(message);
            }
        });

        wholesaleToggleText.setOnClickListener(view -> {
            onWholesaleDetailClicked(item, view);
        });
    }

    /**
     * Opens the scheme details with the item price; if loading fails the details still open, with
     * an empty list.
     */
    private void onWholesaleDetailClicked(final CartItem item, final View view) {
        analyticsTracker.trackStateEvent("WHOLESALE_SCHEME_DETAIL_BUTTON", CATEGORY);
        wholesaleRepository.addCartItemListener(item, new CartDataSource.WholesaleCallback() {

            @Override
            public final void onSchemesLoaded(final List<WholesaleScheme> wholesaleSchemes) {
                detailListener.onShowWholesaleSchemeClicked(wholesaleSchemes, item.getItemPrice());
            }

            @Override
            public final void onError(final String message) {
                detailListener.onShowWholesaleSchemeClicked(new ArrayList<>(), item.getItemPrice());
            }
        });
    }

    /**
     * Builds the next-tier hint from the loaded schemes; a null or empty list leaves the current
     * text as it is.
     */
    private void updateWholesaleInfo(final List<WholesaleScheme> wholesaleSchemes) {
        if (wholesaleSchemes == null || wholesaleSchemes.isEmpty()) {
            return;
        }

        // The first scheme decides the mode for the whole list: a nonzero packQty means pack
        // schemes, zero means unit schemes.
        boolean isPackQty = false;
        if (wholesaleSchemes.get(0).getPackQty() != 0) {
            isPackQty = true;
        }

        // Separators passed as format arguments around the number; their wording differs between
        // pack and unit mode.
        String divider = isPackQty ? " isi " : " ";
        String postDiv = isPackQty ? " " : " lagi ";

        // MIN_VALUE marks that no next tier exists, which clears the hint below so a reused row
        // shows no stale text.
        int min = Integer.MIN_VALUE;
        // Pack mode: min first becomes the largest pack size already ordered, then the first
        // unordered pack larger than that, if any; with ordered packs of 6 and 12 and an unordered
        // 24, the hint shows 24.
        if (isPackQty) {
            for (WholesaleScheme item : wholesaleSchemes) {
                if (item.getAmount() != 0 && item.getPackQty() > min) {
                    min = item.getPackQty();
                }
            }
            for (WholesaleScheme item : wholesaleSchemes) {
                if (item.getAmount() == 0 && item.getPackQty() > min) {
                    min = item.getPackQty();
                    break;
                }
            }
        } else {
            // Unit mode: at the first scheme with an amount, the hint is how many more units reach
            // the next scheme's minimum, so an amount of 3 with a next minimum of 10 shows 7.
            for (int i = 0; i < wholesaleSchemes.size(); i++) {
                //not 0
                if (wholesaleSchemes.get(i).getAmount() != 0) {
                    if (i == wholesaleSchemes.size() - 1) {
                        // No more wholesale for this item
                        min = Integer.MIN_VALUE;
                    } else {
                        min = wholesaleSchemes.get(i + 1).getRangeMinQty() - wholesaleSchemes.get(i).getAmount();
                    }
                    break;
                }
            }
        }

        if (min == Integer.MIN_VALUE) {
            wholesaleInfoText.setText("");
            return;
        }

        String info = resourceProvider.getString(AppResources.StringIds.wholesale_next_tier_info, divider, min, postDiv);

        // Captured when the hint is built, so the click handler and its analytics see the state
        // from before the tap.
        final boolean isWholesaleState = cartItem.isWholesaleState();

        // wholesale type 1 gets a link that switches between retail and wholesale
        if (cartItem.getWholesale() == 1 && KudoLeanplumVariables.sShowWholesaleSwitchBtnInCart) {
            String textClick;
            if (isWholesaleState) {
                textClick = resourceProvider.getString(AppResources.StringIds.switch_to_retail);
            } else {
                textClick = resourceProvider.getString(AppResources.StringIds.switch_to_wholesale);
            }

            String text = info + " " + textClick;
            SpannableString spannableString = new SpannableString(text);
            // On tap, every ordered scheme is zeroed and pushed upward first, so the switch starts
            // from an empty line.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    for (WholesaleScheme scheme : wholesaleSchemes) {
                        if (scheme.getAmount() > 0) {
                            scheme.setAmount(0);
                            callback.updateSchemes(scheme);
                        }
                    }
                    // Enabling wholesale seeds the second scheme with its minimum range quantity
                    // and so needs at least two schemes; disabling seeds the first scheme with one
                    // unit.
                    if (cartItem.getWholesale() == 1) {
                        if (!isWholesaleState) {
                            cartItem.setWholesaleState(true);
                            // first case, enable wholesale
                            wholesaleSchemes.get(1).setAmount(wholesaleSchemes.get(1).getRangeMinQty());
                            callback.updateSchemes(wholesaleSchemes.get(1));
                        } else {
                            // second case, disable wholesale
                            cartItem.setWholesaleState(false);
                            wholesaleSchemes.get(0).setAmount(1);
                            callback.updateSchemes(wholesaleSchemes.get(0));
                        }
                    } else if (cartItem.getWholesale() == 2) {
                        cartItem.setWholesaleState(!isWholesaleState);
                        wholesaleSchemes.get(cartItem.isWholesaleState() ? 1 : 0).setAmount(1);
                        callback.updateSchemes(wholesaleSchemes.get(cartItem.isWholesaleState() ? 1 : 0));
                    }
                    // The recursive call rebuilds the hint with a fresh span for the new state,
                    // then the item and rows are pushed and the total recomputed.
                    updateWholesaleInfo(wholesaleSchemes);
                    callback.updateCartItem(cartItem);
                    schemeAdapter.setWholesaleSchemes(wholesaleSchemes);
                    callback.onWholesaleStateChanged(cartItem.isWholesaleState());
                    updateQuantity(wholesaleSchemes);
                    // Uses the state captured before the tap, so true here means the user moved to
                    // retail.
                    if (isWholesaleState) {
                        analyticsTracker.trackStateEvent(WALLET_RETAIL, CATEGORY);
                    } else {
                        analyticsTracker.trackStateEvent("SWITCH_TO_SHOPPING_CART_WHOLESALE", CATEGORY);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Only the appended label is clickable; the span starts at the label's first
            // occurrence in the combined text.
            spannableString.setSpan(clickableSpan, text.indexOf(textClick), text.indexOf(textClick) + textClick.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wholesaleInfoText.setText(spannableString);
            // LinkMovementMethod is what routes touches to the ClickableSpan; the transparent
            // highlight hides the press background.
            wholesaleInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            wholesaleInfoText.setLinkTextColor(contextRef.get().getResources().getColor(
                    AppResources.ColorResources.link_color));
            wholesaleInfoText.setHighlightColor(Color.TRANSPARENT);
        } else {
            // only show text
            wholesaleInfoText.setText(info);
        }
    }

    /**
     * Totals units across schemes (amount times packQty for packs, amount alone for units) and
     * gives the adapter the remaining allowance; unlike the refresh listener it shows no cap
     * warning.
     */
    private void updateQuantity(List<WholesaleScheme> wholesaleSchemes) {
        int quantity = 0;
        for (WholesaleScheme scheme : wholesaleSchemes) {
            if (scheme.getPackQty() != 0) {
                quantity += scheme.getAmount() * scheme.getPackQty();
            } else {
                quantity += scheme.getAmount();
            }
        }
        schemeAdapter.setMaxQty(cartItem.getMaxQty() - quantity);
        schemeAdapter.notifyDataSetChanged();
        quantityText.setText(String.valueOf(quantity));
    }
}
