/*
 * Binds the header of a pending order: a payment-type label, its colour and icon, the order
 * reference, and the creation date and time. The showCard flag only ever makes the payment card
 * visible. An unrecognised payment type hides it.
 */
package kudo.mobile.app.transactions.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;

final class PendingPaymentHolder extends OrderDetailViewHolder {

    private TextView referenceText;
    private TextView dateText;
    private TextView paymentTypeText;
    private ImageView paymentIcon;
    private CardView cardView;

    /**
     * Only switches the card to VISIBLE. When false, bind leaves the card's visibility as the
     * layout or an earlier bind set it.
     */
    private boolean showCard;

    PendingPaymentHolder(final Context context, final DisplayOptions displayOptions,
                         final Order order, final List<OrderItem> orderItems, final View itemView,
                         final boolean showCard) {
        super(context, displayOptions, order, orderItems, itemView);
        referenceText = itemView.findViewById(AppResources.Id.order_reference_text);
        dateText = itemView.findViewById(AppResources.Id.order_date_text);
        paymentTypeText = itemView.findViewById(AppResources.Id.pending_payment_type_text);
        paymentIcon = itemView.findViewById(AppResources.Id.pending_payment_type_icon);
        cardView = itemView.findViewById(AppResources.Id.pending_payment_card);
        this.showCard = showCard;
    }

    final void bind() {

        if (showCard) {
            cardView.setVisibility(View.VISIBLE);
        }

        // Type 1 maps to the wallet resources, 2 to direct payment and 6 to OVO. Any other value,
        // for example 3, reaches the default branch and hides the card even when showCard is true,
        // because that branch runs after the visibility check.
        final int paymentType = order.getOrderPaymentType();
        switch (paymentType) {
            case 1:
                paymentTypeText
                        .setText(context.getResources().getString(AppResources.StringIds.payment_type_wallet));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));

                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_wallet);
                break;
            case 2:
                paymentTypeText
                        .setText(
                                context.getResources().getString(AppResources.StringIds.payment_type_direct_payment));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));

                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_direct);
                break;
            case 6:
                paymentTypeText.setText(context.getResources().getString(
                        AppResources.StringIds.payment_type_ovo));
                paymentTypeText.setTextColor(
                        ContextCompat.getColor(context, AppResources.ColorResources.payment_type_text));

                paymentIcon.setImageResource(AppResources.DrawableIds.ic_payment_ovo);
                break;
            default:
                // In this branch the label and icon are left untouched, since the whole card is
                // gone.
                cardView.setVisibility(View.GONE);
                break;
        }

        // The order reference is inserted as the single argument of order_reference_format.
        referenceText
                .setText(context.getString(AppResources.StringIds.order_reference_format, order.getReference()));
        // createdAt is formatted twice, once with the date pattern and once with the time pattern.
        // The two strings are passed in that order as the arguments of pending_order_date_format.
        dateText.setText(context.getString(AppResources.StringIds.pending_order_date_format,
                DateUtils.formatDateWithPattern(context, order.getCreatedAt(),
                        context.getString(AppResources.StringIds.date_pattern)),
                DateUtils.formatDateWithPattern(context, order.getCreatedAt(),
                        context.getString(AppResources.StringIds.time_pattern))));

    }
}
