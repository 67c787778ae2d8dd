/*
 * Package-private, so only code in kudo.mobile.app.transactions can refer to it. Its one nested
 * View inherits the order detail calls. It adds callbacks in three groups: refund state and
 * messages, printer feedback, and receipt handling.
 */
package kudo.mobile.app.transactions;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.RefundDetail;
import okhttp3.ResponseBody;

/**
 * Contract between the processed transaction detail screen and TransactionRefundPresenter: refund,
 * receipt download and receipt printing.
 */
interface TransactionRefundContract {

    /**
     * Implemented by ProcessedTransactionDetailActivity. The order detail calls come from
     * TransactionDetailContract.View2.
     */
    interface View extends TransactionDetailContract.View2 {

        void hideTotal();

        void hideRefundViews();

        void showNetworkError();

        void showServerError();

        void showBluetoothPrompt();

        void showPrintError();

        void showExitPrompt();

        void showPrinterNotFound();

        void showPrintSuccess();

        void showRefundLabel();

        void showRefundFailed();

        void showRefundDetail(RefundDetail refundDetail);

        void showRefundMessage(String message);

        void showRefundDisabled();

        void showRefundForm();

        void showRefundError();

        void showRefundTimeout();

        void showRefundViews();

        void showRefundNotice();

        void showOrderDetail(String code, Order order);

        void requestStoragePermission();

        void setRefundText(String message);

        void showDownloadError();

        /**
         * Receives the raw okhttp3 body undecoded. A ResponseBody can be read only once, and
         * whoever consumes it must close it.
         */
        void downloadDocument(ResponseBody response);

        void shareViaEmail(String filePath);
    }
}
