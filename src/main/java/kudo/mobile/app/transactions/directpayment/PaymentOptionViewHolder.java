/*
 * Base holder for payment-option rows. It keeps the context, image options, PaymentOption and
 * Order it was given at creation as protected final fields, and subclasses such as BankViewHolder
 * read those fields in place of the adapter's state.
 */
package kudo.mobile.app.transactions.directpayment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;

public class PaymentOptionViewHolder extends RecyclerView.ViewHolder {

  protected final Context context;
  protected final DisplayOptions imageOptions;
  protected final PaymentOption paymentOption;
  protected final Order order;

  public PaymentOptionViewHolder(
      final Context context, final DisplayOptions imageOptions, final PaymentOption paymentOption,
      final Order order, final View itemView) {
    super(itemView);
    this.context = context;
    this.imageOptions = imageOptions;
    this.paymentOption = paymentOption;
    this.order = order;
  }

}
