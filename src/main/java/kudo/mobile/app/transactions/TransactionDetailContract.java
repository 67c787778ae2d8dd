/*
 * Pairs a view interface and a presenter interface for the transaction detail screen. View2
 * exposes the screen states a presenter can switch to, from loading and empty to payment, refund,
 * retry and cancelled, plus order display and analytics tracking. Presenter lists the calls it
 * answers, including loading an order by id or from an existing Order.
 */
package kudo.mobile.app.transactions;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.event.IntHolder;

interface TransactionDetailContract {

    interface View2 {

        void showPaymentPending();

        void showEmptyState();

        void showRefundUnavailable();

        void showRefundDialog();

        void showLoading();

        void showVoucherError();

        void showSuccessMessage();

        void showErrorMessage(int error, String message);

        void showCancelled();

        void showPaymentDialog();

        void showRetryDialog();

        void hideContent();

        void resetForm();

        void showOrder(Order order);

        void trackEvent(AnalyticsPayload tracker);
    }

    interface Presenter {

        void showPaymentOption(IntHolder paymentType);

        void showPaymentUrl(String paymentUrl);

        void showFailure();

        void onLoadFailed();

        void loadOrder(String orderId, Order order);

        void showSuccess();

        void showError(String body);

        void showProgress();
    }
}
