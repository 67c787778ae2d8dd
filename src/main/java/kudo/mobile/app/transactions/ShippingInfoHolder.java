/*
 * Binds an order's shipping details into five text views of an order detail row. The constructor
 * looks up the recipient, email, phone, courier and address views once. bindDetails then copies
 * the matching ShippingDetails fields into them on each call.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.shipping.ShippingDetails;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;

public final class ShippingInfoHolder extends OrderDetailViewHolder {

    private TextView recipientView;
    private TextView emailView;
    private TextView phoneView;
    private TextView courierView;
    private TextView addressView;

    public ShippingInfoHolder(Context context, DisplayOptions options, Order order, List<OrderItem> products,
                              View view) {
        super(context, options, order, products, view);
        recipientView = view.findViewById(AppResources.Id.shipping_recipient);
        emailView = view.findViewById(AppResources.Id.shipping_email);
        phoneView = view.findViewById(AppResources.Id.shipping_phone);
        // The courier goes into the view with the detail_name id and the address into
        // detail_address, the same ids TicketInfoHolder uses for name and address.
        courierView = view.findViewById(AppResources.Id.detail_name);
        addressView = view.findViewById(AppResources.Id.detail_address);
    }

    public void bindDetails() {
        // getShippingDetails() must not be null here, because its fields are read with no null
        // check, unlike ShippingTrackingHolder.
        ShippingDetails shippingDetails = order.getShippingDetails();

        recipientView.setText(shippingDetails.getRecipientName());
        emailView.setText(shippingDetails.getEmail());
        phoneView.setText(shippingDetails.getPhoneNumber());
        courierView.setText(shippingDetails.getCourier());
        addressView.setText(shippingDetails.getAddress());
    }
}
