/*
 * Screen for an order whose transaction is still being processed. loadOrder takes the order from
 * the intent, logs an analytics event and hands the order to OrderInfoPresenter. The presenter
 * then calls back the TransactionView methods to fill in the logo, reference, date, status,
 * message and, when bank transfer details exist, a detail block. onCreate has to run first,
 * because it sets up the action bar and the image options that showReference uses.
 */
package kudo.mobile.app.transactions;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;

public class ProcessedTransactionActivity extends KudoActivity
        implements HasSupportFragmentInjector, TransactionContract.TransactionView {

    KudoTextView titleText;

    KudoTextView descriptionText;

    ImageView logoImage;

    KudoTextView referenceText;

    KudoTextView amountText;

    KudoTextView statusText;

    KudoTextView retryButton;

    KudoTextView dateText;

    KudoTextView timeText;

    View detailLayout;

    TextView accountNumberLabel;

    TextView bankNameLabel;

    TextView accountNameLabel;

    TextView adminFeeLabel;

    TextView productCodeLabel;

    TextView bankNameText;

    TextView accountNumberText;

    TextView accountNameText;

    TextView adminFeeText;

    TextView productCodeText;

    TransactionContract.OrderListener presenter;

    Gson gson;

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Memory-only cache with RGB_565 bitmaps, built in onCreate and used for every logo load.
     */
    private DisplayOptions imageOptions;

    public final void loadOrder() {
        // A new presenter is created on each call, built with the injected Gson.
        presenter = new OrderInfoPresenter(this, gson);
        // The order arrives wrapped by Parceler under EXTRA_ORDER. A null result skips the
        // tracking but is still passed on to the presenter.
        final Order order = Parcels.unwrap(getIntent().getExtras().getParcelable("EXTRA_ORDER"));
        if (order != null) {
            // The event properties identify the order four ways: reference, vendor id, order id
            // and split id.
            Map<String, Object> props = new HashMap<>();
            props.put("order_reference_id", order.getReference());
            props.put("vendor_id", order.getVendorId());
            props.put("order_id", order.getId());
            props.put("order_split_id", order.getOrderSplitId());

            analyticsTracker.trackEvent("CHECKOUT_TRANSACTION_IN_PROCESS", props);
        }
        presenter.onOrderSelected(order);
    }

    @Override
    protected void onCreate(Bundle onSavedInstance) {
        // Injection runs before super.onCreate so the injected fields exist before the base class
        // and any restored fragments need them.
        AndroidInjection.inject(this);

        super.onCreate(onSavedInstance);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(AppResources.StringIds.processed_transaction_title));
        }

        // Resetting the view clears any previous logo, and the placeholder shows while loading.
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, at the cost of
        // transparency.
        imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.DEFAULT)
                .setLoadingResId(AppResources.DrawableIds.image_placeholder)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openHome() {
        orderNavigator.goHome(this);
    }

    public final void openTransactionHistory() {
        analyticsTracker.trackStateEvent("GO_TO_ACCOUNT_TRANSACTION_HISTORY", "CHECKOUT_TRANSACTION_IN_PROCESS");
        orderNavigator.goToTransactionHistory(this);
    }

    @Override
    public final void showLoading() {
        String title = getString(AppResources.StringIds.info_dialog_title);
        String message = getString(AppResources.StringIds.info_dialog_message);

        // Only one info dialog exists at a time: repeated calls while it is shown find it by tag
        // and do nothing.
        if (getSupportFragmentManager().findFragmentByTag("info_dialog_tag")
                == null) {
            showDialogWithListener(title, message, getString(AppResources.StringIds.info_dialog_button), "info_dialog_tag", this::onConfirmDialog);
        }
    }

    private void onConfirmDialog(DialogInterface dialog, int which) {
        // Confirming the info dialog closes the whole screen, whichever button index was passed.
        ProcessedTransactionActivity.this.finish();
    }

    @Override
    public final void showReference(final String path) {
        ImageLoader.loadImage(path, logoImage, imageOptions);
    }

    @Override
    public final void showStatus(final String status) {
        // The status is inserted into the reference format string and shown in the highlight
        // colour.
        referenceText.setText(String.format(getString(AppResources.StringIds.reference_text_format), status));
        referenceText.setTextColor(ContextCompat.getColor(this, AppResources.ColorResources.highlight_text_color));
    }

    @Override
    public final void showTitle(final String name) {
        statusText.setText(name);
    }

    @Override
    public final void showMessage(final String message) {
        retryButton.setText(message);
    }

    @Override
    public final void showCreatedAt(Date date) {
        // A missing date falls back to the current time, so the date and time fields are never
        // blank. The two patterns give a day, short month and year date and a 24-hour time.
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        String formattedDate = DateUtils.formatDateWithPattern(this, date, "dd MMM yyyy");
        String formattedTime = DateUtils.formatDateWithPattern(this, date, "HH:mm");
        dateText.setText(formattedDate);
        timeText.setText(formattedTime);
        dateText.setTextColor(ContextCompat.getColor(this, AppResources.ColorResources.highlight_text_color));
        timeText.setTextColor(ContextCompat.getColor(this, AppResources.ColorResources.highlight_text_color));

    }

    @Override
    public final void hideLoading() {
        titleText.setTextColor(ContextCompat.getColor(this, AppResources.ColorResources.highlight_text_color));
    }

    /**
     * Replaces the title and description with error texts and hides the retry and status views.
     */
    @Override
    public final void showError() {
        titleText.setText(getString(AppResources.StringIds.error_title));
        descriptionText.setText(getString(AppResources.StringIds.error_description));
        retryButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
    }

    @Override
    public final void showWarning(final String message) {
        amountText.setText(message);
    }

    @Override
    public final AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public final void showAmount(BankTransferInfo bankTransferInfo, final double adminFee, final String secureVA) {
        // The amount, status and retry views give way to the detail block, whose labels are filled
        // here on every call.
        amountText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        detailLayout.setVisibility(View.VISIBLE);

        bankNameLabel.setText(getString(AppResources.StringIds.bank_name_label));
        accountNameLabel.setText(getString(AppResources.StringIds.account_name_label));
        adminFeeLabel.setText(getString(AppResources.StringIds.admin_fee_label));
        accountNumberLabel.setText(getString(AppResources.StringIds.account_number_label));
        productCodeLabel.setText(getString(AppResources.StringIds.product_code_label));

        // Without bank info, the three bank fields keep whatever text they had, while the fee and
        // the secure VA are always set.
        if (bankTransferInfo != null) {
            accountNumberText.setText(bankTransferInfo.getAccountNumber());
            bankNameText.setText(bankTransferInfo.getBankName());
            accountNameText.setText(bankTransferInfo.getAccountName());
        }
        // The fee is formatted with the same currency helper that formats balances.
        adminFeeText.setText(NumberFormatUtils.formatCurrency(adminFee));
        productCodeText.setText(secureVA);
    }
}
