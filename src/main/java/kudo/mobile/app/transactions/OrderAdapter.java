/*
 * Shows a list of orders in a RecyclerView, one card per order, and forwards taps to an
 * OnOrderActionListener. onCreateViewHolder inflates the card and builds an OrderViewHolder, which
 * looks up its views and records their layout text colours once. onBindViewHolder then fills that
 * holder from the order at its position: it greys the text for hidden orders, adds a date header
 * at each change of day and tints the card when every item is out of stock. The holder stores its
 * bound position so its click handlers can fetch the same order from the shared list, and
 * clearOrders and removeOrder change that list and rebind every row.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;

public final class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;
  /**
   * Holds the caller's list reference rather than a copy, so changes made through either reference
   * show up here; rows read it by index both on bind and on click.
   */
  private List<Order> orders;
  private OnOrderActionListener listener;
  private DisplayOptions imageOptions;
  /** The second button's label; 0 keeps the layout's ("Hapus"). */
  private int secondaryLabel;

  public OrderAdapter(Context context, List<Order> orders, OnOrderActionListener listener) {
    this.context = context;
    this.orders = orders;
    this.listener = listener;
    // Shared by every row: the view is reset before each load so a recycled row does not keep the
    // previous order's picture, nothing is cached on disk, the placeholder drawable covers a
    // missing image, and RGB_565 bitmaps carry no alpha at two bytes per pixel.
    this.imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
        .setCacheOnDisk(false)
        .setEmptyResId(AppResources.DrawableIds.image_placeholder)
        .setScaleType(ImageScaleType.THUMBNAIL)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .build();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(AppResources.Layout2.order_list_item, parent, false);
    return new OrderViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final OrderViewHolder viewHolder = (OrderViewHolder) holder;
    // Recorded so onClick and onSecondaryClick can find this row's order later; it is refreshed on
    // every bind, including the full rebinds after clearOrders or removeOrder.
    viewHolder.position = position;

    Order order = orders.get(position);
    viewHolder.referenceText.setText(
        String.format(context.getString(AppResources.StringIds.order_reference_format),
            order.getReference()));
    viewHolder.totalPaidText.setText(
        NumberFormatUtils.formatCurrency(order.getTotalPaidDetail())
    );

    // The same creation time is formatted twice, once as day, short month and year and once as
    // 24-hour hours and minutes.
    String orderDate = DateUtils.formatDateWithPattern(context, order.getCreatedAt(),
        "dd MMM yyyy");
    String orderTime =
        DateUtils.formatDateWithPattern(context, order.getCreatedAt(), "HH:mm");
    viewHolder.dateText.setText(orderDate);
    viewHolder.timeText.setText(orderTime);
    viewHolder.customerInfoText.setText(order.getCustomerInfo());

    // Image, item name and text colours come from the first item only, and are set only when the
    // order has at least one item.
    if (order.getOrderItems() != null && !order.getOrderItems().isEmpty()) {
      OrderItem firstItem = order.getOrderItems().get(0);
      ImageLoader.loadImage(firstItem.getItemImage(), viewHolder.itemImage, imageOptions);
      viewHolder.itemNameText.setText(firstItem.getItemName());
      // The hidden colour applies when either the order or its first item is flagged; otherwise
      // the colours recorded by the holder are put back, which a recycled row needs after it has
      // shown a hidden order.
      if ((order.isvHide() || order.getOrderItems().get(0).isItemHide())) {
        viewHolder.referenceText.setTextColor(
            ContextCompat.getColor(context, AppResources.ColorResources.hidden_order_text));
        viewHolder.itemNameText.setTextColor(
            ContextCompat.getColor(context, AppResources.ColorResources.hidden_order_text));
        viewHolder.customerInfoText.setTextColor(
            ContextCompat.getColor(context, AppResources.ColorResources.hidden_order_text));
        viewHolder.totalPaidText.setTextColor(
            ContextCompat.getColor(context, AppResources.ColorResources.hidden_order_text));
        viewHolder.dateText.setTextColor(
            ContextCompat.getColor(context, AppResources.ColorResources.hidden_order_text));
        viewHolder.timeText.setTextColor(
            ContextCompat.getColor(context, AppResources.ColorResources.hidden_order_text));
      } else {
        viewHolder.referenceText.setTextColor(viewHolder.referenceColors);
        viewHolder.itemNameText.setTextColor(viewHolder.itemNameColors);
        viewHolder.customerInfoText.setTextColor(viewHolder.customerInfoColors);
        viewHolder.totalPaidText.setTextColor(viewHolder.totalPaidColors);
        viewHolder.dateText.setTextColor(viewHolder.dateColors);
        viewHolder.timeText.setTextColor(viewHolder.timeColors);
      }
    }

    // A header appears on the first row and wherever the day differs from the previous row: for
    // rows 0, 1 and 2 created on days A, A and B, headers show on rows 0 and 2 only. Position 0 is
    // tested first, so orders.get(-1) is never reached.
    final boolean isSameDay = position != 0 && DateUtils
        .isSameDay(order.getCreatedAt(), orders.get(position - 1).getCreatedAt());
    if (isSameDay) {
      viewHolder.dateHeaderText.setVisibility(View.GONE);
    } else {
      String date = DateUtils.formatDate(context, order.getCreatedAt());
      viewHolder.dateHeaderText.setVisibility(View.VISIBLE);
      viewHolder.dateHeaderText.setText(date);
    }
    final List<OrderItem> orderItems = order.getOrderItems();
    if (orderItems != null) {
      int orderItemsSize = orderItems.size();
      // Counts the out-of-stock items. The card gets the out-of-stock background only when that
      // count equals the list size, so an empty item list (0 of 0) gets it too, while 2 of 3 out
      // of stock leaves it white.
      int outOfStock = 0;

      for (OrderItem orderItem : orderItems) {
        if (orderItem.isOutOfStock()) {
          outOfStock++;
        }

      }
      if (orderItemsSize == outOfStock) {
        viewHolder.cardView.setCardBackgroundColor(
            ContextCompat.getColor(context, AppResources.ColorResources.out_of_stock_background));
      } else {
        viewHolder.cardView.setCardBackgroundColor(Color.WHITE);
      }
    }
  }

  /**
   * The label is read in the OrderViewHolder constructor, so it must be set before rows are
   * created; holders built earlier keep their current text.
   */
  public final void setSecondaryLabel(int secondaryLabel) {
    this.secondaryLabel = secondaryLabel;
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  /**
   * Locks on the list object while it clears the list and notifies the adapter, after which every
   * row is dropped.
   */
  public final void clearOrders() {
    synchronized (orders) {
      orders.clear();
      notifyDataSetChanged();
    }
  }

  /**
   * List.remove(Object) drops the first element equal to order, and nothing if none matches; the
   * whole list is then rebound so the stored positions match the shifted indices.
   */
  public final void removeOrder(Order order) {
    orders.remove(order);
    notifyDataSetChanged();
  }

  /**
   * Holds one card's views and their starting text colours. Taps on the whole card and on the
   * primary button both go to onClick, and the secondary button goes to onSecondaryClick.
   */
  final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView itemImage;
    TextView dateHeaderText;
    TextView referenceText;
    TextView itemNameText;
    TextView customerInfoText;
    TextView totalPaidText;
    TextView dateText;
    TextView timeText;
    CardView cardView;
    ColorStateList referenceColors;
    ColorStateList itemNameColors;
    ColorStateList customerInfoColors;
    ColorStateList totalPaidColors;
    ColorStateList dateColors;
    ColorStateList timeColors;
    int position;
    Button primaryButton;
    Button secondaryButton;

    OrderViewHolder(View itemView) {
      super(itemView);
      itemView.setClickable(true);
      itemView.setOnClickListener(this);

      itemImage = itemView.findViewById(AppResources.Id.order_item_image);
      referenceText = itemView.findViewById(AppResources.Id.order_reference);
      itemNameText = itemView.findViewById(AppResources.Id.order_item_name);
      customerInfoText = itemView.findViewById(AppResources.Id.order_customer_info);
      totalPaidText = itemView.findViewById(AppResources.Id.order_total_paid);
      dateText = itemView.findViewById(AppResources.Id.order_date);
      timeText = itemView.findViewById(AppResources.Id.order_time);
      dateHeaderText = itemView.findViewById(AppResources.Id.order_date_header);
      cardView = itemView.findViewById(AppResources.Id.order_card);
      // Captured from the freshly inflated layout before any bind changes them, giving
      // onBindViewHolder the values to restore for orders that are not hidden.
      referenceColors = referenceText.getTextColors();
      itemNameColors = itemNameText.getTextColors();
      customerInfoColors = customerInfoText.getTextColors();
      totalPaidColors = totalPaidText.getTextColors();
      dateColors = dateText.getTextColors();
      timeColors = timeText.getTextColors();

      primaryButton = itemView.findViewById(AppResources.Id.order_primary_button);
      secondaryButton = itemView.findViewById(AppResources.Id.order_secondary_button);
      // Read from the enclosing adapter once, when the holder is built, and not again at bind
      // time.
      if (secondaryLabel != 0) {
        secondaryButton.setText(secondaryLabel);
      }
      primaryButton.setOnClickListener(this);
      secondaryButton.setOnClickListener(v -> onSecondaryClick(v));
    }

    @Override
    public final void onClick(View v) {
      // Looks the order up by the position stored at the last bind; with no listener set, the tap
      // is ignored.
      Order order = orders.get(position);
      if (listener != null) {
        listener.onPrimaryAction(order);
      }
    }

    private void onSecondaryClick(View v) {
      Order order = orders.get(position);
      if (listener != null) {
        listener.onSecondaryAction(order);
      }
    }
  }

  public interface OnOrderActionListener {

    void onPrimaryAction(Order order);

    void onSecondaryAction(Order order);
  }
}
