/*
 * Shows the cart entries in a RecyclerView, one row per entry, with position, name, price,
 * thumbnail, quantity steppers and either a wholesale discount line or commission details. The
 * adapter keeps the very list object the caller passes in, so deletions made here also change the
 * caller's list. Quantity taps are checked against each entry's min and max, written straight to
 * the cart DAO that OrderView supplies, and then reported through Listener.onCartChanged. A delete
 * goes through a confirmation dialog whose positive button removes the database row and the list
 * entry and then calls Listener.onItemRemoved. Tapping the thumbnail or the detail button builds
 * an OnlineShopItem and hands it to the Navigator.
 */
package kudo.mobile.app.checkout;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartItemViewHolder> {
    private FragmentManager fragmentManager;
    /**
     * Supplies the cart DAO used for updates and deletes, and renders commission details into a
     * row's discount text.
     */
    private final OrderView dbHelper;
    /**
     * Built once in the constructor and shared by every row.
     */
    private DisplayOptions imageOptions;
    /**
     * The caller's own list, not a copy, so the removal in DeleteConfirmListener is visible to the
     * caller as well.
     */
    private final List<CartItem> items;
    /**
     * May be null; each call site checks it before use.
     */
    private final Listener listener;
    private final Navigator productNavigator;

    public CartAdapter(
            Context context,
            List<CartItem> items,
            FragmentManager fragmentManager,
            Listener listener,
            Navigator navigator,
            OrderView helper) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        this.listener = listener;
        // Images are cached in memory only, decoded as RGB_565, and show the placeholder while
        // they load. Resetting the view first keeps a recycled row from showing the previous
        // entry's image until the new one arrives.
        this.imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.STANDARD)
                .setLoadingResId(AppResources.DrawableIds.imagePlaceholder)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.productNavigator = navigator;
        this.dbHelper = helper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(context)
                .inflate(AppResources.Layout2.itemCart, parent, false);
        return new CartItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        holder.bindItem(position);
    }

    /**
     * Looks up its views once, registers itself as the click listener for the stepper, delete,
     * detail and thumbnail views, and then dispatches each click by view id in onClick.
     */
    final class CartItemViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView indexText;
        TextView nameText;
        TextView priceText;
        ImageView thumbnail;
        TextView quantityText;
        TextView wholesaleText;
        TextView discountText;
        private final View increaseButton;
        private final View decreaseButton;

        CartItemViewHolder(View full) {
            super(full);

            wholesaleText = (TextView) full.findViewById(AppResources.Id.cartItemWholesale);
            indexText = (TextView) full.findViewById(AppResources.Id.cartItemIndex);
            nameText = (TextView) full.findViewById(AppResources.Id.cartItemName);
            priceText = (TextView) full.findViewById(AppResources.Id.cartItemPrice);
            thumbnail = (ImageView) full.findViewById(AppResources.Id.cartItemImage);
            quantityText = (TextView) full.findViewById(AppResources.Id.cartItemQuantity);
            discountText = (TextView) full.findViewById(AppResources.Id.cartItemDiscount);
            View deleteButton = full.findViewById(AppResources.Id.cartItemDelete);
            deleteButton.setOnClickListener(this);
            increaseButton = full.findViewById(AppResources.Id.cartItemIncrease);
            increaseButton.setOnClickListener(this);
            decreaseButton = full.findViewById(AppResources.Id.cartItemDecrease);
            decreaseButton.setOnClickListener(this);
            View thumbnailView = full.findViewById(AppResources.Id.cartItemImageContainer);
            thumbnailView.setOnClickListener(this);
            View updateButton = full.findViewById(AppResources.Id.cartItemDetailButton);
            updateButton.setOnClickListener(this);
            // The optional section and the delete button are hidden for every row as soon as it is
            // created.
            full.findViewById(AppResources.Id.cartItemOptionalSection).setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        /**
         * The index text is one-based, so position 0 in a three-item list is formatted with 1 and
         * 3.
         */
        final void bindItem(int index) {
            CartItem cartItem = items.get(index);
            indexText.setText(context.getString(AppResources.StringIds.cartItemIndexFormat,
                    index + 1, items.size()));
            nameText.setText(items.get(index).getItemName());
            String itemPrice = NumberFormatUtils.formatCurrency(cartItem.getItemPrice());
            priceText.setText(context.getString(AppResources.StringIds.priceFormat,
                    itemPrice));
            ImageLoader.loadImage(
                    cartItem.getItemImageUrl(),
                    thumbnail,
                    imageOptions);
            int quantity = cartItem.getQuantity();
            quantityText.setText(String.valueOf(quantity));
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            // For example, with min 1 and quantity 1 the decrease button is hidden, and it shows
            // again once the quantity reaches 2.
            if (quantity > cartItem.getMinQty()) {
                decreaseButton.setVisibility(View.VISIBLE);
            } else {
                decreaseButton.setVisibility(View.INVISIBLE);
            }

            if (quantity < cartItem.getMaxQty()) {
                increaseButton.setVisibility(View.VISIBLE);
            } else {
                increaseButton.setVisibility(View.INVISIBLE);
            }

            // The wholesale branch needs both the wholesale state and a nonzero wholesale value.
            // The discount shown is originalPrice minus itemPrice: for example, 10000 and 8000
            // display as the formatted 2000.
            if (cartItem.isWholesaleState() && cartItem.getWholesale() != 0) {
                String wholesaleQuantityText = context.getString(AppResources.StringIds.wholesaleQuantityFormat, cartItem.getQuantity());
                wholesaleText.setText(wholesaleQuantityText);

                String price = NumberFormatUtils.formatCurrency(cartItem.getOriginalPrice() - cartItem.getItemPrice());
                String discountString = context.getString(AppResources.StringIds.wholesaleDiscountFormat,
                        price);
                discountText.setText(discountString);
            } else {
                // The wholesale text is cleared so a recycled row does not keep the previous
                // entry's text, and OrderView fills discountText with the commission details
                // instead.
                wholesaleText.setText("");
                dbHelper.showDiscountedPrice(context, discountText, cartItem.getCommissionDetails(), AppResources.StringIds.commissionLabel);
            }
        }

        @Override
        public final void onClick(View v) {
            RuntimeExceptionDao<CartItem, String> dao = dbHelper.getCartItemDao();

            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to an adapter
            // position. Returning early keeps items.get from receiving an invalid index.
            int position = getAdapterPosition();
            if (position == -1) {
                return;
            }
            final CartItem item = items.get(position);

            int viewId = v.getId();
            if (viewId == AppResources.Id.cartItemDelete) {
                SimpleDialog dialog = SimpleDialog.newInstance(
                        context.getString(AppResources.StringIds.deleteConfirmTitle),
                        context.getResources().getString(AppResources.StringIds.deleteConfirmMessage),
                        context.getResources().getString(AppResources.StringIds.deleteConfirmPositive),
                        context.getResources().getString(AppResources.StringIds.deleteConfirmNegative),
                        AppResources.StyleResources.dialogTheme);
                // The listener captures the entry and its position as they were at the time of the
                // click.
                dialog.setListener(new DeleteConfirmListener(item, position));
                dialog.show(fragmentManager, "cart_delete_confirmation_message");
            } else if (viewId == AppResources.Id.cartItemIncrease || viewId == AppResources.Id.cartItemDecrease) {
                // The quantity is stepped by one and then range-checked. For example, with max 5
                // and quantity 5, an increase gives 6, which fails the check, so nothing is stored
                // or redrawn.
                int quantity = item.getQuantity();
                if (v.getId() == AppResources.Id.cartItemIncrease) {
                    quantity += 1;
                } else {
                    quantity -= 1;
                }

                boolean validate = quantity >= item.getMinQty() && quantity <= item.getMaxQty();

                if (validate) {
                    // Only a quantity that passes the check is persisted through the DAO and
                    // shown. The button visibility is then recomputed with the same min and max
                    // bounds that bindItem uses.
                    item.setQuantity(quantity);
                    dao.update(item);
                    quantityText.setText(String.valueOf(quantity));

                    if (quantity == item.getMaxQty()) {
                        increaseButton.setVisibility(View.INVISIBLE);
                    } else {
                        increaseButton.setVisibility(View.VISIBLE);
                    }

                    if (quantity > item.getMinQty()) {
                        decreaseButton.setVisibility(View.VISIBLE);
                    } else {
                        decreaseButton.setVisibility(View.INVISIBLE);
                    }
                }

                // Runs after every stepper tap, including one whose new quantity was rejected.
                if (listener != null) {
                    listener.onCartChanged();
                }
            } else if (viewId == AppResources.Id.cartItemDetailButton
                    || viewId == AppResources.Id.cartItemImageContainer) {
                // Only the id, name and price are carried over, and the cart price fills both the
                // price and the original price.
                OnlineShopItem shopItem = new OnlineShopItem();
                shopItem.setId(item.getItemId());
                shopItem.setName(item.getItemName());
                shopItem.setPrice(item.getItemPrice());
                shopItem.setOriginalPrice(item.getItemPrice());
                productNavigator.openShopItemOptional(context, shopItem, item.isWholesaleState());
            }
        }
    }
    
    /**
     * onItemRemoved receives the entry after it has left both the database and the list.
     * onCartChanged follows each quantity tap.
     */
    public interface Listener {

        void onItemRemoved(CartItem item);

        void onCartChanged();
    }

    /**
     * Used for inflating rows, for resolving every string and for navigation.
     */
    private final Context context;

    /**
     * Performs the delete once the user confirms it, using the entry and position captured when
     * the delete view was clicked.
     */
    private final class DeleteConfirmListener implements DialogInterface.OnClickListener {
        CartItem item;
        int position;

        DeleteConfirmListener(CartItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            RuntimeExceptionDao<CartItem, String> dao = dbHelper.getCartItemDao();

            // -1 is DialogInterface.BUTTON_POSITIVE, so any other button leaves the cart
            // unchanged.
            if (which == -1) {
                // The row is deleted by its ref id and the entry is removed from the list.
                // notifyItemRemoved then lets RecyclerView animate just that row instead of
                // rebinding every row.
                dao.deleteById(item.getItemRefId());
                CartItem removeItem = items.remove(position);
                notifyItemRemoved(position);
                if (listener != null) {
                    listener.onItemRemoved(removeItem);
                }
            }
        }
    }
}
