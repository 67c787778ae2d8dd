/*
 * Binds one item of an order into a detail card and picks which sections to show from the order's
 * product type: ticket, online, generic or custom utility, remittance or simple. The constructor
 * looks up every view once. Each call to bind then fills them for one item index, reading parsed
 * ticket details, shipping, bill and bank transfer data from the order and its items. The expanded
 * flag set in bind, flipped by the expand button and read by setTotal is the state those methods
 * share, so setTotal only reflects the latest bind or click. Toggling the details posts an event
 * on the default EventBus, and so can a utility token.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.shipping.ShippingDetails;
import kudo.mobile.app.entity.ticket.detail.BodyDetail;
import kudo.mobile.app.entity.ticket.detail.DetailTicket;
import kudo.mobile.app.entity.ticket.detail.StandardDetailDescription;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderItemBillCustomInfo;
import kudo.mobile.app.entity.transaction.OrderProductType;
import kudo.mobile.app.event.CountLimitConfig;
import kudo.mobile.app.event.IntHolder;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;
import kudo.mobile.app.ui.CircleRippleEffect;

/**
 * View holder for one order item row; the context, imageOptions, order and orderItems fields it
 * reads come from the parent, and every view field is filled once in the constructor.
 */
public final class OrderItemViewHolder extends OrderDetailViewHolder {
    /**
     * Whether the details section is open; set by bind, flipped by the expand button, forced true
     * for simple orders, and read by setTotal and updateExpandButton.
     */
    private boolean expanded;
    /**
     * The bound index plus the range passed to bind, sent with the toggle event; index 2 with
     * range 3 gives 5.
     */
    private int rangeEnd;
    /**
     * Quantity of the last bound item; it picks the normal or negative-quantity branch and
     * multiplies the commission.
     */
    private int quantity;
    /**
     * Size of orderItems captured at the start of bind; isLastItem compares against it, so it must
     * be set before showShipping runs.
     */
    private int itemCount;

    /**
     * Key to value map built from the fourth detail ticket section for the bound item, or null
     * when that section or entry is absent.
     */
    private HashMap<String, Object> ticketDetails;

    /**
     * Supplies date parsing, the network check and price display for commissions.
     */
    private final OrderView orderView;

    private TextView titleText;
    private ImageView itemImage;
    private TextView itemNameText;
    private TextView subtitleText;

    private TextView priceText;
    private TextView quantityText;
    private LinearLayout detailsLayout;
    private TextView actionText;

    private LinearLayout commissionLayout;
    private TextView commissionText;

    private LinearLayout shippingLayout;
    private TextView shippingLabel;
    private TextView shippingChargeText;
    private TextView courierText;
    private TextView shippingStatusLabel;
    private TextView shippingStatusText;
    private TextView resiText;
    private TextView notesText;

    private LinearLayout utilityLayout;
    private TextView utilityLabel;
    private TextView utilityValue;

    private LinearLayout billLayout;
    private TextView billCustomerNameText;
    private TextView billCustomerAddressText;
    private TextView billFeeText;
    private TextView billFineText;
    private TextView billAdminFeeText;
    private TextView totalText;
    private TextView expandText;
    private ImageView expandIcon;
    private RelativeLayout expandButton;

    private TextView seatText;
    private LinearLayout seatLayout;

    private TextView adultLabel;
    private TextView adultPriceText;
    private TextView childLabel;
    private TextView childPriceText;
    private TextView infantLabel;
    private TextView infantPriceText;
    private TextView outOfStockText;

    private TextView passengerCountText;
    private View passengersRow;
    private View adultRow;
    private View childRow;
    private View infantRow;
    private TextView totalPriceText;
    private TextView bookingCodeText;
    private View bookingCodeRow;
    private View noDetailsView;

    private View remittanceLayout;
    private TextView remittanceLabel1;
    private TextView remittanceLabel2;
    private TextView remittanceLabel3;
    private TextView remittanceLabel4;
    private TextView remittanceLabel5;
    private TextView remittanceLabel6;
    private TextView contactLabel;
    private TextView contactPhoneLabel;
    private TextView contactPhoneText;
    private TextView bankNameText;
    private TextView accountNumberText;
    private TextView accountNameText;
    private TextView amountText;
    private TextView adminFeeText;
    private TextView adminFeeValueText;
    private View adminFeeRow;

    /**
     * Resolves every child view from rootView by its AppResources id, so bind only sets text and
     * visibility and never searches the hierarchy.
     */
    public OrderItemViewHolder(final Context context, final DisplayOptions imageOptions,
            final Order order,
            final List<OrderItem> orderItems, final View rootView, final OrderView orderView) {
        super(context, imageOptions, order, orderItems, rootView);

        this.orderView = orderView;

        titleText = rootView.findViewById(AppResources.Id.titleText);
        itemImage = rootView.findViewById(AppResources.Id.itemImage);
        itemNameText = rootView.findViewById(AppResources.Id.itemNameText);
        subtitleText = rootView.findViewById(AppResources.Id.subtitleText);

        detailsLayout = rootView.findViewById(AppResources.Id.detailsLayout);
        actionText = rootView.findViewById(AppResources.Id.actionText);
        priceText = rootView.findViewById(AppResources.Id.priceText);
        quantityText = rootView.findViewById(AppResources.Id.quantityText);

        commissionLayout = rootView.findViewById(AppResources.Id.commissionLayout);
        commissionText = rootView.findViewById(AppResources.Id.commissionText);

        shippingLayout = rootView.findViewById(AppResources.Id.shippingLayout);
        shippingLabel = rootView.findViewById(AppResources.Id.shippingLabel);
        courierText = rootView.findViewById(AppResources.Id.courierText);
        shippingStatusLabel = rootView.findViewById(AppResources.Id.shippingStatusLabel);
        shippingStatusText = rootView.findViewById(AppResources.Id.shippingStatusText);
        resiText = rootView.findViewById(AppResources.Id.resiText);
        notesText = rootView.findViewById(AppResources.Id.notesText);
        shippingChargeText = rootView.findViewById(AppResources.Id.shippingChargeText);

        utilityLayout = rootView.findViewById(AppResources.Id.utilityLayout);
        utilityLabel = rootView.findViewById(AppResources.Id.utilityLabel);
        utilityValue = rootView.findViewById(AppResources.Id.utilityValue);

        billLayout = rootView.findViewById(AppResources.Id.billLayout);
        billCustomerNameText = rootView.findViewById(AppResources.Id.billCustomerNameText);
        billCustomerAddressText = rootView.findViewById(AppResources.Id.billCustomerAddressText);
        billFeeText = rootView.findViewById(AppResources.Id.billFeeText);
        billFineText = rootView.findViewById(AppResources.Id.billFineText);
        billAdminFeeText = rootView.findViewById(AppResources.Id.billAdminFeeText);

        totalText = rootView.findViewById(AppResources.Id.totalText);
        expandText = rootView.findViewById(AppResources.Id.expandText);
        expandIcon = rootView.findViewById(AppResources.Id.expandIcon);
        expandButton = rootView.findViewById(AppResources.Id.expandButton);

        seatText = rootView.findViewById(AppResources.Id.seatText);
        seatLayout = rootView.findViewById(AppResources.Id.seatLayout);
        outOfStockText = rootView.findViewById(AppResources.Id.outOfStockText);

        passengerCountText = rootView.findViewById(AppResources.Id.passengerCountText);
        passengersRow = rootView.findViewById(AppResources.Id.passengersRow);
        adultRow = rootView.findViewById(AppResources.Id.adultRow);
        childRow = rootView.findViewById(AppResources.Id.childRow);
        infantRow = rootView.findViewById(AppResources.Id.infantRow);
        adultLabel = rootView.findViewById(AppResources.Id.adultLabel);
        childLabel = rootView.findViewById(AppResources.Id.childLabel);
        infantLabel = rootView.findViewById(AppResources.Id.infantLabel);
        adultPriceText = rootView.findViewById(AppResources.Id.adultPriceText);
        childPriceText = rootView.findViewById(AppResources.Id.childPriceText);
        infantPriceText = rootView.findViewById(AppResources.Id.infantPriceText);
        totalPriceText = rootView.findViewById(AppResources.Id.totalPriceText);
        noDetailsView = rootView.findViewById(AppResources.Id.noDetailsView);
        bookingCodeRow = rootView.findViewById(AppResources.Id.bookingCodeRow);
        bookingCodeText = rootView.findViewById(AppResources.Id.bookingCodeText);

        remittanceLayout = rootView.findViewById(AppResources.Id.remittanceLayout);
        remittanceLabel1 = rootView.findViewById(AppResources.Id.remittanceLabel1);
        remittanceLabel2 = rootView.findViewById(AppResources.Id.remittanceLabel2);
        bankNameText = rootView.findViewById(AppResources.Id.bankNameText);
        remittanceLabel3 = rootView.findViewById(AppResources.Id.remittanceLabel3);
        accountNumberText = rootView.findViewById(AppResources.Id.accountNumberText);
        remittanceLabel4 = rootView.findViewById(AppResources.Id.remittanceLabel4);
        accountNameText = rootView.findViewById(AppResources.Id.accountNameText);
        remittanceLabel5 = rootView.findViewById(AppResources.Id.remittanceLabel5);
        amountText = rootView.findViewById(AppResources.Id.amountText);
        remittanceLabel6 = rootView.findViewById(AppResources.Id.remittanceLabel6);
        adminFeeText = rootView.findViewById(AppResources.Id.adminFeeText);
        adminFeeRow = rootView.findViewById(AppResources.Id.adminFeeRow);
        adminFeeValueText = rootView.findViewById(AppResources.Id.adminFeeValueText);

        contactLabel = rootView.findViewById(AppResources.Id.contactLabel);
        contactPhoneLabel = rootView.findViewById(AppResources.Id.contactPhoneLabel);
        contactPhoneText = rootView.findViewById(AppResources.Id.contactPhoneText);
    }

    @SuppressWarnings("unchecked")
    public void bind(final int orderItemIdx, final int range, final boolean expanded) {
        // Captured before any helper runs, because isLastItem and the title both depend on it.
        itemCount = orderItems.size();
        this.rangeEnd = orderItemIdx + range;
        this.expanded = expanded;

        final OrderItem orderItem = orderItems.get(orderItemIdx);

        // The fourth detail ticket section holds the key-value details of each item
        ticketDetails = null;
        // Requires more than three sections and at least orderItemIdx + 1 body entries in section
        // 3; index 1 needs two entries. When a key repeats, the later value replaces the earlier
        // one.
        if (order.getDetailTicket() != null && order.getDetailTicket().size() > 3 && order
                .getDetailTicket()
                .get(3)
                .getBodyDetails().size() >= orderItemIdx + 1) {
            ticketDetails = new HashMap<>();

            for (final StandardDetailDescription description : order.getDetailTicket().get(3)
                    .getBodyDetails()
                    .get(orderItemIdx).getDescription()) {
                ticketDetails.put(description.getKey(), description.getValue());
            }
        }

        // Tickets get a title for the first item and another for every later one. Other items get
        // a 1-based position, for example index 0 of 3 formats as 1 and 3, or only the position
        // when there is a single item.
        if (isTicket()) {
            titleText.setText(orderItemIdx == 0 ? context.getString(AppResources.StringIds.firstTicketTitle) :
                    context.getString(
                    AppResources.StringIds.nextTicketTitle));
        } else {
            if (itemCount == 1) {
                titleText.setText(
                        context.getString(AppResources.StringIds.itemTitleSingle, orderItemIdx + 1));
            } else {
                titleText.setText(
                        context.getString(AppResources.StringIds.itemTitleOfTotal, orderItemIdx + 1, itemCount));
            }
        }

        final String name = orderItem.getItemName();
        // Starts as the vendor name; the ticket date range or the bank details may replace it
        // further down.
        String description = orderItem.getItemVendorName();

        if (isTicket()) {
            // When the order has detail sections, the name is origin and destination joined by " -
            // ", or, without ticketDetails, the value at this item's index in section 1's first
            // body. With no sections it uses a fixed label. Html.fromHtml renders any markup in
            // the text.
            itemNameText.setText(Html.fromHtml((order
                    .getDetailTicket() != null
                    && !order
                    .getDetailTicket()
                    .isEmpty()) ? (ticketDetails != null ? (ticketDetails.get("origin") + " - "
                    + ticketDetails.get("destination")) : order.getDetailTicket().get(1)
                    .getBodyDetails()
                    .get(0)
                    .getDescription()
                    .get(orderItemIdx).getValue()) : "Tiket Pesawat"));
            // The seat row is shown only when section 1, its first body, the description at this
            // index and a non-empty seat are all present; every missing level hides it.
            final List<DetailTicket> detailTicketList = order.getDetailTicket();
            if (detailTicketList != null && !detailTicketList.isEmpty()) {
                final List<BodyDetail> bodyDetailList = detailTicketList.get(1).getBodyDetails();
                if (bodyDetailList != null && !bodyDetailList.isEmpty()) {
                    final List<StandardDetailDescription> detailDescriptions =
                            bodyDetailList.get(0).getDescription();
                    if (detailDescriptions != null && !detailDescriptions.isEmpty()) {
                        StandardDetailDescription detailDescription =
                                detailDescriptions.get(orderItemIdx);
                        if (!(detailDescription == null || TextUtils.isEmpty(
                                detailDescription.getTicketSeat()))) {
                            seatLayout.setVisibility(View.VISIBLE);
                            seatText.setText(detailDescription.getTicketSeat());
                        } else {
                            seatLayout.setVisibility(View.GONE);
                        }
                    } else {
                        seatLayout.setVisibility(View.GONE);
                    }
                } else {
                    seatLayout.setVisibility(View.GONE);
                }
            } else {
                seatLayout.setVisibility(View.GONE);
            }
        } else {
            itemNameText.setText(name);
        }

        if (ticketDetails != null) {
            subtitleText.setVisibility(View.VISIBLE);

            // Date and time keys are joined with a space and parsed with one shared pattern.
            // String concatenation turns a missing key into the text "null", so that case fails to
            // parse.
            Date departDate = null, arrivalDate = null;
            try {
                departDate = orderView.parseDate(ticketDetails.get("date_depart")
                        + " "
                        + ticketDetails.get("time_depart"), context.getString(AppResources.StringIds.ticketDateTimePattern));
                arrivalDate = orderView.parseDate(ticketDetails.get("date_arrival")
                        + " "
                        + ticketDetails.get("time_arrival"), context.getString(AppResources.StringIds.ticketDateTimePattern));
            } catch (final ParseException e) {
                // The error is logged and not rethrown, so binding goes on. If the depart date
                // fails, the arrival parse is skipped and the subtitle is hidden below.
                CrashReporter.logError(e);
            }
            // The subtitle is shown only when both dates parsed. The depart part uses a
            // pattern combined from the date and arrival patterns, and the arrival part uses the
            // arrival pattern alone.
            if (departDate != null && arrivalDate != null) {
                description = DateUtils.formatDateWithPattern(context,
                        departDate,
                        context.getString(AppResources.StringIds.departPatternFormat,
                                context.getString(AppResources.StringIds.departDatePattern),
                                context.getString(AppResources.StringIds.arrivalPattern))) + " - ";

                description += DateUtils.formatDateWithPattern(context,
                        arrivalDate,
                        context.getString(AppResources.StringIds.arrivalPattern));

                subtitleText.setText(description);
            } else {
                subtitleText.setVisibility(View.GONE);
            }
        } else {
            // Without ticket details the subtitle shows the vendor name, and it is hidden when
            // that is empty.
            if (TextUtils.isEmpty(description)) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(description);
            }
        }

        // Builds one row per passenger type. A price is parsed only when its quantity is non-zero,
        // so a missing price key does no harm at zero quantity. For adult_qty "2" and adult_price
        // "500000" the adult row shows 1000000 formatted as currency.
        if (ticketDetails != null) {
            noDetailsView.setVisibility(View.GONE);
            passengersRow.setVisibility(View.VISIBLE);
            final int adultPax = ticketDetails.get("adult_qty") != null ? Integer.parseInt(
                    ticketDetails.get("adult_qty").toString())
                    : 0;
            final double adultPrice = adultPax != 0 ? Double.parseDouble(ticketDetails.get(
                    "adult_price").toString()) : 0;
            if (adultPax != 0) {
                adultRow.setVisibility(View.VISIBLE);
                adultLabel.setText(context.getString(AppResources.StringIds.adultCountLabel, adultPax));
                adultPriceText.setText(NumberFormatUtils.formatCurrency(adultPax * adultPrice));
            } else {
                adultRow.setVisibility(View.GONE);
            }
            final int childPax = ticketDetails.get("child_qty") != null ? Integer.parseInt(
                    ticketDetails.get("child_qty").toString())
                    : 0;
            final double childPrice = childPax != 0 ? Double.parseDouble(ticketDetails.get(
                    "child_price").toString()) : 0;
            if (childPax != 0) {
                childRow.setVisibility(View.VISIBLE);
                childLabel.setText(context.getString(AppResources.StringIds.childCountLabel, childPax));
                childPriceText.setText(NumberFormatUtils.formatCurrency(childPax * childPrice));
            } else {
                childRow.setVisibility(View.GONE);
            }
            final int infantPax = ticketDetails.get("infant_qty") != null ? Integer.parseInt(
                    ticketDetails.get("infant_qty").toString())
                    : 0;
            final double infantPrice = infantPax != 0 ? Double.parseDouble(ticketDetails.get(
                    "infant_price").toString()) : 0;
            if (infantPax != 0) {
                infantRow.setVisibility(View.VISIBLE);
                infantLabel.setText(context.getString(AppResources.StringIds.infantCountLabel, infantPax));
                infantPriceText.setText(
                        NumberFormatUtils.formatCurrency(infantPax * infantPrice));
            } else {
                infantRow.setVisibility(View.GONE);
            }

            // Shows the summed head count, for example 2 adults and 1 child give "x 3". It is
            // hidden while the details are expanded.
            passengerCountText.setText("x ".concat(String.valueOf(adultPax + childPax + infantPax)));
            passengerCountText.setVisibility(this.expanded ? View.GONE : View.VISIBLE);

            // Total is the sum of quantity times price over the three passenger types, using the
            // same values as the rows above.
            totalPriceText.setText(NumberFormatUtils.formatCurrency(adultPax * adultPrice
                    + childPax * childPrice + infantPax * infantPrice));

            // The booking code row depends on the first item's status being 3, whatever item is
            // bound. A missing code shows "-".
            if (orderItems.get(0).getStatus() == 3) {
                bookingCodeRow.setVisibility(View.VISIBLE);
                final String bookingCode = ticketDetails.get("booking_code") != null ? ticketDetails
                        .get("booking_code")
                        .toString() : "-";
                bookingCodeText.setText(bookingCode);
            } else {
                bookingCodeRow.setVisibility(View.GONE);
            }
        } else {
            // With no ticket details the passenger views are hidden and the no-details view takes
            // their place.
            passengersRow.setVisibility(View.GONE);
            passengerCountText.setVisibility(View.GONE);
            noDetailsView.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(orderItem.getItemImage(), itemImage, imageOptions);

        quantity = orderItem.getQuantity();
        double price = orderItem.getPrice();
        String strPrice;

        // Ticket prices are shown as plain currency; every other type gets an "@" prefix.
        if (order.getOrderProductType() == OrderProductType.TICKET) {
            strPrice = NumberFormatUtils.formatCurrency(price);
        } else {
            strPrice = "@" + NumberFormatUtils.formatCurrency(price);
        }
        priceText.setText(strPrice);
        quantityText.setText(context.getString(AppResources.StringIds.quantityLabel, quantity));

        // A negative quantity switches the action label, prefixes the price with "-", adds the
        // suffix to the item name and shows shipping charges in the wrapped return format.
        if (quantity < 0) {
            actionText.setText(context.getResources().getString(AppResources.StringIds.negativeQuantityAction));

            strPrice = "-".concat(String.valueOf(strPrice));

            appendLabel(itemNameText);
            showShipping(true, orderItemIdx);
        } else {
            actionText.setText(context.getString(AppResources.StringIds.defaultActionLabel));
            showShipping(false, orderItemIdx);
        }
        // Set again here because the negative branch may have changed strPrice after the first
        // setText.
        priceText.setText(strPrice);
        OrderProductType orderProductType = order.getOrderProductType();

        // Each product type below fills only its own section. For online orders the buyer note is
        // shown, or " - " when it is empty.
        if (orderProductType == OrderProductType.ONLINE) {
            if (order.getOrderProductType() != OrderProductType.ONLINE) {
                shippingLayout.setVisibility(View.GONE);
            } else {
                final String orderItemNote = orderItems.get(orderItemIdx).getOrderItemBuyerNotes();
                if (TextUtils.isEmpty(orderItemNote)) {
                    notesText.setText(" - ");
                } else {
                    notesText.setText(orderItemNote);
                }
            }
        } else if (orderProductType == OrderProductType.GENERIC_UTILITY
                || orderProductType == OrderProductType.CUSTOM_UTILITY) {
            // Generic utilities prefer the token over the serial number. A non-empty token also
            // posts an IntHolder event. With neither, an empty-serial label and " - " are shown.
            if (order.getOrderProductType() == OrderProductType.GENERIC_UTILITY) {
                utilityLayout.setVisibility(View.VISIBLE);
                final String orderItemNoToken = orderItems.get(orderItemIdx).getOrderItemNoToken();
                final String orderItemNumberSerial = orderItems.get(orderItemIdx)
                        .getOrderItemSerialNumber();

                if (!TextUtils.isEmpty(orderItemNoToken)) {
                    utilityLabel.setText(context.getString(AppResources.StringIds.tokenLabel));
                    utilityValue.setText(orderItemNoToken);
                    de.greenrobot.event.EventBus.getDefault().post(new IntHolder(1));
                } else {
                    if (TextUtils.isEmpty(orderItemNumberSerial)) {
                        utilityLabel.setText(context.getString(AppResources.StringIds.serialNumberEmptyLabel));
                        utilityValue.setText(" - ");
                    } else {
                        utilityLabel.setText(context.getString(AppResources.StringIds.serialNumberLabel));
                        utilityValue.setText(orderItemNumberSerial);
                    }
                }
            } else if (order.getOrderProductType() == OrderProductType.CUSTOM_UTILITY) {
                // Custom utility bills show the customer and three amounts. isPending is true only
                // when the first item's status is 4, and then each amount is wrapped in the shared
                // format.
                final OrderItemBillCustomInfo orderItemBillCustomInfo = orderItems.get(orderItemIdx)
                        .getOrderItemBillCustomInfo();

                if (orderItemBillCustomInfo != null) {
                    billLayout.setVisibility(View.VISIBLE);
                    final boolean isPending = orderItems.get(0).getStatus() == 4;

                    billCustomerNameText.setText(orderItemBillCustomInfo.getOrderItemBillCustomerName());
                    billCustomerAddressText.setText(orderItemBillCustomInfo.getOrderItemBillCustomerAddress());
                    billFeeText.setText(isPending ? context.getString(AppResources.StringIds.wrappedAmountFormat,
                            formatFee(orderItemBillCustomInfo)) : formatFee(orderItemBillCustomInfo));
                    billFineText.setText(isPending ? context.getString(AppResources.StringIds.wrappedAmountFormat,
                            formatFine(orderItemBillCustomInfo)) : formatFine(orderItemBillCustomInfo));
                    billAdminFeeText.setText(isPending ? context.getString(AppResources.StringIds.wrappedAmountFormat,
                            formatAdminFee(orderItemBillCustomInfo)) : formatAdminFee(orderItemBillCustomInfo));
                } else {
                    billLayout.setVisibility(View.GONE);
                }
            }
        } else if (orderProductType == OrderProductType.TICKET) {
            // Tickets hide the quantity, since the passenger rows carry the counts.
            quantityText.setVisibility(View.GONE);
        } else if (orderProductType == OrderProductType.REMITTANCE) {
            // Remittance parses the item's attributes JSON into BankTransferInfo with Gson and
            // fills the bank, account and amount rows.
            noDetailsView.setVisibility(View.GONE);
            remittanceLayout.setVisibility(View.VISIBLE);

            final OrderItem item = orderItems.get(orderItemIdx);
            final String jsonBankInfo = item.getAttributes();

            final Gson gson = new Gson();
            final BankTransferInfo bankTransferInfo = gson.fromJson(jsonBankInfo,
                    BankTransferInfo.class);

            remittanceLabel1.setText(context.getString(AppResources.StringIds.remittanceTitle));
            remittanceLabel2.setText(context.getString(AppResources.StringIds.bankNameLabel));
            bankNameText.setText(bankTransferInfo.getBankName());
            remittanceLabel3.setText(context.getString(AppResources.StringIds.accountNumberLabel));
            accountNumberText.setText(bankTransferInfo.getAccountNumber());
            remittanceLabel4.setText(context.getString(AppResources.StringIds.accountNameLabel));
            accountNameText.setText(bankTransferInfo.getAccountName());
            remittanceLabel5.setText(context.getString(AppResources.StringIds.amountLabel));

            // Amount and subtitle are set only when store data exists; otherwise these views keep
            // whatever text they held before.
            RemittanceStoreOrderData data = item.getRemittanceStoreOrderData();
            if (data != null) {
                amountText.setText(NumberFormatUtils.formatCurrency(data.getAmount()));
                subtitleText.setText(data.getTitle());
            }

            remittanceLabel6.setText(context.getString(AppResources.StringIds.adminFeeLabel));

            // intValue drops any fractional part of the admin fee before formatting. The same
            // truncated value decides at 511 whether the fee row is hidden at zero.
            final String strAdminFee = NumberFormatUtils.formatCurrency(
                    (double) bankTransferInfo.getAdminFee().intValue());
            adminFeeText.setText(strAdminFee);

            if (bankTransferInfo.getAdminFee().intValue() == 0) {
                adminFeeRow.setVisibility(View.GONE);
            } else {
                adminFeeRow.setVisibility(View.VISIBLE);
                adminFeeValueText.setText(context.getString(AppResources.StringIds.adminFeeNote, strAdminFee));
            }

            contactLabel.setText(context.getString(AppResources.StringIds.contactTitle));
            contactPhoneLabel.setText(context.getString(AppResources.StringIds.contactPhoneLabel));
            contactPhoneText.setText(order.getCustomer().getHp());

            // Remittance always shows the subtitle, and the item name becomes bank name, account
            // number and account name on three lines.
            subtitleText.setVisibility(View.VISIBLE);

            description = bankTransferInfo.getBankName()
                    + "\n"
                    + bankTransferInfo.getAccountNumber()
                    + "\n"
                    + bankTransferInfo.getAccountName();
            itemNameText.setText(description);
        }

        // Per-item commission times quantity, for example 500 times 3 gives 1500. A negative
        // quantity gives a negative commission, which the check below hides.
        final double commission = orderItem.getCommissionDetails() * quantity;

        // Shown only when the network is available and the commission is positive.
        if (orderView.isNetworkAvailable() && commission > 0) {
            commissionLayout.setVisibility(View.VISIBLE);
            orderView.showPrice(context, commissionText, commission);
        } else {
            commissionLayout.setVisibility(View.GONE);
        }

        // Only the last item of a non-simple order gets the expand button, so one button controls
        // the details of the whole card.
        if (orderItemIdx == itemCount - 1 && !isSimpleOrder()) {
            expandButton.setVisibility(View.VISIBLE);
            updateExpandButton();

            // The click flips the shared flag, applies it to the details and the button, and posts
            // a CountLimitConfig with whether the order is a ticket, the new state, rangeEnd and
            // the MEDIUM level.
            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderItemViewHolder.this.expanded = !OrderItemViewHolder.this.expanded;

                    detailsLayout.setVisibility(OrderItemViewHolder.this.expanded ? View.VISIBLE : View.GONE);

                    updateExpandButton();

                    de.greenrobot.event.EventBus.getDefault()
                            .post(new CountLimitConfig(order.getOrderProductType()
                                    == OrderProductType.TICKET,
                                    OrderItemViewHolder.this.expanded,
                                    rangeEnd,
                                    CountLimitConfig.Level.MEDIUM));
                }
            });
        } else {
            // Simple orders have no button, so their details are always open.
            if (isSimpleOrder()) {
                this.expanded = true;
            }

            expandButton.setVisibility(View.GONE);
        }

        // Applied after any override above, so a simple order always ends up with visible details.
        detailsLayout.setVisibility(this.expanded ? View.VISIBLE : View.GONE);

        // Out-of-stock items show a notice; every other item hides it.
        if (orderItem.isOutOfStock()) {
            outOfStockText.setVisibility(View.VISIBLE);
            return;
        }
        outOfStockText.setVisibility(View.GONE);
    }

    private boolean isSimpleOrder() {
        return order.getOrderProductType() == OrderProductType.SIMPLE;
    }

    /**
     * The bill helpers each cast one field to double and format it as currency; they differ only
     * in which field they read.
     */
    private static String formatFee(final OrderItemBillCustomInfo orderItemBillCustomInfo) {
        return NumberFormatUtils.formatCurrency(
                (double) orderItemBillCustomInfo.getOrderItemBillFee());
    }

    private static String formatFine(final OrderItemBillCustomInfo orderItemBillCustomInfo) {
        return NumberFormatUtils.formatCurrency(
                (double) orderItemBillCustomInfo.getOrderItemBillFine());
    }

    private static String formatAdminFee(final OrderItemBillCustomInfo orderItemBillCustomInfo) {
        return NumberFormatUtils.formatCurrency(
                (double) orderItemBillCustomInfo.getOrderItemBillAdminFee());
    }

    private boolean isTicket() {
        return order.getOrderProductType() == OrderProductType.TICKET;
    }

    /**
     * Writes the total only while expanded, so a collapsed card keeps its earlier text. Call it
     * after bind, which sets the flag. addColon wraps the amount in the shared format.
     */
    public void setTotal(final boolean addColon, final double total) {
        if (expanded) {
            final String strTotal = NumberFormatUtils.formatCurrency(total);
            totalText.setText(addColon ? context.getString(AppResources.StringIds.wrappedAmountFormat, strTotal) : strTotal);
        }
    }

    /**
     * Appends " (suffix)" and does not replace the text. Callers set the text just before, which
     * keeps the suffix from piling up across binds.
     */
    private void appendLabel(final TextView itemNameText) {
        itemNameText.append(" (".concat(context.getString(AppResources.StringIds.negativeItemSuffix)).concat(")"));
    }

    /**
     * Shipping appears only for online orders on the last item with shipping details; otherwise
     * the layout is hidden. Returns show the charge wrapped and the label suffixed.
     */
    private double showShipping(final boolean isReturn, final int orderItemIndex) {
        final ShippingDetails shipping = order.getShippingDetails();

        if (!isShippingVisible(shipping, orderItemIndex)) {
            shippingLayout.setVisibility(View.GONE);
            return 0;
        }

        shippingLayout.setVisibility(View.VISIBLE);
        shippingLabel.setText(context.getString(AppResources.StringIds.shippingLabel));

        final double shippingCharges = order.getShippingCharges();

        if (isReturn) {
            shippingChargeText.setText(context.getString(AppResources.StringIds.wrappedAmountFormat,
                    NumberFormatUtils.formatCurrency(shippingCharges)));
            appendLabel(shippingLabel);

        } else {
            shippingChargeText.setText(NumberFormatUtils.formatCurrency(shippingCharges));
        }

        // Courier and shipping type are shown as courier followed by the type in parentheses, or "
        // - " when there is no courier.
        String courierType = shipping.getCourier();

        if (!TextUtils.isEmpty(courierType)) {
            courierType += "("
                    + ShippingDetails.getShippingTypeString(shipping.getShippingType())
                    + ")";
        } else {
            courierType = " - ";
        }

        courierText.setText(courierType);
        resiText.setText(shipping.getOrderItemNoResi());

        // The status label and value are hidden together when the status is empty, so neither
        // shows alone.
        if (TextUtils.isEmpty(shipping.getShippingStatus())) {
            shippingStatusLabel.setVisibility(View.GONE);
            shippingStatusText.setVisibility(View.GONE);
        } else {
            shippingStatusLabel.setVisibility(View.VISIBLE);
            shippingStatusText.setVisibility(View.VISIBLE);
            shippingStatusText.setText(shipping.getShippingStatus());
        }

        return 0;
    }

    /**
     * All three conditions must hold; a missing shipping object short-circuits before the type
     * check.
     */
    private boolean isShippingVisible(final ShippingDetails shipping, final int orderItemIdx) {
        return shipping != null
                && isLastItem(orderItemIdx)
                && order.getOrderProductType() == OrderProductType.ONLINE;
    }

    /**
     * Depends on itemCount, which bind sets at its start.
     */
    private boolean isLastItem(int orderItemIdx) {
        return orderItemIdx == itemCount - 1;
    }

    /**
     * Label and icon both follow the expanded flag, so call this after each change to keep them in
     * step.
     */
    private void updateExpandButton() {
        expandText.setText(
                expanded ? context.getString(AppResources.StringIds.hideDetailsLabel) : context.getString(AppResources.StringIds.showDetailsLabel));
        expandIcon.setImageResource(expanded ? AppResources.DrawableIds.expandedIcon : AppResources.DrawableIds.collapsedIcon);
    }

    /**
     * Shows a MaterialTapTargetPrompt focused on the expand icon, with titles, sizes and colours
     * from AppResources and a CircleRippleEffect background.
     */
    public void showCircleRipple(final Activity activity) {
        final uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder prompt = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity)
                .setPrimaryText(AppResources.StringIds.expandPromptTitle)
                .setSecondaryText(AppResources.StringIds.expandPromptDescription)
                .setPrimaryTextSize(AppResources.DimenIds.promptTargetDimen)
                .setAnimationInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
                .setFocalRadius(AppResources.DimenIds.promptFocalDimen)
                .setPromptBackground(new CircleRippleEffect())
                .setBackgroundColour(android.support.v4.content.ContextCompat.getColor(context, AppResources.ColorResources.promptColorPrimary))
                .setFocalColour(android.support.v4.content.ContextCompat.getColor(context, AppResources.ColorResources.promptColorSecondary));
        prompt.setTarget(expandIcon);
        prompt.show();
    }
}
