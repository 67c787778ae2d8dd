/*
 * Fills a shipping status row in the order detail list from the order passed to the
 * OrderDetailViewHolder constructor. The constructor only finds the two text views.
 * bindShippingStatus must be called afterwards to set the message, the status-dependent background
 * and the latest shipping update, or to hide the row when the order has no shipping details.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.entity.shipping.ShippingHistory;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderStatusType;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;

public final class ShippingStatusViewHolder extends OrderDetailViewHolder {

  TextView messageText;
  TextView shippingText;

  public ShippingStatusViewHolder(Context context, DisplayOptions imageOptions, Order order,
      List<OrderItem> orderItems, View view) {
    super(context, imageOptions, order, orderItems, view);

    this.messageText = view.findViewById(AppResources.Id.shipping_status_message);
    this.shippingText = view.findViewById(AppResources.Id.shipping_status_date);
  }

  public final void bindShippingStatus() {
    if (order.getShippingDetails() != null) {
      messageText.setText(order.getEcommerceOrderMessage());
      itemView.setBackgroundResource(
          OrderStatusType.getEcommerceBackgroundStatusColor(order.getEcommerceOrderStatus()));

      // Only the first history entry is used: its date is formatted twice, with the date pattern
      // and the time pattern from string resources, and both results go into the update format
      // string. With a null or empty history the text is left as it was.
      final List<ShippingHistory> shippingHistoryList =
          order.getShippingDetails().getShippingHistory();
      if (shippingHistoryList != null && !shippingHistoryList.isEmpty()) {
        shippingText.setText(context.getString(AppResources.StringIds.shipping_update_format,
            DateUtils
                .formatDateWithPattern(context, shippingHistoryList.get(0).getDate(),
                    context.getString(AppResources.StringIds.shipping_date_pattern)), DateUtils
                .formatDateWithPattern(context, shippingHistoryList.get(0).getDate(),
                    context.getString(AppResources.StringIds.shipping_time_pattern))
        ));
      }
    } else {
      itemView.setVisibility(View.GONE);
    }
  }
}
