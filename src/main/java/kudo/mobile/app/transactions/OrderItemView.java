/*
 * Binds one order item row by its position: name, image, unit price, quantity, buyer notes, and a
 * tap that opens the linked shop item through the Navigator. Items come from the order list held
 * by the superclass. The views are looked up once in the constructor and filled again on each
 * bindItem call.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;

public final class OrderItemView extends OrderDetailViewHolder {

  /**
   * Receives the shop item to open when a linked row is tapped.
   */
  private final Navigator shopItemListener;
  private TextView quantityText;
  private ImageView itemImage;
  private TextView itemNameText;
  private TextView priceText;
  private TextView notesText;
  private View shopItemRow;
  private View shopItemIcon;

  public OrderItemView(Context context, DisplayOptions imageOptions, Order order, List<OrderItem> orderItems, View rootView, Navigator shopItemListener) {
    super(context, imageOptions, order, orderItems, rootView);
    this.shopItemListener = shopItemListener;
    quantityText = rootView.findViewById(AppResources.Id.orderItemQuantity);
    itemImage = rootView.findViewById(AppResources.Id.orderItemImage);
    itemNameText = rootView.findViewById(AppResources.Id.orderItemName);
    priceText = rootView.findViewById(AppResources.Id.orderItemPrice);
    notesText = rootView.findViewById(AppResources.Id.orderItemNotes);
    shopItemRow = rootView.findViewById(AppResources.Id.orderItemShopRow);
    shopItemIcon = rootView.findViewById(AppResources.Id.orderItemShopIcon);
  }

  public void bindItem(final int position) {
    // position must be a valid index into orderItems.
    final OrderItem orderItem = orderItems.get(position);
    itemNameText.setText(orderItem.getItemName());
    ImageLoader.loadImage(orderItem.getItemImage(), itemImage, imageOptions);
    String price = CommonFormatUtils.formatCurrency(orderItem.getPrice());
    // Wholesale types 3 and 1 are priced per piece.
    if (orderItem.getWholesale() == 3 || orderItem.getWholesale() == 1) {
      price = "@ " + price + "/pc";
    } else {
      price = "@" + price;
    }
    priceText.setText(price);
    // The quantity is filled into a format string resource.
    quantityText.setText(context.getString(AppResources.StringIds.itemQuantityFormat, orderItem.getQuantity()));

    String notes = orderItems.get(position).getOrderItemBuyerNotes();
    // Null or empty notes show a dash placeholder instead.
    if (TextUtils.isEmpty(notes)) {
      notesText.setText(" - ");
    } else {
      notesText.setText(notes);
    }
    // Shop item id 0 makes the row unclickable and hides the icon. A listener set by an earlier
    // bind stays attached, and only the clickable flag changes.
    if (orderItem.getShopItemId() == 0) {
      shopItemRow.setClickable(false);
      shopItemIcon.setVisibility(View.GONE);
    } else {
      shopItemRow.setClickable(true);
      shopItemIcon.setVisibility(View.VISIBLE);
      shopItemRow.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Only id, name and price are copied into the shop item passed on. orderItem is final,
          // so the listener keeps the item from this bind.
          OnlineShopItem shopItem = new OnlineShopItem();
          shopItem.setId(orderItem.getShopItemId());
          shopItem.setName(orderItem.getItemName());
          shopItem.setPrice(orderItem.getPrice());
          shopItemListener.openShopItemAlt(context, shopItem);
        }
      });
    }
  }
}
