/*
 * Lets the user confirm a manual bank-transfer top-up. The user picks a bank, enters a name and an
 * amount, attaches a receipt image, and the data is uploaded to the server. unwrapParcels must run
 * before setupForm and validateAndSubmit, since both read topUpDetail. Shared state ties the flow
 * together: the spinner listener sets bankId and bankName, a currency watcher keeps amount
 * current, and handleImageResult sets receiptPath. validateAndSubmit checks these, then
 * uploadTransfer sends them. pickImage first asks for storage read permission, and
 * onRequestPermissionsResult retries the pick or explains a refusal. On a successful upload the
 * server's TransferMeta and page3 of the detail open BalanceTopUpInProcessActivity_, and this
 * screen finishes.
 */
package kudo.mobile.app.balancetopup;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.BitmapUtils;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;
import kudo.mobile.app.util.Validators;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;
import kudo.mobile.app.wallet.entity.deposit.VaBankStatus;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ManualTransferActivity extends KudoActivity {

    private static final String TAG2 = "ManualTransferActivity";

    /**
     * Stays null until a valid image has been picked. validateAndSubmit refuses to submit while it
     * is null, and uploadTransfer decodes the image from this path.
     */
    protected String receiptPath;

    KudoTextView filePathText;

    Spinner bankSpinner;

    TextInputLayout nameInput;

    TextInputLayout amountInput;

    KudoTextView invoiceTitle;

    KudoTextView invoiceDescription;

    LinearLayout receiptLayout;

    ImageView receiptImage;

    String bankLabel;
    /**
     * Written only by the spinner listener. Position 0 yields the placeholder name and id 0.
     */
    String bankName;
    int bankId;
    /**
     * Its starting value pre-fills the amount field, truncated to an int. After that, the
     * CurrencyTextWatcher overwrites it on every edit, and validation and upload read this field
     * rather than the text.
     */
    protected double amount;

    /**
     * Starts empty and is replaced by the compressed receipt in uploadTransfer just before the
     * request is built.
     */
    protected byte[] receiptBytes = new byte[0];

    /**
     * Unwrapped as a TopUpDetailType3. Its page2 fills the form, and its page3 is forwarded to the
     * in-process screen.
     */
    Parcelable pageExtra;

    /**
     * Unwrapped as a BankLink, which supplies the upload URL used by uploadTransfer.
     */
    Parcelable transferMetaExtra;

    private TopUpDetailType3 topUpDetail;
    private BankLink bankLink;

    final void unwrapParcels() {
        topUpDetail = Parcels.unwrap(pageExtra);
        bankLink = Parcels.unwrap(transferMetaExtra);
    }

    /**
     * Requires the view fields to be bound and topUpDetail to be unwrapped, since both are
     * dereferenced without checks.
     */
    protected final void setupForm() {
        //noinspection ConstantConditions
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.transfer_confirmation);
        }
        invoiceTitle.setText(topUpDetail.getPage2().getTopUpInvoice().getTitle());
        invoiceDescription.setText(topUpDetail.getPage2().getTopUpInvoice().getTopUpDescription());

        // Two parallel lists share the spinner position as their index. The placeholder at index 0
        // shifts server option i to position i+1. For example, options A (id 5) and B (id 9) give
        // names [placeholder, A, B] and ids [0, 5, 9]. Choosing position 2 sets bankId to 9.
        final List<String> bankNames = new ArrayList<>();
        final List<Integer> bankIds = new ArrayList<>();

        // First entry is the "choose a bank" placeholder
        bankNames.add("Pilih Bank");
        bankIds.add(0);

        for (VaBankStatus vaBankStatus:
                topUpDetail.getPage2().getTopUpNominal().getOptionList()) {
            bankNames.add(vaBankStatus.getBankName());
            bankIds.add(vaBankStatus.getBankId());
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner, bankNames);
        bankSpinner.setAdapter(adapter);
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bankId = bankIds.get(position);
                bankName = bankNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The pre-fill drops the fraction, so 150000.75 shows as 150000. The watcher added next
        // then resets amount from whatever the field parses to.
        amountInput.getEditText().setText(NumberFormatUtils.formatNumber((int) amount));
        amountInput.getEditText().addTextChangedListener(new CurrencyTextWatcher(amountInput.getEditText()) {
            @Override
            public void onValueChanged(double price) {
                amount = price;
            }
        });
        amountInput.getEditText().addTextChangedListener(new AmountTextWatcher(amountInput));
        nameInput.getEditText().addTextChangedListener(new AmountTextWatcher(nameInput));

        // Focus starts on the name field, which is also the first field that validateAndSubmit
        // checks.
        nameInput.requestFocus();
    }

    /**
     * 200 is the request code used by pickImage. When permission is granted the pick is retried
     * and now passes the check. A denial that still allows a rationale gets the simple
     * explanation. A denial without a rationale, or a result with no grant entries, gets the
     * dialog that leads to the app settings. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 200 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionDialog(true);
            } else {
                showPermissionDialog(false);
            }
        } else if(requestCode == 200) {
            showPermissionDialog(false);
        }
    }


    /**
     * isReject true shows the purpose message, and its button only closes the dialog. isReject
     * false shows the revoked message, and its button opens this app's details page in system
     * settings with request code 300.
     */
    private void showPermissionDialog(boolean isReject) {
        String title = getString(R.string.permission_dialog_title);
        String content;
        String buttonText;
        if (isReject) {
            content = getString(R.string.permission_dialog_message, getString(R.string.permission_feature_storage), getString(R.string.permission_purpose_transfer));
            buttonText = getString(R.string.ok);
        } else {
            content = getString(R.string.permission_revoked_dialog_message, getString(R.string.permission_feature_storage), getString(R.string.permission_purpose_transfer));
            buttonText = getString(R.string.permission_dialog_positive_button_title);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(ManualTransferActivity.this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Permission was permanently denied: send the user to the app settings
                if (!isReject) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 300);
                }
            }
        });
        builder.show();
    }

    protected final void handleImageResult(int resultCode, Intent intent) {
        // Any result other than RESULT_OK is ignored, so a cancelled pick keeps the previously
        // chosen receipt.
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedMediaUri = intent.getData();
            String imagePath = BitmapUtils.getRealPathFromUri(this, selectedMediaUri);
            // A missing URI or an invalid image shows an error dialog and leaves receiptPath
            // unchanged, so an earlier valid receipt still counts for submission.
            if (selectedMediaUri == null || !BitmapUtils.isValidImage(imagePath)) {
                showConfirmDialog(getString(R.string.oops),
                        getString(R.string.image_error, resultCode),
                        getString(R.string.ok),
                        "error_dialog_tag",
                        null
                );
                return;
            }
            receiptPath = imagePath;

            filePathText.setText(receiptPath);

            receiptImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault("file://" + receiptPath, receiptImage);
        }
    }

    protected final void pickImage() {
        // The runtime check runs only on JELLY_BEAN and later. When permission is missing, the
        // method returns after requesting it, and the pick is resumed from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        200);
                return;
            }
        }

        final Intent choosePictureIntent =
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Checking resolveActivity first means a device without a gallery app gets a dialog
        // instead of an ActivityNotFoundException.
        if (choosePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(choosePictureIntent, 100);
        } else {
            showDialog(getString(R.string.unresolved_intent_dialog_title),
                    getString(R.string.unresolved_intent_dialog_message),
                    getString(R.string.ok),
                    "error_dialog_tag");
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, marking that field and
     * focusing it. A valid-looking name with an empty amount therefore shows only the amount
     * error. Only when every check passes does it log analytics, show the loading indicator and
     * start the upload.
     */
    protected final void validateAndSubmit() {
        String required = getString(R.string.required);

        if(TextUtils.isEmpty(nameInput.getEditText().getText().toString())) {
            nameInput.setError(required);
            nameInput.requestFocus();
            return;
        }

        if(!Validators.isValidName(nameInput.getEditText().getText().toString())) {
            nameInput.setError(getString(R.string.name_input_error_message));
            nameInput.requestFocus();
            return;
        }

        if(TextUtils.isEmpty(amountInput.getEditText().getText().toString())) {
            amountInput.setError(required);
            amountInput.requestFocus();
            return;
        }

        // This reads the amount field, not the text, so text that parses to 0 (such as "0") is
        // caught here even though it is not empty.
        if (DoubleUtils.nearlyEqual(amount, 0.d)) {
            amountInput.setError(getString(R.string.zero_transfer_amount_alert));
            amountInput.requestFocus();
            return;
        }

        // The minimum arrives as a string and is parsed with Integer.parseInt, so a non-numeric
        // value throws. With a minimum of "10000", an amount of 5000 fails and 10000 passes.
        if (amount < Integer.parseInt(topUpDetail.getPage2().getTopUpNominal().getTopUpValidation().getMin())) {
            amountInput.setError(getString(R.string.min_transfer_amount_alert_bca));
            amountInput.requestFocus();
            return;
        }

        // Position 0 is the placeholder, so no real bank has been chosen yet.
        if (bankSpinner.getSelectedItemPosition() == 0) {
            showDialog("", getString(R.string.bank_required),
                    getString(R.string.ok), getString(R.string.error));
            return;
        }
        if (receiptPath == null) {
            showDialog("", getString(R.string.transfer_receipt_not_chosen_alert),
                    getString(R.string.ok), getString(R.string.error));
            return;
        }

        final Map<String, Object> map = new HashMap<>();
        // The analytics event records the visible bank label, not its id.
        map.put("top_up_method", bankSpinner.getSelectedItem().toString());
        application.getAnalyticsTracker().trackStateMap("TOP_UP_SUBMIT_CONFIRMATION_OF_MANUAL_TRANSFER",
                "TOP_UP_HOME",
                map);
        showLoading(getString(R.string.please_wait));
        uploadTransfer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // There is no early return, so after onBackPressed the item is still passed to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every outcome, including the local decode failure, calls refreshView before showing its
     * message. That includes success, server error, network failure, retry and cancel.
     */
    protected void uploadTransfer() {
        final Bitmap selectedBitmap = BitmapUtils.decodeSampledBitmap(receiptPath);
        // If the receipt cannot be decoded, the user sees an error and no request is sent.
        if (selectedBitmap == null) {
            refreshView();
            showConfirmDialog(getString(R.string.oops),
                    getString(R.string.image_empty_error_message),
                    getString(R.string.ok),
                    "error_dialog_tag",
                    null
            );
            return;
        }

        // Compresses at quality 100 and stores the result in receiptBytes, which becomes the file
        // part of the upload.
        receiptBytes = BitmapUtils.compressToBytes(selectedBitmap, 100);

        // Posts four parts to the URL supplied by bankLink: the bank id, the entered name and the
        // amount as plain text, then the image bytes. The amount is sent as a double's string
        // form, so 150000 goes out as "150000.0".
        application.getUserApi().requestProcessTransfer(bankLink.getRequestManualTopUpUrl(),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(bankId)),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(nameInput.getEditText().getText().toString())),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(String.valueOf(amount))),
                RequestBody.create(MediaType.parse("multipart/form-data"), receiptBytes))
                .enqueue(new ResultCallback<TransferMeta>() {
                    @Override
                    public void onSuccess(TransferMeta data) {
                        // bankName is copied in because the in-process screen reads the bank label
                        // from it.
                        TransferMeta transferMeta = data;
                        // FLAG_ACTIVITY_CLEAR_TOP combined with finish() ensures this form does
                        // not stay under the in-process screen.
                        refreshView();
                        transferMeta.setBankName(bankName);
                        BalanceTopUpInProcessActivity_.intent(ManualTransferActivity.this)
                                .withPage(Parcels.wrap(topUpDetail.getPage3()))
                                .withTransferMeta(Parcels.wrap(transferMeta))
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start();
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String throwable) {
                        refreshView();
                        // 2004: wrong PIN
                        if (errorCode == 2004) {
                            showContentSnackbar(getString(R.string.confirmation_failed_desc_wrong_pin),
                                    getString(R.string.ok), -1);
                        } else {
                            // Any other server error code is shown in the dialog together with the
                            // returned message.
                            showDialog(getString(R.string.failed_sending_confirmation_data),
                                    getString(R.string.unexpected_response_format, errorCode, throwable),
                                    getString(R.string.ok),
                                    "error_dialog_tag");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        refreshView();
                        showDialog(getString(R.string.failed_sending_confirmation_data), getString(R.string.generic_error_message),
                                getString(R.string.ok), "error_dialog_tag");
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // Both the retry and cancel callbacks show their message as a snackbar on
                        // the screen's root layout rather than as a dialog.
                        refreshView();
                        showOkSnackbar(findViewById(R.id.manual_transfer_rl_root), getString(R.string.no_internet_access));
                    }

                    @Override
                    public void onCancel() {
                        refreshView();
                        showOkSnackbar(findViewById(R.id.manual_transfer_rl_root), getString(R.string.connection_timeout_message));
                    }
                });
    }
}
