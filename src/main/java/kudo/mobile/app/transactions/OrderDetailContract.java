/*
 * Declares the view side of the order detail screen as a set of callbacks. These cover showing
 * totals, discounts, vouchers, payment states and errors, plus navigation, clipboard and URL
 * actions and analytics hooks. OrderDetailView adds them on top of
 * TransactionDetailContract.View2, so an implementation must supply both sets of methods.
 */
package kudo.mobile.app.transactions;

import java.util.Map;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.VoucherTransaction;

public interface OrderDetailContract {

  interface OrderDetailView extends TransactionDetailContract.View2 {

    void cancelOrder();

    void removeVoucher(VoucherTransaction voucherTransaction);

    void confirmReceipt();

    void requestRefund();

    void showHelp();

    void showShippingDetails();

    void showInvoice();

    void showTracking();

    void showReviewPrompt();

    void finishScreen();

    void hideLoading();

    void showOrderActionDialog(String message);

    void navigateToDetail(Order order);

    void openDeepLink(String transactionDeeplink);

    void hideRetry();

    void showOvoNotActive();

    void showPaymentUnavailable();

    void refreshOrders();

    void showRetry();

    void reloadOrder();

    void showTitledMessage(String title, String buyAgainFailed);

    void showDiscount(double discount);

    void showTotal(double total);

    void showVoucher(VoucherTransaction voucherTransaction);

    void setSwitchState(String key, boolean enable);

    void showPaymentMethods();

    void showWaitingPayment();

    void showSuccess();

    void showFailure();

    void retryPayment();

    void showDialog(String message, String additonalInfo);

    void hideLoadingDialog();

    void showToast(String message);

    void submitOrder();

    void showError(String message);

    /**
     * Takes an event name and a map of string keys to string values; trackOrderAction instead
     * takes the Order, an AnalyticsPayload and an action string.
     */
    void trackEvent(String event, Map<String, String> payload);

    void trackOrderAction(Order order, AnalyticsPayload analyticsPayload, String action);

    void showOrderOptions(Order order);

    void openUrl(String orderTrackingUrl);

    void copyToClipboard(String shippingInfo);

    void goBack();

    /**
     * Pairs the message with an int error code, while showNetworkError and showUnknownError take
     * no arguments.
     */
    void showErrorWithCode(String errorMessage, int showErrorCode);

    void showNetworkError();

    void showUnknownError();
  }

}
