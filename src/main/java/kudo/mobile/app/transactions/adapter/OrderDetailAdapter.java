/*
 * Shows one order as a RecyclerView list of sections: a status header, optional shipping status,
 * tracking and shipping or ticket info rows, one row per order item, then an optional ticket
 * detail row, payment info, and optional voucher and document-action rows. updateOrder works out
 * from the Order which sections exist. recalculatePositions turns those flags into fixed adapter
 * positions, and getItemViewType reuses the positions as view types. onCreateViewHolder picks a
 * holder class for each type and keeps some holders in fields for the bind*Header calls and the
 * event handlers. EventBus events for vouchers and for expand or highlight settings update shared
 * flags and rebind the affected rows.
 */
package kudo.mobile.app.transactions.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.event.CountLimitConfig;
import kudo.mobile.app.event.EmptyMarkerEvent;
import kudo.mobile.app.event.VoucherHolder;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.transactions.OrderActions;
import kudo.mobile.app.transactions.OrderItemView;
import kudo.mobile.app.transactions.OrderItemViewHolder;
import kudo.mobile.app.transactions.PaymentInfoHolder;
import kudo.mobile.app.transactions.ShippingInfoHolder;
import kudo.mobile.app.transactions.ShippingStatusViewHolder;
import kudo.mobile.app.transactions.ShippingTrackingHolder;
import kudo.mobile.app.transactions.TicketDetailHolder;
import kudo.mobile.app.transactions.TicketInfoHolder;
import kudo.mobile.app.transactions.VoucherPaymentHolder;
import kudo.mobile.app.transactions.VoucherTotalHolder;

public final class OrderDetailAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * Shared by every holder: images are cached in memory only, decoded as RGB_565, and show the
     * order placeholder both when there is no image and when loading fails.
     */
    private final DisplayOptions imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
            .setCacheOnDisk(false).setCacheInMemory(true)
            .setScaleType(ImageScaleType.DEFAULT_SCALE)
            .setEmptyResId(AppResources.DrawableIds.ic_order_placeholder)
            .setFailResId(AppResources.DrawableIds.ic_order_placeholder)
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    private final Navigator navigator;
    private final ContextStringResolver contextStringResolver;
    private boolean isLoggedIn;

    private boolean hasShippingDetails;
    private boolean hasEcommerceStatus;
    private boolean hasShippingSection;
    private boolean hasShippingHistory;
    private boolean hasVoucherSection;
    private boolean hasBillDocuments;

    /**
     * updateOrder fills this list in place, and every holder gets a reference to it, so holders
     * created earlier see the items from a later refreshOrder.
     */
    private List<OrderItem> orderItems = new ArrayList<>();

    /**
     * Both links come from the item most recently bound in an OrderItemViewHolder row and are
     * handed to the actions row when it binds, so they belong to whichever item row was bound last
     * before it.
     */
    private String downloadUrl = "";
    private String printUrl = "";

    private VoucherPaymentHolder voucherPaymentHolder;
    private VoucherTotalHolder voucherTotalHolder;
    private PaymentInfoHolder paymentInfoHolder;
    private OrderItemViewHolder orderItemViewHolder;
    private OrderActions orderActions;

    private Order order;
    private final OrderView orderView;

    /**
     * Number of header holders created so far (status, shipping status, tracking, shipping or
     * ticket info); an adapter position minus this count gives an index into orderItems.
     */
    private int headerCount;
    /**
     * Starting positions describe the full layout (header 0, shipping status 1, tracking 2,
     * shipping info 3, first item 4); recalculatePositions shifts these starting values, so it
     * relies on running only once, as it does from the constructor.
     */
    private int detailStartPosition = 4;
    private int voucherPosition = 7;
    private int orderActionsPosition = 8;
    private int paymentInfoPosition = 6;
    private int ticketDetailPosition = 5;
    private int shippingInfoPosition = 3;
    private int trackingPosition = 2;
    private int shippingStatusPosition = 1;
    /**
     * Each section's row count is 1 when the section is shown and 0 when it is hidden;
     * getItemCount adds them to itemCount and the header row.
     */
    private int shippingSectionRows = 1;
    private int shippingStatusRows = 1;
    private int shippingHistoryRows = 1;
    private int itemCount = 1;
    private int voucherRows = 1;
    private int billDocumentRows = 1;
    private int ticketDetailRows = 1;
    private int paymentInfoRows = 1;
    /**
     * Adapter position of the last order item row.
     */
    private int lastPosition;

    private VoucherTransaction voucherTransaction;

    /**
     * Both are set from CountLimitConfig events; isExpanded is also copied onto each new Order
     * passed to refreshOrder.
     */
    private boolean isItemHighlighted;
    private boolean isExpanded;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast assumes each holder extends OrderDetailViewHolder; the instanceof chain then
        // chooses the bind call for that holder's section.
        final OrderDetailViewHolder orderDetailHolder = (OrderDetailViewHolder) holder;
        if (orderDetailHolder instanceof TransactionStatusHolder) {
            ((TransactionStatusHolder) orderDetailHolder).bind();
        } else if (orderDetailHolder instanceof PendingPaymentHolder) {
            ((PendingPaymentHolder) orderDetailHolder).bind();
        } else if (orderDetailHolder instanceof ShippingStatusViewHolder) {
            ((ShippingStatusViewHolder) orderDetailHolder).bindShippingStatus();
        } else if (orderDetailHolder instanceof ShippingTrackingHolder) {
            ((ShippingTrackingHolder) orderDetailHolder).bindDetails();
        } else if (orderDetailHolder instanceof ShippingInfoHolder) {
            ((ShippingInfoHolder) orderDetailHolder).bindDetails();
        } else if (orderDetailHolder instanceof TicketInfoHolder) {
            ((TicketInfoHolder) orderDetailHolder).bindDetails();
        } else if (orderDetailHolder instanceof OrderItemView) {
            // The item index is the position minus the headers counted so far. When it falls
            // outside orderItems, headerCount goes up by one, the index is retried once, and the
            // higher count stays for later binds. Example: 3 items starting at position 3 with
            // only 2 headers counted, position 5 gives index 3, which is invalid, so headerCount
            // becomes 3 and index 2 is bound.
            int index = position - headerCount;
            if (!isValidItemIndex(index)) {
                headerCount++;
                int updatedIndex = position - headerCount;
                if (isValidItemIndex(updatedIndex)) {
                    ((OrderItemView) orderDetailHolder).bindItem(updatedIndex);
                }
                return;
            }
            ((OrderItemView) orderDetailHolder).bindItem(index);
        } else if (orderDetailHolder instanceof OrderItemViewHolder) {
            int index = position - headerCount;
            if (!isValidItemIndex(index)) {
                headerCount++;
                int updatedIndex = position - headerCount;
                if (isValidItemIndex(updatedIndex)) {
                    // The item's bill-document links are kept for the actions row, which reads
                    // them when it is bound.
                    downloadUrl = orderItems.get(updatedIndex).getItemBillDocDownloadUrl();
                    printUrl = orderItems.get(updatedIndex).getItemBillDocPrintUrl();
                    ((OrderItemViewHolder) orderDetailHolder).bind(updatedIndex, headerCount, order.isExpanded());
                    bindOrderTotals(orderDetailHolder);
                }
                return;
            }
            downloadUrl = orderItems.get(index).getItemBillDocDownloadUrl();
            printUrl = orderItems.get(index).getItemBillDocPrintUrl();
            ((OrderItemViewHolder) orderDetailHolder).bind(index, headerCount, order.isExpanded());
            // The total covers all items, not only the item bound in this row.
            bindOrderTotals(orderDetailHolder);
        } else if (orderDetailHolder instanceof TicketDetailHolder) {
            ((TicketDetailHolder) orderDetailHolder).bindToggle();
        } else if (orderDetailHolder instanceof VoucherPaymentHolder) {
            ((VoucherPaymentHolder) orderDetailHolder).bindVoucher(position, isItemHighlighted, voucherTransaction);
        } else if (orderDetailHolder instanceof VoucherTotalHolder) {
            ((VoucherTotalHolder) orderDetailHolder).bindVoucher(position, isItemHighlighted, voucherTransaction);
            // The total is the sum of price times quantity over all items: items at 10.0 x 2 and
            // 5.0 x 1 give 25.0.
            double finalPrice = 0;
            for (OrderItem orderItem : orderItems) {
                finalPrice += orderItem.getPrice() * orderItem.getQuantity();
            }
            ((VoucherTotalHolder) orderDetailHolder).showTotals(finalPrice);
        } else if (orderDetailHolder instanceof OrderActions) {
            ((OrderActions) orderDetailHolder).bindActions(downloadUrl, printUrl);
        } else if (orderDetailHolder instanceof PaymentInfoHolder) {
            ((PaymentInfoHolder) orderDetailHolder).bindPaymentType(order.getLastPaymentMethodId());
        }
    }

    /**
     * Stores the collaborators and lays out the sections once through updateOrder with updateUI
     * true; the order must be non-null and have at least one item.
     */
    public OrderDetailAdapter(Context context, Order order, boolean isLoggedIn, Navigator navigator, ContextStringResolver resolver, OrderView orderView) {
        this.context = context;
        this.isLoggedIn = isLoggedIn;
        this.navigator = navigator;
        this.contextStringResolver = resolver;
        this.orderView = orderView;
        updateOrder(order, true);
    }

    /**
     * Copies the order's items and works out the section flags; positions are recomputed only when
     * updateUI is true, so refreshOrder keeps the layout set at construction.
     */
    private void updateOrder(Order order, boolean updateUI) {
        this.order = order;
        // The same list is cleared and refilled, not replaced, because the holders keep a
        // reference to this instance.
        if (!orderItems.isEmpty()) {
            orderItems.clear();
        }
        orderItems.addAll(this.order.getOrderItems());
        hasShippingDetails = this.order.getShippingDetails() != null;
        // The shipping section row exists when there are shipping details or any non-null ticket
        // list; hasShippingDetails then decides whether that row shows shipping info or ticket
        // info.
        hasShippingSection = this.order.getShippingDetails() != null || hasDetailTicket();
        hasVoucherSection =
                this.order.getVoucher() != null || orderItems.get(0).getStatus() == 1;
        // itemCount must be set before hasBillDocuments runs, because that method reads it.
        itemCount = orderItems.size();
        hasBillDocuments = hasBillDocuments();
        hasShippingHistory = hasShippingHistory();
        hasEcommerceStatus = this.order.getEcommerceOrderStatus() > 0;

        if (updateUI) {
            recalculatePositions();
        }
    }

    /**
     * A tracking row needs shipping details with a non-empty history and an ecommerce status other
     * than 3.
     */
    private boolean hasShippingHistory() {
        return order.getShippingDetails() != null
                && order.getShippingDetails().getShippingHistory() != null
                && !order.getShippingDetails().getShippingHistory().isEmpty()
                && order.getEcommerceOrderStatus() != 3;
    }

    /**
     * Only the first item's links decide whether the actions row exists.
     */
    private boolean hasBillDocuments() {
        return itemCount > 0
                && (!TextUtils.isEmpty(orderItems.get(0).getItemBillDocDownloadUrl())
                        || !TextUtils.isEmpty(orderItems.get(0).getItemBillDocPrintUrl()));
    }

    /**
     * Unlike hasDetailTicket, a ticket detail row needs a list of more than two entries.
     */
    private boolean hasDetailTickets() {
        return order.getDetailTicket() != null && order.getDetailTicket().size() > 2;
    }

    // Hidden sections get position -1 and zero rows; the following sections move up.
    private void recalculatePositions() {
        // Without ecommerce status, each later starting position moves up by one.
        if (!hasEcommerceStatus) {
            shippingStatusPosition = -1;
            shippingStatusRows = 0;
            trackingPosition--;
            shippingInfoPosition--;
            detailStartPosition--;
            paymentInfoPosition--;
            ticketDetailPosition -= 5;
            voucherPosition--;
            orderActionsPosition--;
        }
        if (!hasShippingHistory) {
            trackingPosition = -1;
            shippingHistoryRows = 0;
            shippingInfoPosition--;
            detailStartPosition--;
            ticketDetailPosition--;
            paymentInfoPosition--;
            voucherPosition--;
            orderActionsPosition--;
        }
        // Without a shipping section, item rows start where shipping info would have been.
        if (!hasShippingSection) {
            detailStartPosition = shippingInfoPosition;
            shippingInfoPosition = -1;
            shippingSectionRows = 0;
        }
        // Example: no ecommerce status, history and shipping section present, 3 items: tracking 1,
        // shipping info 2, items 3 to 5, so lastPosition is 5; with no ticket detail, payment info
        // is 6, voucher 7, actions 8, and getItemCount returns 9.
        lastPosition = detailStartPosition + (itemCount - 1);
        if (hasDetailTickets()) {
            ticketDetailPosition = lastPosition + 1;
        } else {
            ticketDetailPosition = -1;
            ticketDetailRows = 0;
        }

        // Payment info always follows the items and any ticket detail row.
        paymentInfoPosition = lastPosition + ticketDetailRows + 1;

        if (hasVoucherSection) {
            voucherPosition = paymentInfoPosition + 1;
        } else {
            voucherPosition = -1;
            voucherRows = 0;
        }

        if (hasBillDocuments) {
            // Actions follow the voucher row when it is shown; otherwise the sum below equals
            // paymentInfoPosition + 1, since paymentInfoRows is 1.
            if (voucherRows == 1) {
                orderActionsPosition = voucherPosition + 1;
            } else {
                orderActionsPosition =
                        lastPosition + paymentInfoRows + ticketDetailRows + 1;
            }
        } else {
            orderActionsPosition = -1;
            billDocumentRows = 0;
        }
    }

    // Each section uses its first adapter position as its view type.
    @Override
    public final int getItemViewType(int position) {
        // Position 0 is always the status header. Hidden sections hold -1, which matches no
        // position. All item rows share detailStartPosition as their type, so one holder class
        // serves every item.
        if (position == 0) {
            return 0;
        } else if (position == shippingStatusPosition) {
            return shippingStatusPosition;
        } else if (position == trackingPosition) {
            return trackingPosition;
        } else if (position == shippingInfoPosition) {
            return shippingInfoPosition;
        } else if ((position >= detailStartPosition) && (position <= lastPosition)) {
            return detailStartPosition;
        } else if (position == ticketDetailPosition) {
            return ticketDetailPosition;
        } else if (position == paymentInfoPosition) {
            return paymentInfoPosition;
        } else if (position == voucherPosition) {
            return voucherPosition;
        } else if (position == orderActionsPosition) {
            return orderActionsPosition;
        }
        // A position that matches no section gets the base adapter type 0, which
        // onCreateViewHolder builds as a status header.
        return super.getItemViewType(position);
    }

    /**
     * Sums price times quantity over all items and notes whether any quantity is zero or below,
     * then passes both to the holder, which must be an OrderItemViewHolder.
     */
    private void bindOrderTotals(final OrderDetailViewHolder orderDetailHolder) {
        double tempFinalPrice = 0;
        // Set by any quantity of zero or below.
        boolean contains0Qty = false;

        for (OrderItem orderItem : orderItems) {
            tempFinalPrice += orderItem.getPrice() * orderItem.getQuantity();
            if (orderItem.getQuantity() <= 0) {
                contains0Qty = true;
            }
        }

        ((OrderItemViewHolder) orderDetailHolder).setTotal(contains0Qty, tempFinalPrice);
    }

    @Override
    public final int getItemCount() {
        // The 1 is the header row. With every section shown and 3 items: 1 + 1 + 1 + 3 + 1 + 1 + 1
        // + 1 + 1 = 11 rows, positions 0 to 10.
        return shippingStatusRows + 1 + shippingSectionRows + itemCount + voucherRows + billDocumentRows
                + ticketDetailRows + shippingHistoryRows + paymentInfoRows;
    }

    /**
     * EventBus handler: keeps the voucher transaction only when it is non-null and a voucher
     * holder has been created, then rebinds the voucher row, which receives the transaction in
     * onBindViewHolder.
     */
    public final void onEvent(VoucherHolder voucherHolder) {
        VoucherTransaction transaction = voucherHolder.getVoucherTransaction();
        if ((voucherPaymentHolder != null && transaction != null)
                || (voucherTotalHolder != null && transaction != null)) {
            this.voucherTransaction = voucherHolder.getVoucherTransaction();
            notifyItemChanged(voucherPosition);
        }
    }

    public final void onEvent(CountLimitConfig countLimitConfig) {
        // The event's count is used as an adapter position.
        final int position = countLimitConfig.getCount();
        final CountLimitConfig.Level level = countLimitConfig.getLimit();

        if (level == CountLimitConfig.Level.MEDIUM) {
            isExpanded = countLimitConfig.isEnabled();
            order.setExpanded(isExpanded);
            // Rebinds every position from count down to headerCount, e.g. count 6 with headerCount
            // 3 refreshes 6, 5, 4 and 3; a count below headerCount rebinds nothing.
            int pendingRemainingSize = position - headerCount;
            while (pendingRemainingSize >= 0) {
                notifyItemChanged(headerCount + pendingRemainingSize);
                pendingRemainingSize--;
            }
            EventBus.getDefault().post(new EmptyMarkerEvent());
        } else if (level == CountLimitConfig.Level.HIGH) {
            // The highlight flag is read by the voucher holders when bound; only the given
            // position is rebound.
            isItemHighlighted = countLimitConfig.isEnabled();
            notifyItemChanged(position);
        }
    }

    public final boolean isDetailPosition(int position) {
        // Covers every item row except the last one.
        return position >= detailStartPosition && position <= lastPosition - 1;
    }

    public final boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public final boolean isLastPositionWithMore(int position) {
        // True only for the final row, and only when the actions row is shown.
        return position == getItemCount() - 1 && billDocumentRows == 1;
    }

    public final int getDetailStartPosition() {
        return detailStartPosition;
    }

    /**
     * Any non-null ticket list counts here, even an empty one; it decides only whether the
     * shipping section exists.
     */
    private boolean hasDetailTicket() {
        return order.getDetailTicket() != null;
    }

    public final void refreshOrder(Order order) {
        // Carries the current expansion state onto the new order, then refreshes the items and
        // flags without moving any positions.
        order.setExpanded(isExpanded);
        updateOrder(order, false);
    }

    private boolean isValidItemIndex(int index) {
        return index >= 0 && index < orderItems.size();
    }

    /**
     * These three methods call holders stored by onCreateViewHolder, so each needs its row to have
     * been created first; orderActions exists only when bill documents are shown.
     */
    public final void bindShippingHeader(Activity activity) {
        orderActions.showOptionsDialog(activity);
    }

    public final void bindBillHeader(Activity activity) {
        orderItemViewHolder.showCircleRipple(activity);
    }

    public final void bindPaymentHeader(Activity activity) {
        paymentInfoHolder.showDialog(activity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header-type holder that is created raises headerCount. With shipping details the
        // header is a pending payment view; without them it is a transaction status view.
        if (viewType == 0) {
            headerCount++;
            if (!hasShippingDetails) {
                return new TransactionStatusHolder(context, imageOptions, order,
                        orderItems,
                        LayoutInflater.from(context)
                                .inflate(AppResources.Layout2.item_order_transaction_status, parent, false),
                        isLoggedIn, orderView);
            } else {
                return new PendingPaymentHolder(context, imageOptions, order,
                        orderItems,
                        LayoutInflater.from(context)
                                .inflate(AppResources.Layout2.item_order_pending_payment, parent, false), isLoggedIn);
            }
        } else if (viewType == shippingStatusPosition) {
            headerCount++;
            return new ShippingStatusViewHolder(context, imageOptions, order,
                    orderItems,
                    LayoutInflater.from(context)
                            .inflate(AppResources.Layout2.item_order_shipping_status, parent, false));
        } else if (viewType == trackingPosition) {
            headerCount++;
            return new ShippingTrackingHolder(context, imageOptions, order,
                    orderItems,
                    LayoutInflater.from(context)
                            .inflate(AppResources.Layout2.item_order_shipping_tracking, parent, false), navigator, contextStringResolver);
        } else if (viewType == shippingInfoPosition) {
            headerCount++;
            // Without shipping details, the shipping section row holds ticket info instead.
            if (!hasShippingDetails) {
                return new TicketInfoHolder(context, imageOptions, order,
                        orderItems, LayoutInflater.from(context)
                        .inflate(AppResources.Layout2.item_order_ticket_info, parent, false));
            } else {
                return new ShippingInfoHolder(context, imageOptions, order,
                        orderItems, LayoutInflater.from(context)
                        .inflate(AppResources.Layout2.item_order_shipping_info, parent, false));
            }
        } else if (viewType == detailStartPosition) {
            // Without shipping details the item holder is the bill-detail kind, and the one
            // created last is kept for bindBillHeader.
            if (!hasShippingDetails) {
                orderItemViewHolder = new OrderItemViewHolder(context, imageOptions,
                        order, orderItems, LayoutInflater.from(context).inflate(
                        AppResources.Layout2.item_order_item_detail, parent, false), orderView);
                return orderItemViewHolder;
            } else {
                return new OrderItemView(context, imageOptions, order,
                        orderItems, LayoutInflater.from(context)
                        .inflate(AppResources.Layout2.item_order_item, parent,
                                false), navigator);
            }
        } else if (viewType == ticketDetailPosition) {
            return new TicketDetailHolder(context, imageOptions,
                    order, orderItems, LayoutInflater.from(context)
                    .inflate(AppResources.Layout2.item_order_ticket_detail, parent, false));
        } else if (viewType == paymentInfoPosition) {
            // Kept for bindPaymentHeader.
            paymentInfoHolder = new PaymentInfoHolder(context, imageOptions,
                    order, orderItems, LayoutInflater.from(context)
                    .inflate(AppResources.Layout2.item_order_payment_info, parent, false), isLoggedIn);
            return paymentInfoHolder;
        } else if (viewType == voucherPosition) {
            // Only the holder kind that matches the order is stored, and onEvent(VoucherHolder)
            // checks for one of the two.
            if (!hasShippingDetails) {
                voucherPaymentHolder = new VoucherPaymentHolder(context,
                        imageOptions, order, orderItems, LayoutInflater
                        .from(context)
                        .inflate(AppResources.Layout2.item_order_voucher_payment, parent, false),
                        isLoggedIn, orderView);
                return voucherPaymentHolder;
            } else {
                voucherTotalHolder = new VoucherTotalHolder(context, imageOptions,
                        order, orderItems, LayoutInflater.from(context)
                        .inflate(AppResources.Layout2.item_order_voucher_total, parent, false), isLoggedIn, orderView);
                return voucherTotalHolder;
            }
        } else if (viewType == orderActionsPosition) {
            // Kept for bindShippingHeader.
            orderActions = new OrderActions(context, imageOptions, order,
                    orderItems, LayoutInflater.from(context)
                    .inflate(AppResources.Layout2.item_order_actions, parent,
                            false));
            return orderActions;
        }

        // A type that matches no section yields null.
        return null;
    }
}
