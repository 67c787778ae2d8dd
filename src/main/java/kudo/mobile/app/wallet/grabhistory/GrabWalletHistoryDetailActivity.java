/*
 * Shows one wallet transaction and lets the user request a refund of it. The subclass
 * GrabWalletHistoryDetailActivity_ reads transactionId and transactionType from the intent, binds
 * the views and calls initViews, which creates the presenter and requests the detail. The
 * presenter answers through showDetail, which stores the transaction and decides whether the
 * refund button appears. onRefundClick builds a confirmation dialog from that stored transaction
 * and, once the user confirms, asks the presenter for the refund; onRequestSuccess shows that the
 * refund succeeded.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.wallet.linkage.LinkageRepository;
import org.parceler.Parcels;

public class GrabWalletHistoryDetailActivity extends KudoActivity
        implements GrabWalletDetailContract.GrabWalletDetailView {

    String transactionId;
    /**
     * Set by showDetail. onRefundClick reads it, so the refund must not be reachable before the
     * detail has loaded.
     */
    GrabWalletTransactionEntity transaction;
    /**
     * Taken from the typeId extra, and 0 when that extra is absent.
     */
    int transactionType;

    KudoTextView amountText;
    KudoTextView paymentMethodText;
    KudoTextView nameText;
    KudoTextView dateText;
    KudoTextView transactionIdText;
    KudoButton refundButton;
    LinearLayout refundSuccessLayout;

    LoadingDialogFragment loadingDialog;
    GrabWalletDetailPresenter presenter;

    @Inject LinkageRepository linkage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injected before super.onCreate because the subclass sets its layout during creation,
        // which runs initViews, and initViews passes linkage to the presenter.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

    }

    protected final void initViews() {

        application.getAnalyticsTracker().advanceTo("OA_DETAIL_TRX");

        showActionBarTitle(getResources()
                .getString(R.string.wallet_grab_history_detail_action_bar), false, true);

        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
        loadingDialog.setCancelable(false);

        if (presenter == null) {
            presenter = new GrabWalletDetailPresenter(this, linkage);
        }

        // Sends the ids loaded from the intent. If the extras were missing, this passes null and
        // 0.
        presenter.loadTransactionDetail(transactionId, transactionType);
    }

    public final void onRefundClick() {

        Map<String, Object> data = new HashMap<>();
        data.put("trx_id", transactionId);
        application.getAnalyticsTracker().trackStateMap("OA_CLICK_REFUND", "OA_DETAIL_TRX", data);

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", Parcels.wrap(transaction));

        // The amount is rounded to a whole number and wrapped in bold tags. For example, 15000.6
        // formats as "15001" before formatCurrency, and 2.5 becomes "2" under DecimalFormat's
        // default half-even rounding.
        final String amount = "<b>"
                + NumberFormatUtils.formatCurrency(Double.parseDouble(new DecimalFormat("##")
                .format(transaction.getAmount())))
                + "</b> ";

        // The message is built as HTML text so that the bold amount renders after Html.fromHtml
        // below.
        final String message =
                KudoMobileApplication_.cancelNotifications().getString(R.string.refund_dialog_message) + " "
                        + amount + " " + KudoMobileApplication_.cancelNotifications()
                        .getString(R.string.refund_dialog_message_2)
                        + " " + transaction.getName() + "?";

        final ConfirmDialogFragment dialog = showStyledAlertDialog(
                getResources().getString(R.string.dialog_refund_header),
                Html.fromHtml(message),
                getResources().getString(R.string.refund_aggree),
                getResources().getString(R.string.cancel_refund),
                R.style.AppTheme_Kudo_Dialog_Alert_Grabpay,
                "wallet_verify_dialog");

        // If the dialog is null, no listener is attached and confirming does nothing.
        if (dialog != null) {
            dialog.setClickListener(new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {

                    // Only the positive button dismisses the dialog and requests the refund. Any
                    // other button does nothing in this listener.
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        presenter.refundTransaction(transaction);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void showLoading() {

        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    @Override
    public final void hideLoading() {

        loadingDialog.dismiss();
    }

    @Override
    public final void showError(String message) {

        showMessage(message);
    }

    /**
     * Replaces the refund button with the success layout, so the button is no longer offered on
     * this screen.
     */
    @Override
    public final void onRequestSuccess() {

        refundSuccessLayout.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.GONE);
    }

    @Override
    public final void showDetail(final GrabWalletTransactionEntity transaction) {

        this.transaction = transaction;

        // Uses the same whole-number rounding as onRefundClick before formatting.
        String amount = new DecimalFormat("##").format(transaction.getAmount());
        amountText.setText(NumberFormatUtils.formatCurrency(Double.parseDouble(amount)));
        paymentMethodText.setText(transaction.getPaymentMethod());
        nameText.setText(transaction.getName());
        transactionIdText.setText(transaction.getTransactionId());

        String date = DateUtil.formatDate(transaction.getDate(), DateUtil.flightDatePattern);

        dateText.setText(date);

        // refund is offered only while part of the amount has not been refunded yet
        if (transaction.getStatus().getStatusId() == 1) {
            // Under status 1, an amount nearly equal to the refunded amount (as DoubleUtils
            // decides) hides the button. Any other status leaves the button's visibility as it
            // was.
            if (DoubleUtils.nearlyEqual(transaction.getAmount(), transaction.getRefundedAmount())) {
                refundButton.setVisibility(View.GONE);
            }
            else {
                refundButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
