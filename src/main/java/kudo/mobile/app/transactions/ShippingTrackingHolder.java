/*
 * Shows the latest shipping status for an order and offers a button that opens delivery tracking.
 * The constructor finds the status, description and button views and wires the button's click.
 * bindDetails fills the status and a formatted description from the first history entry. It shows
 * the button only when the order has a usable receipt number, and hides the whole row when the
 * order has no shipping details.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.entity.shipping.ShippingDetails;
import kudo.mobile.app.entity.shipping.ShippingHistory;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;

public final class ShippingTrackingHolder extends OrderDetailViewHolder {

    TextView statusView;
    TextView descriptionView;
    TextView trackingButton;

    private final Navigator trackingHelper;
    /**
     * Resolves the date and time pattern strings used to format the history date.
     */
    private final ContextStringResolver resourceHelper;

    public ShippingTrackingHolder(Context context, DisplayOptions options, Order order,
                                  List<OrderItem> products, View view,
                                  Navigator trackingHelper,
                                  ContextStringResolver resourceHelper) {
        super(context, options, order, products, view);
        this.trackingHelper = trackingHelper;
        this.resourceHelper = resourceHelper;
        statusView = view.findViewById(AppResources.Id.shipping_status);
        descriptionView = view.findViewById(AppResources.Id.shipping_description);
        trackingButton = view.findViewById(AppResources.Id.shipping_track_button);

        // The method reference reads the holder's order field when the click happens, not when the
        // listener is set.
        trackingButton.setOnClickListener(this::onTrackingClicked);
    }

    private void onTrackingClicked(View view) {
        // Tracking opens the delivery tracking screen with the order's vendor id and order id.
        // Navigator has no (vendor id, order id) entry: its openCategoryById takes a category name.
        context.startActivity(new android.content.Intent(context,
                kudo.mobile.app.transactions.tracking.DeliveryTrackingActivity.class)
                .putExtra("vendor_id", order.getVendorId())
                .putExtra("order_id", order.getOrderId())
                .putExtra("accessed_from_track_button", true));
    }

    public void bindDetails() {
        ShippingDetails shippingDetails = order.getShippingDetails();

        if (shippingDetails != null) {
            // Only the first history entry is used. A null or empty list leaves the status and
            // description text untouched.
            List<ShippingHistory> history = order.getShippingDetails().getShippingHistory();

            if (history != null && !history.isEmpty()) {
                statusView.setText(history.get(0).getStatus());
                // The format takes four arguments: courier, receipt number, and the same history
                // date formatted twice, once with the date pattern and once with the time pattern.
                descriptionView.setText(context.getString(AppResources.StringIds.shipping_status_format,
                        order.getShippingDetails().getCourier(),
                        order.getShippingDetails().getOrderItemNoResi(),
                        DateUtils.formatDateWithPattern(context,
                                history.get(0).getDate(), resourceHelper.getString(AppResources.StringIds.shipping_date_pattern)),
                        DateUtils.formatDateWithPattern(context,
                                history.get(0).getDate(),
                                resourceHelper.getString(AppResources.StringIds.shipping_time_pattern))));
            }

            String resi = order.getShippingDetails().getOrderItemNoResi();
            // The button is hidden for null, empty, the literal " - ", or "NONE" in any case. For
            // example, "none" upper-cases to "NONE" and hides it, while "ABC123" shows it. The
            // null test comes first, so toUpperCase never runs on null.
            boolean hidden = resi == null || TextUtils.isEmpty(resi) ||
                    TextUtils.equals(resi, " - ") ||
                    TextUtils.equals(resi.toUpperCase(), "NONE");
            trackingButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        } else {
            // Without shipping details the entire item view is hidden.
            itemView.setVisibility(View.GONE);
        }
    }
}
