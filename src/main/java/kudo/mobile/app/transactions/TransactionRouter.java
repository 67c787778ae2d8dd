/*
 * Puts two implementations of the transaction service behind one. Every network call goes to the
 * HTTP repository, and every feature-flag read or write goes to the local source. The split
 * matters because the repository throws UnsupportedOperationException for the six feature-flag
 * methods, so routing them there would fail at runtime. Each method only forwards its arguments
 * and callback unchanged, adding no state, checks or threading of its own.
 */
package kudo.mobile.app.transactions;

import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.ReorderItem;

public final class TransactionRouter implements OrderTransactionService {

    /**
     * Serves vouchers, order actions, lists, details, refunds, reorders, payment methods, balance
     * and order summary.
     */
    private TransactionRepositoryImpl repository;
    /**
     * Serves only the six feature-flag methods.
     */
    private OrderTransactionServiceImpl localSource;


    /**
     * Package-private; built by TransactionRouterFactory with both delegates already resolved.
     */
    TransactionRouter(
            TransactionRepositoryImpl repository,
            OrderTransactionServiceImpl localSource ) {
        this.repository = repository;
        this.localSource = localSource;
    }

    @Override
    public void loadVoucher(String token, String mobile, String voucherCode, VoucherCallback callback) {
        repository.loadVoucher(token,mobile,voucherCode,callback);
    }

    @Override
    public void cancelOrder(String token, String versionCode, String orderId, OrderActionCallback callback) {
        repository.cancelOrder(token,versionCode,orderId,callback);
    }

    @Override
    public void submitOrderAction(String token, String reference, String pin, String voucherCode, String paymentType, OrderActionCallback callback) {
        repository.submitOrderAction(token,reference,pin,voucherCode,paymentType,callback);
    }

    @Override
    public void requestCancellation(String token, String versionCode, String reference, OrderActionCallback callback) {
        repository.requestCancellation(token,versionCode,reference,callback);
    }

    @Override
    public void deleteOrder(OrderDeleteBody body) {
        repository.deleteOrder(body);
    }

    @Override
    public void printOrder(String orderId, PrintCallback callback) {
        repository.printOrder(orderId,callback);
    }

    @Override
    public void loadOrders(int page, int size, OrderListCallback callback) {
        repository.loadOrders(page,size,callback);
    }

    @Override
    public void loadOrderDetail(String orderId, OrderDetailCallback callback) {
        repository.loadOrderDetail(orderId,callback);
    }

    @Override
    public void loadRefundDetail(String orderId, RefundDetailCallback callback) {
        repository.loadRefundDetail(orderId,callback);
    }

    @Override
    public void reorderItem(ReorderItem item, ReorderCallback callback) {
        repository.reorderItem(item,callback);
    }

    @Override
    public void checkDownloadFeature(DownloadFeatureListener listener) {
        // This method and the next five delegate to localSource; pointing any of them at
        // repository would throw.
        localSource.checkDownloadFeature(listener);
    }

    @Override
    public void setDownloadFeatureEnabled(boolean enabled) {
        localSource.setDownloadFeatureEnabled(enabled);
    }

    @Override
    public void checkTokenFeature(OrderTransactionService.TokenFeatureListener listener) {
        localSource.checkTokenFeature(listener);
    }

    @Override
    public void setTokenFeatureEnabled( boolean isEnabled ) {
        localSource.setTokenFeatureEnabled(isEnabled);
    }

    @Override
    public void checkPaymentFeature(OrderTransactionService.PaymentFeatureListener listener) {
            localSource.checkPaymentFeature(listener);
    }

    @Override
    public void setPaymentFeatureEnabled(boolean isEnabled) {
            localSource.setPaymentFeatureEnabled( isEnabled );
    }

    @Override
    public void loadPaymentMethods(String mobile, String amount, PaymentMethodsCallback callback) {
            // From here to the end, the calls go back to repository.
            repository.loadPaymentMethods(mobile,amount,callback);
    }

    @Override
    public void loadWalletBalance(String mobile, WalletBalanceCallback callback) {
            repository.loadWalletBalance(mobile,callback);
    }

    @Override
    public void loadOrderSummary(String orderId, ApiCallback callback) {
            repository.loadOrderSummary(orderId,callback);
    }
}
