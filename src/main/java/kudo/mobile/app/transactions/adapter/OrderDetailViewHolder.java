/*
 * Base holder for every order detail row: it keeps the context, image options, order and shared
 * item list passed in by the adapter, for subclasses to read.
 */
package kudo.mobile.app.transactions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.transaction.Customer;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;

public class OrderDetailViewHolder extends RecyclerView.ViewHolder {

  protected final Context context;
  protected final DisplayOptions imageOptions;
  protected final List<OrderItem> orderItems;
  protected final Order order;
  protected final Customer customer;

  protected OrderDetailViewHolder(Context context, DisplayOptions imageOptions,
      Order order,
      List<OrderItem> orderItems, View itemView) {
    super(itemView);
    this.context = context;
    this.imageOptions = imageOptions;
    this.orderItems = orderItems;
    this.order = order;
    // The customer is read once here, so the order must be non-null.
    this.customer = this.order.getCustomer();
  }
}
