/*
 * Shows a manual top-up transfer that is still waiting to be processed, using two models passed in
 * as Parceler-wrapped extras: a page model that supplies the captions and a TransferMeta that
 * supplies the amounts and bank data. The subclass in BalanceTopUpInProcessActivity_ sets
 * pageExtra and transferMetaExtra, calls unwrapParcels, inflates the layout, assigns the view
 * fields and then calls bindData. That order matters because bindData dereferences every view
 * field and both models without null checks. The action bar's up button closes the screen.
 */
package kudo.mobile.app.balancetopup;

import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

public class BalanceTopUpInProcessActivity extends KudoActivity {

    KudoTextView title;

    KudoTextView totalAmount;

    KudoTextView expandedAmount;

    KudoTextView expandedAdminAmount;

    KudoTextView expandedTotalAmount;

    KudoTextView infoTitle;

    KudoTextView bankTitle;

    KudoTextView bankValue;

    KudoTextView accountNumberTitle;

    KudoTextView accountNumberValue;

    KudoTextView recipientTitle;

    KudoTextView recipientValue;

    KudoTextView proofTitle;

    ImageView proofImage;

    KudoTextView detailTitle;

    KudoTextView detailBill;

    KudoTextView detailFee;

    KudoTextView detailTotal;

    ImageView downArrow;

    LinearLayout expandedDetail;

    /**
     * Parceler-wrapped page model read from the "pageExtra" intent key. unwrapParcels turns it
     * into page.
     */
    Parcelable pageExtra;

    /**
     * Parceler-wrapped TransferMeta read from the "transferMetaExtra" intent key. unwrapParcels
     * turns it into transferMeta.
     */
    Parcelable transferMetaExtra;

    /**
     * Both models stay null until unwrapParcels runs, and bindData relies on them being set.
     */
    private TopUpDetailType3.Page3 page;
    private TransferMeta transferMeta;

    /**
     * Must run before bindData. It is re-run whenever the extras are re-read, so page and
     * transferMeta always reflect the latest wrapped values.
     */
    final void unwrapParcels() {
        page = Parcels.unwrap(pageExtra);
        transferMeta = Parcels.unwrap(transferMetaExtra);
    }

    /**
     * Copies the caption text from page and the values from transferMeta into the views. It
     * assumes the views are already found. Amounts arrive as strings and are parsed with
     * Double.parseDouble before formatting, so a non-numeric string throws NumberFormatException.
     * For example, "150000" becomes 150000.0 and is then passed to formatCurrency.
     */
    public final void bindData() {
        //noinspection ConstantConditions
        ActionBar actionBar = getSupportActionBar();
        // The theme may provide no action bar, so the up arrow and the title are set only when one
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.topup_detail_inprocess));
        }
        title.setText(page.getTopUpDetailManual().getTitle());
        detailTitle.setText(page.getTopUpDetailManual().getPaymentDetail().getDescription());

        detailBill.setText(page.getTopUpDetailManual().getPaymentDetail().getTitle1());
        detailFee.setText(page.getTopUpDetailManual().getPaymentDetail().getTitle2());
        detailTotal.setText(page.getTopUpDetailManual().getPaymentDetail().getTitle3());

        proofTitle.setText(page.getTopUpInvoice().getTitle());

        // The collapsed total shows getTotalAmount, while the expanded block shows amount, admin fee
        // and getTotalAmount separately.
        totalAmount.setText(NumberFormatUtils
                .formatCurrency(Double.parseDouble(transferMeta.getTotalAmount())));

        expandedTotalAmount.setText(NumberFormatUtils
                .formatCurrency(Double.parseDouble(transferMeta.getTotalAmount())));

        expandedAmount.setText(NumberFormatUtils
                .formatCurrency(Double.parseDouble(transferMeta.getAmount())));

        expandedAdminAmount.setText(NumberFormatUtils
                .formatCurrency(Double.parseDouble(transferMeta.getAdminFee())));

        infoTitle.setText(page.getTopUpInformationManual().getTitle());

        bankValue.setText(transferMeta.getBankName());
        accountNumberValue.setText(transferMeta.getCompanyRekNo());
        recipientValue.setText(transferMeta.getCompanyRekName());
        // The proof image is loaded from the transfer's image URL rather than from any local file.
        ImageLoader.loadImageDefault(transferMeta.getImgUrl(), proofImage);

        // The row captions come from the page model, while the matching values above come from
        // transferMeta.
        bankTitle.setText(page.getTopUpInformationManual().getDetail().getTitle1());
        accountNumberTitle.setText(page.getTopUpInformationManual().getDetail().getTitle2());
        recipientTitle.setText(page.getTopUpInformationManual().getDetail().getTitle3());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the up arrow enabled in bindData, and finishing returns to whatever screen is
        // below. Every other item is left to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
