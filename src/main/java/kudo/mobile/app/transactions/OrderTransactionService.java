/*
 * Declares the order operations the transaction screens call and the callback types they answer
 * through. Every operation returns void and reports through a callback or listener. Each callback
 * has two outcome methods, while each of the three feature listeners has one. Three check and set
 * pairs read and store on-off flags for download, token and payment.
 */
package kudo.mobile.app.transactions;

import java.util.List;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.RefundDetail;
import kudo.mobile.app.entity.transaction.ReorderItem;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.printer.StrukText;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;

/**
 * Contract for order transaction domain operations.
 */
public interface OrderTransactionService {

    /**
     * Pages through orders by start index and page size. The list, or an error code and message,
     * comes back through the callback.
     */
    void loadOrders(int start, int pageSize, OrderListCallback callback);

    void loadOrderDetail(String orderId, OrderDetailCallback callback);

    void loadRefundDetail(String orderId, RefundDetailCallback callback);

    /**
     * Takes the action as a string, next to a reason, a message and a rejected product. Success
     * delivers an Order.
     */
    void submitOrderAction(String orderId,
            String action, String reason, String message,
            String rejectedProduct, OrderActionCallback callback);

    /**
     * Shares OrderActionCallback with submitOrderAction and requestCancellation, so all three
     * report either an Order or an error code and message.
     */
    void cancelOrder(String orderId,
            String reason, String message, OrderActionCallback callback);

    void requestCancellation(String orderId,
            String reason, String paymentMethod, OrderActionCallback callback);

    void loadVoucher(String orderId,
            String reason, String voucherCode, VoucherCallback callback);

    void loadPaymentMethods(String orderId,
            String paymentMethodId, PaymentMethodsCallback callback);

    void loadWalletBalance(String accountId, WalletBalanceCallback callback);

    void printOrder(String orderId, PrintCallback callback);

    void loadOrderSummary(String orderId, ApiCallback callback);

    void reorderItem(ReorderItem item, ReorderCallback callback);

    /**
     * The only operation with no callback, so the caller receives nothing back about its outcome.
     */
    void deleteOrder(OrderDeleteBody body);

    /**
     * Each check delivers its flag through a listener, and the matching set call stores a new
     * value.
     */
    void checkDownloadFeature(DownloadFeatureListener listener);

    void setDownloadFeatureEnabled(boolean enabled);

    void checkTokenFeature(TokenFeatureListener listener);

    void setTokenFeatureEnabled(boolean enabled);

    void checkPaymentFeature(PaymentFeatureListener listener);

    void setPaymentFeatureEnabled(boolean enabled);

    interface DownloadFeatureListener {
        void onDownloadFeatureDiscoveryLoaded(boolean enabled);
    }

    interface TokenFeatureListener {
        void onTokenFeatureDiscoveryLoaded(boolean enabled);
    }

    interface PaymentFeatureListener {
        void onPaymentFeatureDiscoveryLoaded(boolean enabled);
    }

    interface OrderListCallback {
        void onListLoaded(List<Order> order);
        void onListError(int error, String errorMessage);
    }

    interface OrderDetailCallback {
        void onDetailLoaded(Order response);
        void onDetailError(int error, String errorMessage);
    }

    interface RefundDetailCallback {
        void onRefundLoaded(RefundDetail response);
        void onRefundFailed();
    }

    interface OrderActionCallback {
        void onActionSuccess(Order response);
        void onActionError(int error, String errorMessage);
    }

    interface VoucherCallback {
        void onVoucherLoaded(VoucherTransaction resultSignal);
        void onVoucherError(int error, String errorMessage);
    }

    /**
     * Has no error method, only onPrintDone and onPrintReady, which carries the StrukText.
     */
    interface PrintCallback {
        void onPrintDone();
        void onPrintReady(StrukText resultSignal);
    }

    /**
     * Its error carries the raw OkHttp response body rather than a code and message.
     */
    interface ApiCallback {
        void onSuccess();
        void onError(okhttp3.ResponseBody error);
    }

    interface ReorderCallback {
        void onReorderSuccess(Order response);
        void onReorderError(int error, String errorMessage);
    }

    /**
     * Has no error method. Its second outcome is onPaymentMethodsEmpty.
     */
    interface PaymentMethodsCallback {
        void onPaymentMethodsLoaded(List<PaymentMethodListEntity> resultSignal);
        void onPaymentMethodsEmpty();
    }

    interface WalletBalanceCallback {
        void onBalanceLoaded(WalletBalanceGroup response);
        void onBalanceFailed();
    }
}
