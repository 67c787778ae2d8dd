/*
 * Shows the detail of a processed transaction with refund, receipt and document-sharing actions,
 * on top of TransactionDetailActivity. A TransactionRefundPresenter built in createPresenter does
 * the work: the onEvent handlers, dialog results and permission results feed user actions to it,
 * and it calls back the View methods here to show messages, dialogs and refund figures. Storage
 * permission results pass through permissionHelper, which asks the presenter for payment once both
 * read and write are granted. A Leanplum callback can replace the help section id that the help
 * menu opens. downloadDocument saves a response body as a PDF on a background thread and then
 * offers it through the share sheet.
 */
package kudo.mobile.app.transactions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.common.util.PermissionHelper;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.RefundDetail;
import kudo.mobile.app.event.StringHolder;
import kudo.mobile.app.event.TextFlagHolder;
import kudo.mobile.app.event.TextOnlyHolder;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ErrorDialogFragment;
import kudo.mobile.app.printer.BluetoothPrinter;
import kudo.mobile.app.printer.PrinterEvent;
import okhttp3.ResponseBody;

import org.androidannotations.api.BackgroundExecutor;

public class ProcessedTransactionDetailActivity extends TransactionDetailActivity
    implements TransactionRefundContract.View
{

    /**
     * Section id passed by the help menu item; this value holds until the Leanplum variables
     * callback overwrites it.
     */
    long zendeskFaqSectionId = 360000219714L;
    /**
     * tracker and gson feed createPresenter, so they must be injected before it runs.
     */
    @Inject
    TransactionRouter tracker;
    @Inject
    Gson gson;
    private PermissionHelper permissionHelper;
    private BluetoothPrinter printer;
    private VariablesChangedCallback variablesChangedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the injected fields are set before anything the
        // parent's onCreate triggers uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Receives the storage results that onRequestPermissionsResult forwards to the helper.
        permissionHelper = new PermissionHelper(new kudo.mobile.app.common.util.PermissionHelper.PermissionCallback() {


            @Override
            protected final void onStorageResult(boolean readStorage, boolean writeStorage) {
                // Payment goes ahead only when both read and write storage are granted; either one
                // denied leads to the settings dialog instead.
                if (readStorage && writeStorage) {
                    ((TransactionRefundPresenter) presenter).requestPayment();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // When hasPermission returns false, the message gets the settings hint on
                        // a new line and the button reads open settings; otherwise the plain
                        // message with an OK button is used. Both storage permissions and request
                        // code 101 are passed along.
                        permissionHelper.showSettingsDialog(ProcessedTransactionDetailActivity.this, 101, PermissionHelper.hasPermission(ProcessedTransactionDetailActivity.this, new String[] {})? getString(R.string.storage_permission_message): (getString(R.string.storage_permission_message)+ "\n")+ getString(R.string.storage_permission_settings_hint), PermissionHelper.hasPermission(ProcessedTransactionDetailActivity.this, new String[] {})? getString(R.string.action_ok): getString(R.string.action_open_settings), new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
            }

        }
        );
        printer = BluetoothPrinter.getInstance(this);
        variablesChangedCallback = new VariablesChangedCallback() {


            @Override
            public void variablesChanged() {
                // Copies the latest Leanplum value into the field, so later help taps use it.
                zendeskFaqSectionId = KudoLeanplumVariables.sZendeskTransactionFaqSectionId;
            }

        }
        ;
        // Pairs with the removal in onDestroy, so the callback is not left registered once the
        // activity is gone.
        Leanplum.addVariablesChangedHandler(variablesChangedCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (printer.isReady()) {
            printer.connect();
            printer = null;
        }
        Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to permissionHelper, which calls onStorageResult above;
        // super is not called.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each event handler records an analytics state for its receipt action, then passes the event
     * to the presenter; these casts rely on createPresenter returning a
     * TransactionRefundPresenter.
     */
    public void onEvent(TextFlagHolder event) {
        analyticsTracker.trackStateEvent("DOWNLOAD_RECEIPT", "PROCESSED_TRANSACTION_DETAIL");
        ((TransactionRefundPresenter) presenter).onPaymentSelected(event);
    }

    public void onEvent(TextOnlyHolder event) {
        analyticsTracker.trackStateEvent("PRINT_RECEIPT", "PROCESSED_TRANSACTION_DETAIL");
        ((TransactionRefundPresenter) presenter).requestPrintText(event);
    }

    public void onEvent(PrinterEvent event) {
        ((TransactionRefundPresenter) presenter).onPrinterStateChanged(event);
    }

    /**
     * Only the event's string value reaches the presenter.
     */
    public void onEvent(StringHolder event) {
        analyticsTracker.trackStateEvent("SHARE_RECEIPT", "PROCESSED_TRANSACTION_DETAIL");
        ((TransactionRefundPresenter) presenter).downloadResponse(event.getValue());
    }

    /**
     * Only the positive button shows the receipt; any other button does nothing.
     */
    void onDialogResult(int whichButton) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            ((TransactionRefundPresenter) presenter).showReceipt();
        }
    }

    public void openSupport() {
        orderNavigator.openReviews(this);
    }

    final void registerAdapterEvents() {
        ((TransactionRefundPresenter) presenter).refund();
    }

    final void showSendReceiptDialog() {
        // showProgressDialog can return null, in which case no listener is set and the confirm
        // path never runs.
        SimpleDialog dialogFragment = showProgressDialog(null, getString(R.string.send_receipt_message), getString(R.string.send_receipt_confirm), getString(R.string.send_receipt_cancel), R.style.DialogTheme, "dialog");
        if (dialogFragment!= null) {
            dialogFragment.setListener(( dialog,  which) -> onSendReceiptConfirmed(dialog, which));
        }
    }

    private void onSendReceiptConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The recipient's name, email and phone come from orderService's subtitle, footer and
            // title respectively.
            String name = orderService.getSubtitle();
            String email = orderService.getFooter();
            // Only the first 0 is replaced, and the escaped plus in the replacement comes out
            // literally: 0812345 becomes +62812345, while +62812345 passes through unchanged.
            String phone = orderService.getTitle();
            // Local numbers starting with 0 are sent with the +62 country code.
            orderNavigator.openSendReceiptForm(this, name, email, (phone.startsWith("0")? phone.replaceFirst("0", "\\+62"): phone), order.getReference());
        }
        // The dialog is dismissed whichever button was pressed.
        dismissDialog(dialog);
    }

    @Override
    protected TransactionDetailContract.Presenter createPresenter() {
        // The presenter is built from the injected tracker and gson, a printer instance and
        // orderService, so it must be created after injection.
        return new TransactionRefundPresenter(this, tracker, BluetoothPrinter.getInstance(this), orderService, gson);
    }

    @Override
    protected void setupViews() {
        setActionBarTitle(getString(R.string.transaction_detail_title), false);
    }

    @Override
    public void hideContent() {
        finish();
    }

    @Override
    public void showEmptyState() {
        setProcessing(true);
    }

    @Override
    public void hideTotal() {
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideRefundViews() {
        // Counterpart of showRefundViews, which makes the same three views visible again and also
        // hides the progress bar that showRefundForm shows.
        totalPaidText.setVisibility(View.GONE);
        paymentText.setVisibility(View.GONE);
        commissionText.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        showMessage7(getString(R.string.error_network));
    }

    @Override
    public void showServerError() {
        showMessage7(getString(R.string.error_server));
    }

    @Override
    public void showBluetoothPrompt() {
        SimpleDialog dialogFragment = showProgressDialog(getString(R.string.bluetooth_prompt_title), getString(R.string.bluetooth_prompt_message), getString(R.string.bluetooth_prompt_enable), getString(R.string.bluetooth_prompt_cancel), R.style.DialogTheme, "dialog");
        if (dialogFragment!= null) {
            dialogFragment.setListener(( dialog1,  which) -> onBluetoothPromptResult(dialog1, which));
        }
    }

    private void onBluetoothPromptResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Asks the system to turn Bluetooth on, reusing 101, the same request code the storage
            // permission request uses.
            startActivityForResult(new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), 101);
        }
        // Dismissal is skipped for a null dialog and once the activity's state has been saved.
        if ((dialog!= null)&&(!isStateSaved())) {
            dialog.dismiss();
        }
    }

    @Override
    public void showPrintError() {
        showConfirmDialog(getString(R.string.print_error_title), getString(R.string.print_error_message), getString(R.string.action_ok), "dialog");
    }

    @Override
    public void showExitPrompt() {
        showDialogWithListener(getString(R.string.error_title), getString(R.string.exit_prompt_message), getString(R.string.action_ok), "dialog", ( dialog,  which) -> onConfirmDialog(dialog, which));
    }

    private void onConfirmDialog(DialogInterface dialog1, int which) {
        // Any button closes the screen.
        finish();
    }

    @Override
    public void showPrinterNotFound() {
        showMessage7(getString(R.string.printer_not_found));
    }

    @Override
    public void showPrintSuccess() {
        showMessage7(getString(R.string.print_success));
    }

    @Override
    public void showRefundLabel() {
        showMessage7(getString(R.string.refund_label));
    }

    @Override
    public void showRefundFailed() {
        showMessage7(getString(R.string.refund_failed));
    }

    @Override
    public void showRefundDetail(RefundDetail refundDetail) {
        // Refundable amount and refundable shipping are added before formatting, so 10000 and 5000
        // show as one formatted 15000.
        totalPaidText.setText(NumberFormatUtils.formatCurrency(refundDetail.getTotalRefundable()+ refundDetail.getTotalRefundableShipping()));
    }

    @Override
    public void showRefundMessage(String message) {
        // The message is inserted into the format string resource.
        showConfirmDialog(getString(R.string.refund_dialog_title), String.format(getString(R.string.refund_message_format), message), getString(R.string.action_ok), "dialog");
    }

    @Override
    public void showRefundDisabled() {
        showConfirmDialog(getString(R.string.refund_unavailable_title), getString(R.string.refund_unavailable_message), getString(R.string.action_ok), "dialog");
    }

    @Override
    public void showRefundForm() {
        actionButton.setText(R.string.refund_action);
        titleText.setText(R.string.refund_form_title);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefundError() {
        showMessage7(getString(R.string.refund_error));
    }

    @Override
    public void showRefundTimeout() {
        showMessage7(getString(R.string.refund_timeout));
    }

    @Override
    public void showRefundViews() {
        totalPaidText.setVisibility(View.VISIBLE);
        paymentText.setVisibility(View.VISIBLE);
        commissionText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRefundNotice() {
        showConfirmDialog(getString(R.string.refund_dialog_title), getString(R.string.refund_notice_message), getString(R.string.action_ok), "dialog");
    }

    @Override
    public void showOrderDetail(String code, Order order) {
        // Uses the vendor name of the first order item only; an order with no items throws
        // IndexOutOfBoundsException here.
        orderNavigator.openOrderDetail(this, code, order.getOrderItems().get(0).getItemVendorName(), order.getReference());
    }

    @Override
    public void requestStoragePermission() {
        // Asks only on API 16 and up; on older versions nothing is requested. Code 101 routes the
        // result through onRequestPermissionsResult to permissionHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionHelper.requestPermissions(this, 101, new String[] {});
        }
    }

    @Override
    public void showErrorMessage(int errorCode, String message) {
        // show() commits a fragment transaction, which fails after state is saved, so the error is
        // dropped instead.
        if (isStateSaved()) {
            return;
        }
        ErrorDialogFragment.newInstanceWithListener(getString(R.string.error_title), message, errorCode, new ErrorDialogFragment.PositiveClickListener() {


            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void onClick() {
                // The positive button opens account settings and closes this screen.
                orderNavigator.openAccountSettings(ProcessedTransactionDetailActivity.this);
                finish();
            }

        }
        ).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transaction_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens the current section id, and every item, help included, still goes to
        // the parent handler.
        if (item.getItemId() == R.id.action_help) {
            orderNavigator.openOrderById(this, zendeskFaqSectionId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOrder(Order order) {
        super.showOrder(order);
        // The remittance total is refreshed only when the presenter is the refund presenter, and
        // only after the parent has shown the order.
        if (presenter instanceof TransactionRefundPresenter) {
            ((TransactionRefundPresenter) presenter).showRemittanceTotal();
        }
    }

    @Override
    public void setRefundText(String message) {
        totalPaidText.setText(message);
    }

    @Override
    public void showDownloadError() {
        showMessage7(getString(R.string.download_error));
    }

    @Override
    public void downloadDocument(ResponseBody response) {
        // Saves the document off the main thread, then offers it for sharing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                File file;
                // The public Downloads directory is used when available, otherwise app-private
                // storage; the DokumenKudo folder is created under whichever is chosen.
                if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)!= null) {
                    file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                } else {
                    file = getFilesDir();
                }
                File directory = new File(file, "DokumenKudo");
                directory.mkdirs();
                try {
                    // Each download writes to the same file name, replacing the previous document.
                    File targetDocument = new File(directory, "kudo_document_for_sharing.pdf");
                    InputStream inputStream = response.byteStream();
                    try (OutputStream outputStream = new FileOutputStream(targetDocument)) {
                        byte[] buffer = new byte[4096];
                        int i;
                        // Copies in 4096-byte chunks until read returns -1 at end of stream;
                        // try-with-resources closes the file even when a write fails.
                        while ((i = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, i);
                        }
                        outputStream.flush();
                    }
                    // Sharing and the error message both go back to the UI thread, since this code
                    // runs on a background thread.
                    runOnUiThread(() -> shareDocument(targetDocument));
                } catch (IOException e) {
                    runOnUiThread(() -> showSaveError());
                }
            }

        });
    }

    private void showSaveError() {
        showMessage7(getString(R.string.save_document_error));
    }

    @Override
    public void shareViaEmail(String filePath) {
        orderNavigator.openTrackingUrl(this, filePath);
    }

    private void shareDocument(File file) {
        // The authority is the package name, so a FileProvider must be declared under that
        // authority with a path covering the saved file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_document_chooser_title)));
    }

}
