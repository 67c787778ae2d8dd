/*
 * Service that backs three feature flags with a CartFlags instance. The download flag maps to
 * editable, token to selectable and payment to visible, so each check reports what its set call
 * last stored. Every order, refund, cancellation, voucher, payment method, balance, print,
 * reorder, delete and summary call throws UnsupportedOperationException when invoked.
 */
package kudo.mobile.app.transactions;

import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.ReorderItem;
import kudo.mobile.app.ordercore.cart.CartFlags;

/**
 * Minimal runtime implementation for order transaction flags.
 */
public final class OrderTransactionServiceImpl implements OrderTransactionService {

    /**
     * Flags are read and written on this instance directly, so anyone holding the same CartFlags
     * sees the same values.
     */
    private final CartFlags transactionCore;

    /**
     * Package-private, so only code in this package, such as the factory, can call it.
     */
    OrderTransactionServiceImpl(CartFlags transactionCore) {
        this.transactionCore = transactionCore;
    }

    @Override
    public void loadOrders(int start, int limit, OrderListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadOrderDetail(String orderId, OrderDetailCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadRefundDetail(String orderId, RefundDetailCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void submitOrderAction(String orderId,
            String action, String reason, String message,
            String rejectedProduct, OrderActionCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelOrder(String orderId,
            String reason, String message, OrderActionCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestCancellation(String orderId,
            String reason, String paymentMethod, OrderActionCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadVoucher(String orderId,
            String reason, String voucherCode, VoucherCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadPaymentMethods(String orderId,
            String paymentMethodId, PaymentMethodsCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadWalletBalance(String accountId, WalletBalanceCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void printOrder(String orderId, PrintCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reorderItem(ReorderItem item, ReorderCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteOrder(OrderDeleteBody body) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadOrderSummary(String cartOrderId, ApiCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkDownloadFeature(DownloadFeatureListener listener) {
        // The listener is called at once, before this method returns, with the current flag. A
        // null listener throws NullPointerException.
        listener.onDownloadFeatureDiscoveryLoaded(transactionCore.isEditable());
    }

    @Override
    public void setDownloadFeatureEnabled(boolean enabled) {
        // Stores the value straight into CartFlags, and checkDownloadFeature reads it back through
        // isEditable.
        transactionCore.setEditable(enabled);
    }

    @Override
    public void checkTokenFeature(TokenFeatureListener listener) {
        // Reads the selectable flag, which is the one setTokenFeatureEnabled writes.
        listener.onTokenFeatureDiscoveryLoaded(transactionCore.isSelectable());
    }

    @Override
    public void setTokenFeatureEnabled(boolean enabled) {
        transactionCore.setSelectable(enabled);
    }

    @Override
    public void checkPaymentFeature(PaymentFeatureListener listener) {
        // Reads the visible flag, which is the one setPaymentFeatureEnabled writes.
        listener.onPaymentFeatureDiscoveryLoaded(transactionCore.isVisible());
    }

    @Override
    public void setPaymentFeatureEnabled(boolean enabled) {
        transactionCore.setVisible(enabled);
    }
}
