/*
 * Fills the header row with the shipping service, a courier line and the shipping code from one
 * delivery detail. The courier line joins the courier name with a phone number split into blocks
 * of four characters. The courier line and the shipping code each go through a localized string
 * template.
 */
package kudo.mobile.app.transactions.tracking;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;
import kudo.mobile.app.util.ResourceArrays;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView serviceNameView;
    private TextView courierNameView;
    private TextView shippingCodeView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.serviceNameView = itemView.findViewById(R.id.tv_delivery_tracking_header_service_name);
        this.courierNameView = itemView.findViewById(R.id.tv_delivery_tracking_header_courier_name);
        this.shippingCodeView = itemView.findViewById(
                R.id.tv_delivery_tracking_header_shipping_code);
    }

    public final void bind(TransactionDeliveryDetail deliveryDetail) {
        serviceNameView.setText(deliveryDetail.getShippingService());

        String shippingCourierName = deliveryDetail.getShippingCourierName();
        String courierPhone = deliveryDetail.getShippingCourierPhoneNumber();
        // Starts empty so the template still gets a value when both parts are missing. The phone
        // part is added with its leading comma even when there is no name, so an empty name with
        // phone 12345678 gives ", 1234 5678".
        String courierText = "";

        if (!TextUtils.isEmpty(shippingCourierName)) {
            courierText += shippingCourierName;
        }

        if (!TextUtils.isEmpty(courierPhone)) {
            courierText += ", " + formatPhoneNumber(courierPhone);
        }

        courierNameView.setText(ResourceArrays.getString(R.string.transaction_delivery_courier_name, courierText));
        shippingCodeView.setText(ResourceArrays.getString(R.string.transaction_delivery_shipping_code,
                deliveryDetail.getShippingCode()));
    }

    private static String formatPhoneNumber(final String number) {
        final int delimiterSize = 4;
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < number.length(); index++) {
            // A space goes before every fourth character except the first, so 123456789 becomes
            // 1234 5678 9.
            if (index != 0 && index % delimiterSize == 0) {
                builder.append(' ');
            }
            builder.append(number.charAt(index));
        }
        return builder.toString();
    }
}
