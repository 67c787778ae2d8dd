/*
 * Shows a pending bank-transfer top-up and lets the user copy the account number, cancel the
 * deposit or open the transfer instructions. populateViews fills the bound views from the string
 * and flag fields and chooses between an instant layout and a manual layout. A manual layout looks
 * different when a receipt URL is present. Cancelling chains a confirm dialog, a PIN dialog and
 * the cancelDeposit API call, and each API callback refreshes the view before showing its result
 * or moving to BalanceTopUpActivity_. openInstructionPage builds a web URL from the environment,
 * bankId and instructionId, then opens it in WebViewActivity_. A new intent recreates the activity
 * so the whole screen is built again.
 */
package kudo.mobile.app.balancetopup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.PinConfirmationDialogFragment;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageLoadingListenerAdapter;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.wallet.entity.Deposit;

public class PendingManualTransferActivity extends KudoActivity {
    private static final String TAG3 = PendingManualTransferActivity.class.getSimpleName();

    /**
     * A single static builder shared by every instance; receipts are not cached on disk, use
     * RGB_565 bitmaps, show a grey placeholder while loading and are centre-cropped.
     */
    private static final DisplayOptions.Builder imageOptions = new DisplayOptions.Builder().setCacheOnDisk(false)
            .setResetViewBeforeLoading().setBitmapConfig(Bitmap.Config.RGB_565)
            .setLoadingResId(R.drawable.ic_placeholder_mpb_grey)
            .setScaleType(ImageScaleType.CENTER_CROP);
    String accountNumber;
    String bankName;
    KudoButton actionButton;
    KudoTextView accountHolderText;
    KudoTextView accountNumberText;
    KudoTextView amountLabel;
    View amountLayout;
    KudoTextView amountText;
    KudoTextView bankNameText;
    KudoTextView noteText;
    View proofLayout;
    ImageView receiptImage;
    KudoTextView statusTitle;
    String accountHolderName;
    String receiptUrl;
    String amountValue;
    String depositId;
    String transactionRef;
    int bankId;
    int instructionId;
    /**
     * When true, populateViews hides the amount label, bank name and proof section and shows the
     * instant-confirmation texts instead of the manual ones.
     */
    boolean isInstant;

    /**
     * Expects every view field and the data fields to be assigned already, because views are
     * dereferenced without null checks; only the action bar is checked for null.
     */
    protected final void populateViews() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A non-empty receiptUrl sets the title to topup_in_progress, while a null or empty
            // one gives do_payment; the same test later chooses the manual layout.
            if ((receiptUrl != null) && !receiptUrl.equals("")) {
                actionBar.setTitle(R.string.topup_in_progress);
            }
            else {
                actionBar.setTitle(R.string.do_payment);
            }
        }

        if (isInstant) {
            amountLabel.setVisibility(View.GONE);
            bankNameText.setVisibility(View.GONE);
            proofLayout.setVisibility(View.GONE);
            statusTitle.setText(R.string.instant_confirmation);
            noteText.setText(R.string.instant_confirmation_note);
        }
        else {
            bankNameText.setText(bankName);
            statusTitle.setText(R.string.manual_confirmation);
            // With a receipt present, the image is loaded, the amount label switches to
            // amount_to_be_added, and both the amount layout and the proof layout are hidden.
            if ((receiptUrl != null) && !receiptUrl.equals("")) {
                ImageLoader.loadImageWithOptionsAndCallback(receiptUrl, receiptImage, imageOptions.build(),
                        new ImageLoadingListenerAdapter() {

                            @Override
                            public void onLoadingStarted(final View view) {
                                // When the first load starts, a second load of the same URL is
                                // issued using options with a 4000 ms display delay, set on the
                                // shared static builder.
                                ImageLoader.loadImage(receiptUrl, receiptImage,
                                        imageOptions.setDisplayDelay(4000).build());
                            }
                        });
                amountLabel.setText(R.string.amount_to_be_added);
                amountLayout.setVisibility(View.GONE);
                proofLayout.setVisibility(View.GONE);
            }
            noteText.setText(R.string.manual_confirmation_note);
        }
        accountHolderText.setText(accountHolderName);
        accountNumberText.setText(accountNumber);
        // The listener captures the accountNumber field, so a long press copies the value that the
        // field holds at the time of the press.
        accountNumberText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(final View v) {
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(
                        CLIPBOARD_SERVICE);
                final ClipData clip = ClipData.newPlainText(accountNumber, accountNumber);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(PendingManualTransferActivity.this, R.string.account_copied,
                        Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so any other long-click
                // handling still runs after the copy and toast.
                return false;
            }
        });

        amountText.setText(amountValue);
        // Sends the same analytics state each time the views are populated.
        application.getAnalyticsTracker().trackDefaultState("TOP_UP_MANUAL_TRANSFER_PENDING");
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Rebuilding the activity is how data from the new intent reaches the screen, since
        // nothing here reads the new intent directly.
        recreate();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes back, and the item still reaches super, whose return value is used.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the dialog by tag first, so a dialog already held by the fragment manager is reused
     * rather than a second one being created. The click listener is attached only to a freshly
     * created dialog.
     */
    final void showCancelDialog() {
        ConfirmDialogFragment prompt = (ConfirmDialogFragment) getSupportFragmentManager().findFragmentByTag("cancel_transfer_dialog");
        if (prompt == null) {
            prompt = ConfirmDialogFragment.newInstance(
                    getString(R.string.cancel_transfer_2),
                    Html.fromHtml(getResources().getString(R.string.warning_cancel_transfer)),
                    getString(R.string.yes),
                    getString(R.string.no));
            prompt.setClickListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Only the positive button starts the PIN step; any other button simply closes
                    // the prompt.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        PinConfirmationDialogFragment.newInstance(new PinConfirmationDialogFragment.PinConfirmationCallback() {

                            @Override
                            public void onPinConfirmed(final String pin) {
                                showLoading(getResources().getString(R.string.cancel_transfer_msg));
                                // Sends the entered PIN with depositId and transactionRef. The
                                // loading message set just above stays up until one of the
                                // callbacks calls refreshView.
                                application.getUserApi().cancelDeposit(pin, depositId, transactionRef)
                                        .enqueue(new ResultCallback<Deposit>() {

                                            @Override
                                            public void onError(final int errorCode,
                                                    final String errorMessage) {
                                                refreshView();
                                                // Error code 2004 is shown as a wrong-PIN snackbar;
                                                // every other error code shows a generic
                                                // server-error dialog.
                                                if (errorCode == 2004) {
                                                    // pin salah
                                                    showContentSnackbar(getString(R.string.confirmation_failed_desc_wrong_pin),
                                                            getString(R.string.ok),
                                                            -1);
                                                }
                                                else { // error lain
                                                    showConfirmDialog(
                                                            getResources().getString(
                                                                    R.string.server_error_message),
                                                            getResources().getString(
                                                                    R.string.cancel_confirmation_error_msg),
                                                            getResources().getString(
                                                                    R.string.ok),
                                                            "Error Deposit", null);
                                                }
                                            }

                                            @Override
                                            public void onFailure(final Throwable throwable) {
                                                refreshView();
                                                // gagal atau misal request
                                                // timeout
                                                showDialog(
                                                        getResources()
                                                                .getString(
                                                                        R.string.server_error_message),
                                                        getResources()
                                                                .getString(
                                                                        R.string.cancel_confirmation_error_msg),
                                                        getResources().getString(R.string.ok),
                                                        "Error Deposit");
                                            }

                                            @Override
                                            public void onSuccess(final Deposit deposit) {
                                                refreshView();
                                                // A non-null deposit counts as a successful cancel
                                                // and goes straight to BalanceTopUpActivity_,
                                                // closing this screen. A null deposit shows an error
                                                // first, and its OK button leads to the same screen.
                                                if (deposit != null) {
                                                    startActivity(new Intent(
                                                            PendingManualTransferActivity.this,
                                                            BalanceTopUpActivity_.class));
                                                    finish();
                                                }
                                                else {
                                                    showConfirmDialog(
                                                            getResources().getString(
                                                                    R.string.transfer_error),
                                                            getResources().getString(
                                                                    R.string.no_request_transfer),
                                                            getResources().getString(R.string.ok),
                                                            "Error Deposit",
                                                            new DialogInterface.OnClickListener() {

                                                                @Override
                                                                public void onClick(
                                                                        final DialogInterface dialog,
                                                                        final int which) {
                                                                    startActivity(new Intent(
                                                                            PendingManualTransferActivity.this,
                                                                            BalanceTopUpActivity_.class));
                                                                    finish();
                                                                }
                                                            });
                                                }
                                            }
                                        }, new RetryCallback() {

                                            // Called through RetryCallback; it shows the
                                            // connection-timeout dialog after refreshing the view.
                                            @Override
                                            public void onCancel() {
                                                refreshView();
                                                // timeout
                                                showDialog(getResources().getString(
                                                        R.string.connection_timeout_message),
                                                        getResources().getString(
                                                                R.string.text_cancel_deposit),
                                                        getResources().getString(R.string.ok),
                                                        "Error Deposit");
                                            }

                                            @Override
                                            public void onRetry() {
                                                refreshView();
                                                showDialog(getResources().getString(
                                                        R.string.no_internet_access),
                                                        getResources().getString(
                                                                R.string.text_cancel_deposit),
                                                        getResources().getString(R.string.ok),
                                                        "Error Deposit");
                                            }
                                        });
                            }

                            @Override
                            public void onDismissed() {
                                KeyboardUtils
                                        .hideKeyboard(PendingManualTransferActivity.this);
                            }
                        }).show(getSupportFragmentManager(), PinConfirmationDialogFragment.TAG);
                    }
                }
            });
        }
        // Prevents a second show call when a reused dialog is already attached.
        if (!prompt.isAdded()) {
            prompt.show(getSupportFragmentManager(), "cancel_transfer_dialog");
        }
    }

    final void openInstructionPage() {
        String url;
        // STAGING and PRODUCTION get their own base URLs, and any other environment falls back to
        // the dev URL.
        switch (application.getEnvironment()) {
            case STAGING:
                url = getString(R.string.web_url_staging);
                break;
            case PRODUCTION:
                url = getString(R.string.web_url_prod);
                break;
            default:
                url = getString(R.string.web_url_dev);
                break;
        }
        // The path is appended straight onto the base string, so the base must supply any trailing
        // separator. For example, bankId 3 gives base + "instruksi/transfer?app=1&bank_id=3".
        url = url + "instruksi/transfer?app=1&bank_id=" + bankId;
        // Zero means no specific instruction. With instructionId 7, "&instruction_id=7" is added
        // after the bank id.
        if (instructionId != 0) {
            url = url + "&instruction_id=" + instructionId;
        }
        WebViewActivity_.intent(this).pageTitle("Instruksi Tambah Saldo").pageUrl(url).start();
    }
}
