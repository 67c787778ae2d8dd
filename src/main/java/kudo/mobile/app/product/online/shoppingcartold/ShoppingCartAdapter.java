/*
 * Lists cart items in a RecyclerView, one row per CartItem, from a list the adapter keeps by
 * reference. Each row shows the name, unit price, image, quantity and commission. A row click
 * changes the quantity within the item's min and max and writes it to the database at once, opens
 * the product detail screen, or asks for confirmation before deleting. Deletion happens in
 * DeleteConfirmListener, which removes the database row and the list entry and then tells the
 * CartChangeListener, just as quantity clicks do.
 */
package kudo.mobile.app.product.online.shoppingcartold;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.util.CommissionViewHelper;

import org.parceler.Parcels;

public final class ShoppingCartAdapter extends RecyclerView.Adapter {

  private final Context context;
  /**
   * The caller's list itself, so removals made in DeleteConfirmListener also change it for the
   * caller.
   */
  private final List<CartItem> cartItems;
  private final CartChangeListener listener;
  private DisplayOptions imageOptions;
  private FragmentManager fragmentManager;

  /**
   * ShoppingCartActivityOld implements this. onQuantityChanged fires after every add or subtract
   * click, and onItemRemoved fires after a confirmed delete.
   */
  public interface CartChangeListener {
    void onQuantityChanged();

    void onItemRemoved(CartItem cartItem);
  }

  public ShoppingCartAdapter(Context context, FragmentManager fragmentManager,
      List<CartItem> cartItems, CartChangeListener listener) {
    this.context = context;
    this.fragmentManager = fragmentManager;
    this.cartItems = cartItems;
    this.listener = listener;

    // Images are cached in memory only and decoded as RGB_565, which takes half the memory per
    // pixel of ARGB_8888. The view is reset before loading so a recycled row does not show the
    // previous item's image.
    this.imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setCacheInMemory(true)
        .setScaleType(ImageScaleType.THUMBNAIL)
        .setLoadingResId(R.drawable.ic_placeholder_grey)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .build();
  }

  @Override public int getItemCount() {
    return cartItems.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CartItemViewHolder(
        LayoutInflater.from(context)
            .inflate(R.layout.list_item_cart_item_old, parent, false)
    );
  }

  /**
   * The cast holds because onCreateViewHolder only creates CartItemViewHolder.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CartItemViewHolder) holder).bind(cartItems.get(position));
  }

  /* package */final class CartItemViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    // region Members
    private final View itemView;
    /**
     * Kept as fields so that bind and onClick can show or hide the quantity buttons as limits are
     * reached.
     */
    private final View addButton;
    private final View subtractButton;

    TextView nameText;

    TextView priceText;

    ImageView imageView;

    TextView quantityText;

    TextView commissionText;
    // endregion

    /*package */ CartItemViewHolder(View view) {
      super(view);

      this.itemView = view;

      // initiate view holders
      nameText = (TextView) view.findViewById(R.id.item_cart_tv_item_name);
      priceText = (TextView) view.findViewById(R.id.item_cart_tv_price);
      imageView = (ImageView) view.findViewById(R.id.item_cart_iv_image);
      quantityText = (TextView) view.findViewById(R.id.item_cart_tv_quantity);
      commissionText = (TextView) view.findViewById(R.id.item_cart_tv_commission_details);

      view.findViewById(R.id.item_cart_btn_delete).setOnClickListener(this);
      addButton = view.findViewById(R.id.item_cart_iv_add_qty);
      addButton.setOnClickListener(this);
      subtractButton = view.findViewById(R.id.item_cart_iv_subs_qty);
      subtractButton.setOnClickListener(this);

      // The image and the info container both lead to the product-detail branch of onClick.
      view.findViewById(R.id.item_cart_iv_image).setOnClickListener(this);
      view.findViewById(R.id.item_cart_ll_info_container).setOnClickListener(this);
    }

    // region Packaged Methods
    /* package */final void bind(CartItem cartItem) {
      // bind views
      nameText.setText(cartItem.getItemName());
      priceText.setText(
          context.getString(R.string.price_per_unit_format,
              NumberFormatUtils.formatCurrency(cartItem.getItemPrice()))
      );
      ImageLoader.loadImage(cartItem.getItemImageUrl(), imageView,
          imageOptions);
      // bind quantity
      int quantity = cartItem.getQuantity();
      quantityText.setText(String.valueOf(quantity));

      // The buttons are hidden with INVISIBLE rather than GONE, so the row keeps its spacing. For
      // example, with min 1 and max 5, quantity 1 shows only add and quantity 5 shows only
      // subtract.
      if (quantity > cartItem.getMinQty()) {
        subtractButton.setVisibility(View.VISIBLE);
      } else {
        subtractButton.setVisibility(View.INVISIBLE);
      }

      if (quantity < cartItem.getMaxQty()) {
        addButton.setVisibility(View.VISIBLE);
      } else {
        addButton.setVisibility(View.INVISIBLE);
      }

      // The commission text is built by CommissionViewHelper from the item's commission amount and
      // the one_commission_only string.
      double commission = cartItem.getItemCommissionDetails();
      CommissionViewHelper.setCommissionDetailed(context, commissionText, commission,
          R.string.one_commission_only, false);
    }
    // endregion

    // region View.OnClickListener
    @Override
    public final void onClick(View v) {
      // The DAO is looked up on every click, before the position check, so it is available to the
      // update branch.
      RuntimeExceptionDao cartItemDao = KudoMobileApplication_.getInstance().getDatabaseHelper()
          .getRuntimeExceptionDao(CartItem.class);

      int position = getAdapterPosition();
      // NO_POSITION means the holder is not bound to an adapter position, for example while it is
      // being removed, so the click is dropped.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }

      CartItem cartItem = cartItems.get(position);

      switch (v.getId()) {
        case R.id.item_cart_btn_delete:
          ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstanceWithTheme(
              context.getString(R.string.shopping_cart),
              context.getResources()
                  .getString(R.string.shopping_cart_item_delete_action_confirmation_message),
              context.getResources()
                  .getString(R.string.kudo_tutorial_option_dialog_message_confirmation_ok),
              context.getResources()
                  .getString(R.string.kudo_tutorial_option_dialog_message_confirmation_no),
              R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
          // The position captured here is the one DeleteConfirmListener removes when the user
          // confirms.
          confirmDialog.setClickListener(new DeleteConfirmListener(cartItem, position));
          confirmDialog.show(fragmentManager, "cart_delete_confirmation_message");
          break;
        case R.id.item_cart_iv_add_qty:
        case R.id.item_cart_iv_subs_qty:
          // Update quantity in db and UI
          int quantity = cartItem.getQuantity();
          if (v.getId() == R.id.item_cart_iv_add_qty) {
            quantity++;
          } else {
            quantity--;
          }

          // A change is saved only while the new value stays within min and max inclusive. For
          // example, with max 5 an add at quantity 5 gives 6, which is not saved and leaves the
          // row as it was. The row is updated in place, not through notifyItemChanged.
          if (quantity >= cartItem.getMinQty() && quantity <= cartItem.getMaxQty()) {
            cartItem.setQuantity(quantity);
            cartItemDao.update(cartItem);

            quantityText.setText(String.valueOf(quantity));
            // Add is hidden exactly at the maximum, which matches the check in bind.
            if (quantity == cartItem.getMaxQty()) {
              addButton.setVisibility(View.INVISIBLE);
            } else {
              addButton.setVisibility(View.VISIBLE);
            }

            if (quantity > cartItem.getMinQty()) {
              subtractButton.setVisibility(View.VISIBLE);
            } else {
              subtractButton.setVisibility(View.INVISIBLE);
            }
          }

          // The listener is told even when the new value was out of range, so the activity reloads
          // after every add or subtract click.
          if (listener != null) {
            listener.onQuantityChanged();
          }
          break;

        case R.id.item_cart_iv_image:
        case R.id.item_cart_ll_info_container:
          // A minimal OnlineShopItem is built from cart data, and both the price and the original
          // price get the cart price.
          OnlineShopItem item = new OnlineShopItem();
          item.setId(cartItem.getItemId());
          item.setName(cartItem.getItemName());
          item.setPrice(cartItem.getItemPrice());
          item.setOriginalPrice(cartItem.getItemPrice());

          // CLEAR_TOP finishes any activities above an existing product-detail screen in the task
          // instead of stacking a new one on top.
          OnlineProductDetailActivity_.intent(context)
              .extra("onlineShop",
                  Parcels.wrap(item))
              .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
          break;
        default:
          // do nothing
      }
    }
    // endregion
  }

  /**
   * Holds the item and the adapter position captured when the delete dialog was opened.
   */
  private final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    CartItem cartItem;
    int position;

    DeleteConfirmListener(CartItem cartItem, int position) {
      this.cartItem = cartItem;
      this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      RuntimeExceptionDao cartItemDao = KudoMobileApplication_.getInstance().getDatabaseHelper()
          .getRuntimeExceptionDao(CartItem.class);
      // Only the positive button deletes; any other button leaves the database and the list
      // untouched.
      if (which == DialogInterface.BUTTON_POSITIVE) {
        // The database row is deleted by its reference id first, then the list entry is removed,
        // and notifyItemRemoved animates only that row out instead of rebinding every row.
        cartItemDao.deleteById(cartItem.getItemRefId());

        // remove from holder and adapter
        CartItem removedItem = cartItems.remove(position);
        ShoppingCartAdapter.this.notifyItemRemoved(position);

        if (listener != null) {
          // The listener receives the removed item, and the activity passes it on to
          // presenter.onDeleteItem.
          listener.onItemRemoved(removedItem);
        }
      }
    }
  }
}
