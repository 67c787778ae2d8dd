/*
 * Fills a contact section of an order detail row from either shipping details or ticket details.
 * bindDetails prefers shipping details: it shows the first item's vendor and seller names and the
 * shipping recipient, email, phone and address under the shipping contact title. Without shipping
 * details it falls back to the first ticket's body, scanning key/value descriptions for name,
 * phone and email. Both paths end in bindContact, which hides each view whose value is empty and
 * sets the rest.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.shipping.ShippingDetails;
import kudo.mobile.app.entity.ticket.detail.BodyDetail;
import kudo.mobile.app.entity.ticket.detail.DetailTicket;
import kudo.mobile.app.entity.ticket.detail.StandardDetailDescription;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;

public final class TicketInfoHolder extends OrderDetailViewHolder {

    private TextView headerView;
    private TextView nameView;
    private TextView emailView;
    private TextView phoneView;
    private TextView addressView;
    private TextView vendorNameView;
    private TextView sellerNameView;

    /**
     * These are fields, not locals, so they keep values from an earlier bindDetails call on this
     * holder when a later ticket lacks that key.
     */
    private String recipientName;
    private String recipientEmail;
    private String recipientPhone;

    public TicketInfoHolder(Context context, DisplayOptions options, Order order,
                            List<OrderItem> products, View view) {
        super(context, options, order, products, view);
        headerView = view.findViewById(AppResources.Id.contact_header);
        nameView = view.findViewById(AppResources.Id.detail_name);
        emailView = view.findViewById(AppResources.Id.contact_email);
        phoneView = view.findViewById(AppResources.Id.contact_phone);
        addressView = view.findViewById(AppResources.Id.detail_address);
        vendorNameView = view.findViewById(AppResources.Id.vendor_name);
        sellerNameView = view.findViewById(AppResources.Id.seller_name);
    }

    public void bindDetails() {
        ShippingDetails shippingDetails = order.getShippingDetails();
        List<DetailTicket> detailTickets = order.getDetailTicket();

        if (shippingDetails != null) {
            // Vendor and seller come only from the first order item. A null sellerInfo becomes an
            // empty string, so the seller view hides.
            if (orderItems != null && orderItems.size() > 0) {
                String vendorName = orderItems.get(0).getItemVendorName();
                String sellerName = orderItems.get(0).getSellerInfo() == null
                                ? ""
                                : orderItems.get(0).getSellerInfo().getName();

                if (TextUtils.isEmpty(vendorName)) {
                    vendorNameView.setVisibility(View.GONE);
                } else {
                    vendorNameView.setVisibility(View.VISIBLE);
                    vendorNameView.setText(vendorName);
                }

                if (TextUtils.isEmpty(sellerName)) {
                    sellerNameView.setVisibility(View.GONE);
                } else {
                    sellerNameView.setVisibility(View.VISIBLE);
                    sellerNameView.setText(sellerName);
                }
            }

            headerView.setText(context.getString(AppResources.StringIds.shipping_contact_title));
            bindContact(shippingDetails.getRecipientName(), shippingDetails.getEmail(), shippingDetails
                    .getPhoneNumber(), shippingDetails.getAddress());
        } else if (detailTickets != null && !detailTickets.isEmpty()) {
            // If there are neither shipping details nor tickets, nothing is bound and every view
            // keeps its previous state.
            headerView.setText(context.getString(AppResources.StringIds.ticket_contact_title));

            boolean isContact = false;
            List<BodyDetail> listBody = detailTickets.get(0).getBodyDetails();
            // Every body section of the first ticket is scanned. When a key repeats, the last
            // match wins: two "email" entries leave the second value.
            for (int i = 0; i < listBody.size(); i++) {
                List<StandardDetailDescription> listDescription =
                        listBody.get(i).getDescription();

                for (int j = 0; j < listDescription.size(); j++) {
                    StandardDetailDescription description = listDescription.get(j);
                    // Keys match case-insensitively against "nama", "no hp" and "email", and other
                    // keys are ignored. getKey() must be non-null, or equalsIgnoreCase throws.
                    if (description.getKey().equalsIgnoreCase("nama")) {
                        recipientName = description.getValue();
                        isContact = true;
                    } else if (description.getKey().equalsIgnoreCase("no hp")) {
                        recipientPhone = description.getValue();
                        isContact = true;
                    } else if (description.getKey().equalsIgnoreCase("email")) {
                        recipientEmail = description.getValue();
                        isContact = true;
                    }
                }
            }

            // isContact only records that some key matched. A ticket with only "email" binds that
            // email and hides name and phone, unless those fields hold values from an earlier
            // bind. Address is always null on this path, so the address view hides.
            if (isContact) {
                bindContact(recipientName, recipientEmail, recipientPhone, null);
            } else {
                // With no matching key, all four views are hidden.
                bindContact(null, null, null, null);
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Each view is hidden for either, and otherwise
     * made visible before its text is set, which undoes a hide from an earlier bind.
     */
    private void bindContact(final String name, final String email, final String phone,
                             final String address) {
        if (TextUtils.isEmpty(name)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        }

        if (TextUtils.isEmpty(email)) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setVisibility(View.VISIBLE);
            emailView.setText(email);
        }

        if (TextUtils.isEmpty(phone)) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(phone);
        }

        if (TextUtils.isEmpty(address)) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(address);
        }
    }
}
