/*
 * Handles refund, payment selection, receipt printing and document download for an order detail
 * screen. showProgress loads refund details and sets refundable, which refund checks before
 * cancelling the order through one of two endpoints. onPaymentSelected and requestPayment share
 * selectedPayment, selectedPaymentId and paymentRequested. requestPrintText fetches receipt text,
 * caches it in printText and hands it to showPrintOptions, while printer status events update the
 * view. downloadResponse stores a response body that the next requestPayment call delivers.
 */
package kudo.mobile.app.transactions;

import android.text.TextUtils;

import com.google.gson.Gson;

import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderProductType;
import kudo.mobile.app.entity.transaction.RefundDetail;
import kudo.mobile.app.event.TextFlagHolder;
import kudo.mobile.app.event.TextOnlyHolder;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.printer.PrinterCallback;
import kudo.mobile.app.printer.PrinterEvent;
import kudo.mobile.app.printer.StrukText;

/**
 * Presenter for the refund, payment and receipt-printing part of an order detail screen. It reads
 * currentOrder, orderRepository and accessChecker from OrderDetailPresenter, and drives the view
 * through refundView.
 */
final class TransactionRefundPresenter extends OrderDetailPresenter {
    /**
     * Cached receipt text. Once it is non-empty, requestPrintText skips the fetch, and showReceipt
     * and showPrintOptions reuse it.
     */
    String printText;
    private PrinterCallback printer;
    TransactionRefundContract.View refundView;
    /**
     * Stops a second print fetch from starting while one is pending. Either print callback clears
     * it.
     */
    boolean printInProgress;
    /**
     * Set by the first requestPayment call and cleared when the same payment id is selected again.
     * The next requestPayment then shows the order detail again instead of the pending notice.
     */
    boolean paymentRequested;
    boolean refundable;
    String selectedPaymentId;
    TextFlagHolder selectedPayment;
    /**
     * Set on downloadResponse's onError path. The next requestPayment consumes it and delivers
     * responseBody instead of running the payment flow.
     */
    private boolean resultPending;
    private okhttp3.ResponseBody responseBody;
    private final boolean msOrder;
    private Gson gson;

    TransactionRefundPresenter(TransactionRefundContract.View refundView, OrderTransactionService loader,
                               PrinterCallback printer, OrderView orderView, Gson gson) {
        super(refundView, loader, orderView);
        this.refundView = refundView;
        this.printer = printer;
        // Fixed at construction from orderView.isSelectionValid(); refund() uses it to pick the
        // endpoint.
        msOrder = orderView.isSelectionValid();
        this.gson = gson;
    }

    @Override
    public void showProgress() {
        if (currentOrder.isOrderRefundable()) {
            refundView.showRefundForm();
            refundView.hideRefundViews();
            orderRepository.loadRefundDetail(currentOrder.getOrderSplitId(),
                    new OrderTransactionService.RefundDetailCallback() {
                        @Override
                        public void onRefundLoaded(RefundDetail refundDetails) {
                            // && binds tighter than ||, so refundable is true when the refundable
                            // total is positive, or when it is about zero and the voucher total is
                            // positive. For example, total 0 with voucher 5000 gives true, and
                            // total 0 with voucher 0 gives false.
                            refundable = refundDetails.getTotalRefundable() > 0
                                            || DoubleUtils.nearlyEqual(refundDetails.getTotalRefundable(), 0)
                                            && refundDetails.getTotalVoucher() > 0;
                            refundView.hideTotal();
                            refundView.showRefundDetail(refundDetails);
                        }

                        @Override
                        public void onRefundFailed() {
                            // A failed load disables refund, so refund() shows the disabled
                            // message.
                            refundable = false;
                            refundView.hideTotal();
                        }
                    });
        } else {
            refundView.showRefundViews();
            refundView.hideTotal();
        }
    }

    void setResultPending() {
        this.resultPending = true;
    }

    public void showReceipt() {
        refundView.shareViaEmail(printText);
    }

    public void requestPayment() {
        // A pending download result takes priority over payment handling and is cleared, so it is
        // delivered only once.
        if (resultPending) {
            resultPending = false;
            refundView.downloadDocument(responseBody);
        } else {
            if (paymentRequested) {
                refundView.showPaymentPending();
            } else {
                refundView.showRefundNotice();
                paymentRequested = true;
                // onPaymentSelected must have set selectedPayment first, or getText() throws. The
                // id is saved so a later selection of the same id can be recognised.
                selectedPaymentId = selectedPayment.getText();
                refundView.showOrderDetail(selectedPaymentId, currentOrder);
            }
        }
    }

    public void onPaymentSelected(TextFlagHolder paymentId) {
        selectedPayment = paymentId;

        // selectedPayment is replaced before the network check. Without a network, only the
        // network error shows.
        if (preferences.isNetworkAvailable()) {
            // A flagged selection asks for storage permission. An unflagged one that repeats the
            // last requested id re-enables requestPayment: requesting "A" and then selecting "A"
            // unflagged clears paymentRequested.
            if (paymentId.isFlag()) {
                refundView.requestStoragePermission();
            } else {
                if (TextUtils.equals(selectedPaymentId, paymentId.getText())) {
                    paymentRequested = false;
                }
            }
        } else {
            refundView.showNetworkError();
        }
    }

    public void onPrinterStateChanged(PrinterEvent event) {
        // Each status maps to one view reaction, and most failure and disconnect states reset the
        // form first. CONNECTED goes to showPrintOptions to print the cached text.
        if (event.getStatus() == PrinterEvent.Status.CONNECTING) {

            refundView.showLoading();
        } else if (event.getStatus() == PrinterEvent.Status.CONNECT_FAILED) {

            refundView.resetForm();
            refundView.showPrinterNotFound();
        } else if (event.getStatus() == PrinterEvent.Status.CONNECTED) {

            refundView.resetForm();
            showPrintOptions();
        } else if (event.getStatus() == PrinterEvent.Status.PRINT_FAILED) {

            refundView.resetForm();
            refundView.showPrintError();
        } else if (event.getStatus() == PrinterEvent.Status.PAPER_EMPTY) {

            refundView.resetForm();
            refundView.showRefundError();
        } else if (event.getStatus() == PrinterEvent.Status.DISCONNECTED) {

            refundView.resetForm();
        } else if (event.getStatus() == PrinterEvent.Status.LOW_BATTERY) {

            refundView.resetForm();
            refundView.showRefundTimeout();

        } else if (event.getStatus() == PrinterEvent.Status.PRINTING) {

            refundView.showRefundLabel();
        } else if (event.getStatus() == PrinterEvent.Status.PRINTED) {

            refundView.showPrintSuccess();
        } else if (event.getStatus() != PrinterEvent.Status.DISCONNECTED) {
            refundView.resetForm();
        }
    }

    public void requestPrintText(final TextOnlyHolder text) {
        // An empty printText starts a fetch unless one is already running. A cached text goes
        // straight to the print options.
        if (TextUtils.isEmpty(printText)) {
            if (!printInProgress) {
                refundView.showLoading();
                printInProgress = true;
                orderRepository.printOrder(text.getText(), new OrderTransactionService.PrintCallback() {
                    @Override
                    public void onPrintReady(StrukText strukText) {
                        refundView.resetForm();
                        printInProgress = false;
                        // The text is cached before showPrintOptions so the printer branch can use
                        // it.
                        printText = strukText.getText();
                        showPrintOptions();
                    }

                    @Override
                    public void onPrintDone() {
                        // This ends the fetch without text, so printText stays empty and the next
                        // call fetches again.
                        refundView.resetForm();
                        printInProgress = false;
                    }
                });
            }
        } else {
            showPrintOptions();
        }
    }

    public void refund() {
        if (refundable) {
            refundView.showLoading();
            String url;

            // The msorder endpoint is used when msOrder is set or the vendor id is 83, and other
            // orders use the order endpoint. Both cancel by the order split id, with an empty
            // string as the third argument.
            if (msOrder || currentOrder.getVendorId() == 83) {
                url = "msorder/refund-cashier";
            } else {
                url = "order/refund-cashier";
            }

            orderRepository.cancelOrder(url, currentOrder.getOrderSplitId(), "", new OrderTransactionService.OrderActionCallback() {
                @Override
                public void onActionSuccess(Order order) {
                    refundView.resetForm();
                    // The stored order is replaced only when the response has at least one item.
                    // Otherwise only the form is reset and no message shows.
                    if (order != null && order.getOrderItems() != null && ! order.getOrderItems().isEmpty()) {
                        currentOrder = order;
                        refundView.showOrder(currentOrder);
                        refundView.showSuccessMessage();
                    }
                }

                @Override
                public void onActionError(final int error, final String message) {
                    refundView.resetForm();
                    // Codes 1, 7 and 2004 map to fixed views. Any other code shows the message
                    // text passed with the error.
                    switch (error) {
                        case 1:
                            refundView.showServerError();
                            break;
                        case 7:
                            refundView.showNetworkError();
                            break;
                        case 2004:
                            refundView.showRefundFailed();
                            break;
                        default:
                            refundView.showRefundMessage(message);
                            break;
                    }
                }
            });
        } else {
            refundView.showRefundDisabled();
        }
    }

    private void showPrintOptions() {
        // The nested checks choose the output. If all three printer checks are true, printText
        // goes to the printer. Connecting and printing but not ready calls connect and offers
        // email sharing. Connecting but not printing prompts for Bluetooth, and not connecting
        // shows the exit prompt.
        if (printer.isConnecting()) {
            if (printer.isPrinting()) {
                if (printer.isReady()) {
                    printer.showMessage(printText);
                } else {
                    printer.connect();
                    refundView.shareViaEmail(printText);
                }
            } else {
                refundView.showBluetoothPrompt();
            }
        } else {
            refundView.showExitPrompt();
        }
    }

    public void showRemittanceTotal() {
        // Only remittance orders are handled, using the first item. The total is the remittance
        // amount plus the admin fee parsed from the item's JSON attributes: amount 100000 and fee
        // 5000 display as a formatted 105000.
        if (currentOrder.getOrderProductType() == OrderProductType.REMITTANCE) {
            OrderItem item = currentOrder.getOrderItems().get(0);
            String remittance = item.getAttributes();
            BankTransferInfo bankReceipt = gson.fromJson(remittance, BankTransferInfo.class);
            RemittanceStoreOrderData orderData = item.getRemittanceStoreOrderData();
            if (orderData != null) {
                double total = orderData.getAmount() + bankReceipt.getAdminFee();
                refundView.setRefundText(NumberFormatUtils.formatCurrency(total));
            }
        }
    }

    public void downloadResponse(String url) {
        refundView.showLoading();
        orderRepository.loadOrderSummary(url, new OrderTransactionService.ApiCallback() {
            @Override
            public void onError(okhttp3.ResponseBody responseBody) {
                // Both callbacks act only when hideShippingOptions() returns true; otherwise the
                // loading state stays. The error body is kept and marked pending before storage
                // permission is requested, so a later requestPayment call hands it to
                // downloadDocument.
                if (hideShippingOptions()) {
                    refundView.resetForm();
                    TransactionRefundPresenter.this.responseBody = responseBody;
                    setResultPending();
                    refundView.requestStoragePermission();
                }
            }

            @Override
            public void onSuccess() {
                if (hideShippingOptions()) {
                    refundView.resetForm();
                    refundView.showDownloadError();
                }
            }
        });
    }
}
