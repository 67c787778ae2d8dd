/*
 * Drives a remittance form screen from the LiveData streams of its view model. On creation it
 * registers observers and asks the view model to load the product group; a successful load builds
 * a searchable bank list and attaches text watchers to the form fields. Pressing next validates
 * the amount, copies the account number and sender phone into the view model and starts a bank
 * detail inquiry. A successful inquiry yields a map shown in a confirmation dialog, whose positive
 * button places the order. Each server result is a Resource whose status selects loading, error or
 * success handling.
 */
package kudo.mobile.app.remittance.screen.mainmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.activity.LabelHolder;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.remittance.RemittanceActivityIds;
import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.remittance.databinding.RemittanceMainMenuBinding;
import kudo.mobile.app.remittance.dialog.ItemSearchDialogFragment;
import kudo.mobile.app.remittance.dialog.SummaryDialogFragment;
import kudo.mobile.app.remittance.dialog.TextChangeWatcher;
import kudo.mobile.app.remittance.model.InquiryResponse;
import kudo.mobile.app.remittance.model.ProductGroupResponse;
import kudo.mobile.app.remittance.model.ProductItem;
import kudo.mobile.app.remittance.model.TypeDetail;
import kudo.mobile.app.remittance.navigation.RemittanceNavigator;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;
import kudo.mobile.app.util.KeyboardUtils;

public class RemittanceMainMenuActivity extends KudoBaseActivity<RemittanceMainMenuBinding, RemittanceMainMenuViewModel> implements ActivityHost, TextChangeWatcher.Listener, ItemSearchDialogFragment.ItemSelectListener {

    /**
     * Built in onCheckoutDataResult from the sorted bank names; it stays null until a non-empty
     * product list has loaded, and onBankListRequested checks for that before showing it.
     */
    ItemSearchDialogFragment searchDialog;



    
    /**
     * The position is passed on unchanged, so it only identifies the right product if it follows
     * the order of the names the dialog was built with.
     */
    @Override
    public final void onItemSelected(Object o, int position) {
        // The dialog was created from a List<String>, so items coming back from it cast to String.
        String selectedData = (String) o;
        getViewModel().selectBank(selectedData, position);
    }

    
    @Override
    public final int getLayoutId() {
        return RemittanceActivityIds.mainMenu;
    }

    
    @Override
    public final int getBindingVariable() {
        return RemittanceIds.LayoutRes.mainMenu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove autofill for OREO and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setImportantForAutofill does not exist below API 26, so the version guard keeps
            // older devices from calling a missing method; the flag excludes the whole view tree,
            // not just the root.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        setupActionBar(getViewModel().getCustomerName(), false, true);

        // Without a lifecycle owner the binding would not follow the LiveData values bound in the
        // layout.
        getBinding().setLifecycleOwner(this);

        // The result streams are switchMap results that only run their fetch while observed, so
        // every observer is registered before the checkout trigger is fired below.
        getViewModel().getNextEvent().observe(this, this::onNextClicked);
        getViewModel().getBankListEvent().observe(this, this::onBankListRequested);
        getViewModel().getCheckoutResult().observe(this, this::onCheckoutDataResult);
        getViewModel().getBankDetailResult().observe(this, this::onBankDetailResult);
        getViewModel().getBankDetailsMap().observe(this, this::showConfirmationDialog);
        getViewModel().getPlaceOrderResult().observe(this, this::onPlaceOrderResult);
        getViewModel().getErrorMessageLiveData().observe(this, this::highlightField);

        getViewModel().trackScreenView();

        getViewModel().requestCheckout();

    }

    /**
     * Loading shows a progress indicator; error and success both hide it first, then error
     * branches on the server code and success opens the order screen.
     */
    private void onPlaceOrderResult(Resource<Order> resource) {

        if (resource != null) {

            if (resource.status == Status.LOADING) {
                showLoading((CharSequence) getString(RemittanceIds.RemittanceStrings.loading));
            } else if (resource.status == Status.ERROR) {

                hideLoading();
                int code = resource.code;
                String message = resource.message;

                // Code 2037 is handed to the navigator and code 2008 gets a fixed rejection
                // dialog; any other code gets a generic dialog whose text includes the code and
                // message. Both dialogs use the same tag.
                if (code == 2037) {
                    navigator.handleOrderError((ActivityHost) this);
                } else if (code == 2008) {
                    showInfoDialog(getString(RemittanceIds.RemittanceStrings.placeOrderRejectedTitle), getString(RemittanceIds.RemittanceStrings.placeOrderRejectedMessage), getString(RemittanceIds.RemittanceStrings.okButton), "place_order_error_dialog_tag");
                } else {
                // Other error
                    showInfoDialog(getString(RemittanceIds.RemittanceStrings.placeOrderErrorTitle), getString(RemittanceIds.RemittanceStrings.placeOrderErrorMessage, code, message), getString(RemittanceIds.RemittanceStrings.okButton), "place_order_error_dialog_tag");
                }

            } else if (resource.status == Status.SUCCESS) {

                hideLoading();

                Order orderData = resource.data;

                // Parcels.wrap turns the order into a Parcelable for the navigator.
                navigator.openOrder(this, Parcels.wrap(orderData));
            }
        }
    }

    /**
     * Fed by the view model's error event when an inquiry response fails its code check, so the
     * text shown on the name layout is the server's message rather than a field name; focus moves
     * there so the user sees it.
     */
    private void highlightField(String fieldName) {

        TextInputLayout inputLayout = getBinding().nameLayout;
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(fieldName);
        inputLayout.requestFocus();
    }

    /**
     * Error shows a retry snackbar that fires the checkout request again. Success with items sorts
     * them, builds the search dialog, wires the field watchers and hands the data to the view
     * model. Success with an empty or null list shows a dialog that closes the screen.
     */
    private void onCheckoutDataResult(Resource<ProductGroupResponse> resource) {

        if (resource != null) {

            // The binding receives every state, including loading, so the layout can reflect each
            // one.
            getBinding().setResource(resource);

            if (resource.status == Status.ERROR) {
                // Error
                showRetryDialog(getErrorMessage(resource.code.intValue(), resource.message), this::onRefreshClicked);
            } else if (resource.status == Status.SUCCESS) {
                // Success
                ProductGroupResponse data = resource.data;
                if (data != null) {
                    List<ProductItem> bankItems = data.getItems();
                    if (bankItems != null && !bankItems.isEmpty()) {

                        // compareByName orders by description; the name list below is filled in
                        // this sorted order, so dialog positions refer to the sorted items.
                        Collections.sort(bankItems, RemittanceMainMenuActivity::compareByName);

                        List<String> bankNameList = new ArrayList<>();

                        for (ProductItem item : bankItems) {
                            bankNameList.add(item.getName());
                        }

                        // Each successful load creates a new dialog and replaces any earlier one.
                        searchDialog = ItemSearchDialogFragment.newInstance(bankNameList);

                        searchDialog.setListener(this);

                        // we are setting the currency data here
                        EditText amountInput = getBinding().amountInput;
                        // CurrencyTextWatcher reports the parsed amount; the view model truncates
                        // it to an int, so 12345.99 is stored as 12345.
                        amountInput.addTextChangedListener(new CurrencyTextWatcher(amountInput) {
                            @Override
                            public final void onValueChanged(double amount) {
                                getViewModel().setAmount(amount);
                            }
                        });

                        TextInputLayout bankLayout = getBinding().bankLayout;
                        EditText bankEditText = bankLayout.getEditText();
                        if (bankEditText != null) {
                            // Each field gets an AmountTextWatcher bound to its layout and a
                            // TextChangeWatcher that calls onChanged, so the submit button state
                            // is recomputed after every edit.
                            bankEditText.addTextChangedListener(new AmountTextWatcher(bankLayout));
                            bankEditText.addTextChangedListener(new TextChangeWatcher(this));
                        }

                        TextInputLayout nameLayout = getBinding().nameLayout;
                        EditText nameEditText = nameLayout.getEditText();
                        if (nameEditText != null) {
                            nameEditText.addTextChangedListener(new AmountTextWatcher(nameLayout));
                            nameEditText.addTextChangedListener(new TextChangeWatcher(this));
                        }

                        TextInputLayout accountLayout = getBinding().accountLayout;
                        EditText accountEditText = accountLayout.getEditText();
                        if (accountEditText != null) {
                            accountEditText.addTextChangedListener(new AmountTextWatcher(accountLayout));
                            accountEditText.addTextChangedListener(new TextChangeWatcher(this));
                        }

                        TextInputLayout noteLayout = getBinding().noteLayout;
                        EditText noteEditText = noteLayout.getEditText();
                        if (noteEditText != null) {
                            noteEditText.addTextChangedListener(new AmountTextWatcher(noteLayout));
                            noteEditText.addTextChangedListener(new TextChangeWatcher(this));
                        }

                        // The view model's validateAmount, fetchBankDetail and placeOrder all read
                        // this data, so it must be set before the user can press next.
                        getViewModel().setRemittanceData(data);
                        getBinding().setTypeDetail(data.getTypeDetail());
                    } else {
                        // Error
                        showConfirmDialog(null, getString(RemittanceIds.RemittanceStrings.emptyProductMessage), getString(RemittanceIds.RemittanceStrings.emptyProductButton), "error_tag", this::onErrorDialogDismissed);
                    }
                }
                // Runs for any successful load with data, even when the item list is empty, so
                // both limit messages are prepared from the type detail's minimum and maximum,
                // each formatted with formatCurrency.
                if (data != null) {
                    TypeDetail typeDetail = data.getTypeDetail();

                    int minLimit = typeDetail.getMinTransferAmount();
                    int maxLimit = typeDetail.getMaxTransferAmount();

                    getViewModel().setMinAmountError(getString(RemittanceIds.RemittanceStrings.minAmountError, NumberFormatUtils.formatCurrency((double) minLimit)));
                    getViewModel().setMaxAmountError(getString(RemittanceIds.RemittanceStrings.maxAmountError, NumberFormatUtils.formatCurrency((double) maxLimit)));

                }
            }
        }
    }

    /**
     * Firing the checkout trigger again makes the switchMap start a new product load.
     */
    private void onRefreshClicked(View view) {
        getViewModel().requestCheckout();
    }

    /**
     * Closes the dialog and then the activity, since the form cannot be used without products.
     */
    private void onErrorDialogDismissed(final DialogInterface dialogInterface, final int buttonId) {
        dismissDialog(dialogInterface);
        finish();
    }

    /**
     * Despite its name this shows a snackbar on the root view, with a retry action that calls the
     * given listener.
     */
    private void showRetryDialog(String message, View.OnClickListener onClickListener) {
        showSnackbarWithAction(getBinding().getRoot(), message, getString(RemittanceIds.RemittanceStrings.retry), onClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button acts like the back button; other items fall through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the bank inquiry stream; success needs the customer token from EventBus before the
     * response is passed to the view model.
     */
    private void onBankDetailResult(Resource<InquiryResponse> resource) {
        if (resource != null) {

            if (resource.status == Status.LOADING) {

                // 0. show loading status
                showLoading((CharSequence) getString(RemittanceIds.RemittanceStrings.loading));
            } else if (resource.status == Status.ERROR) {

                // 1. Show snackbar error in case of error
                hideLoading();
                showRetryDialog(getErrorMessage(resource.code.intValue(), resource.message), this::onErrorRetryClicked);
            } else if (resource.status == Status.SUCCESS) {

                // 2. Dismissed the loading if any and show the remittance confirmation box if success
                hideLoading();


                // The token comes from the sticky LabelHolder event. If none is present, the code
                // 5 message is shown with a retry, and the inquiry response is dropped.
                LabelHolder holder = EventBus.getDefault().getStickyEvent(LabelHolder.class);

                if (holder == null) {
                    // show try again dialog
                    showRetryDialog(getErrorMessage(5, ""), this::onRetryClicked);
                    return;
                }
                // Stored so placeOrder can send it as the customer token.
                getViewModel().setToken(holder.getText());

                InquiryResponse inquiryResponse = resource.data;
                // The view model decides whether this response becomes a confirmation map or an
                // error message.
                getViewModel().onBankDetailLoaded(inquiryResponse);
            }
        }
    }

    /**
     * Both retry handlers fire the inquiry again; this one follows a failed request,
     * onRetryClicked follows a missing token.
     */
    private void onErrorRetryClicked(View view) {
        getViewModel().requestBankDetail();
    }

    private void onRetryClicked(View view) {
        getViewModel().requestBankDetail();
    }

    /**
     * Codes 1, 5 and 7 map to local strings; any other code returns the fallback unchanged, so
     * code 3 with fallback "x" gives "x".
     */
    private String getErrorMessage(int code, String alternativeError) {

        switch (code) {
            case 1:
                return getString(RemittanceIds.RemittanceStrings.errorCodeOneMessage);
            case 5:
                return getString(RemittanceIds.RemittanceStrings.errorCodeFiveMessage);
            case 7:
                return getString(RemittanceIds.RemittanceStrings.errorCodeSevenMessage);
            default:
                return alternativeError;
        }
    }

    /**
     * Only the positive button places the order; any other button just dismisses the dialog.
     */
    private void onConfirmDialogClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            getViewModel().requestPlaceOrder();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Used to sort products by description.
     */
    private static int compareByName(ProductItem o1, ProductItem o2) {
        return o1.getDesc().compareTo(o2.getDesc());
    }

    /**
     * Builds a navigator aimed at this activity for callers that want to open it.
     */
    public static RemittanceNavigator createIntent(Context context) {

        return new RemittanceNavigator(context, RemittanceMainMenuActivity.class);
    }

    /**
     * Called by TextChangeWatcher after edits. Errors show only on layouts without focus, so the
     * field being typed in is not flagged. Submit is enabled only when the bank, name and note
     * layouts all report unsaved changes; if any one is false, it is disabled.
     */
    @Override
    public final void onChanged() {

        KudoInputLayout bankLayout = getBinding().bankLayout;
        bankLayout.setErrorShown(!bankLayout.hasFocus());
        KudoInputLayout nameLayout = getBinding().nameLayout;
        nameLayout.setErrorShown(!nameLayout.hasFocus());
        KudoInputLayout noteLayout = getBinding().noteLayout;
        noteLayout.setErrorShown(!noteLayout.hasFocus());

        boolean bankEdited = bankLayout.hasUnsavedChanges();
        boolean nameEdited = nameLayout.hasUnsavedChanges();
        boolean accountEdited = noteLayout.hasUnsavedChanges();

        boolean enableSubmit = bankEdited && nameEdited && accountEdited;

        getBinding().submitButton.setEnabled(enableSubmit);
    }

    /**
     * Turns the map from onBankDetailLoaded into label and value pairs, so the keys read here must
     * match the keys put there. A missing key gives a null value.
     */
    private void showConfirmationDialog(HashMap bankDetail) {

        if (bankDetail != null) {

            List<Pair<String, String>> pairs = new ArrayList<>();

            pairs.add(new Pair<>(getString(RemittanceIds.RemittanceStrings.bankNameLabel), (String)bankDetail.get("bank_name")));
            pairs.add(new Pair<>(getString(RemittanceIds.RemittanceStrings.accountNumberLabel), (String)bankDetail.get("account_number")));
            pairs.add(new Pair<>(getString(RemittanceIds.RemittanceStrings.accountHolderLabel), (String)bankDetail.get("account_holder")));
            pairs.add(new Pair<>(getString(RemittanceIds.RemittanceStrings.transferAmountLabel), (String)bankDetail.get("transfer_amount")));
            pairs.add(new Pair<>(getString(RemittanceIds.RemittanceStrings.senderPhoneLabel), (String)bankDetail.get("sender_phone_number")));

            DialogInterface.OnClickListener onClickListener = this::onConfirmDialogClick;

            // The tag lookup keeps a second confirmation dialog from stacking on one already
            // showing.
            if (getSupportFragmentManager().findFragmentByTag("TAG_CONFIRMATION_DIALOG") == null) {
                SummaryDialogFragment
                        .newInstance(
                                getString(RemittanceIds.RemittanceStrings.confirmationTitle),
                                getString(RemittanceIds.RemittanceStrings.confirmationMessage),
                                pairs,
                                getString(RemittanceIds.RemittanceStrings.confirmationPositiveButton),
                                getString(RemittanceIds.RemittanceStrings.confirmationNegativeButton),
                                onClickListener)
                        .show(getSupportFragmentManager(), "TAG_CONFIRMATION_DIALOG");
            }
        }
    }

    /**
     * Ignored until products have loaded, since searchDialog is null until then; the tag check
     * stops the dialog being shown twice. It uses the platform fragment manager, unlike the
     * confirmation dialog, which uses the support one.
     */
    private void onBankListRequested(Void aVoid) {

        if (searchDialog != null && getFragmentManager().findFragmentByTag("SEARCHABLE_LIST_DIALOG_TAG") == null) {
            searchDialog.show(getFragmentManager(), "SEARCHABLE_LIST_DIALOG_TAG");
        }

    }

    /**
     * validateAmount returns 0 when the amount is in range, -1 below the minimum and 1 above the
     * maximum. Only 0 continues to the inquiry.
     */
    private void onNextClicked(Void aVoid) {

        KeyboardUtils.hideKeyboard(this);

        int status = getViewModel().validateAmount();

        if (status == 0) {

            // The account number is read from the name layout's field and the sender phone from
            // the note layout's field.
            TextInputLayout nameLayout = getBinding().nameLayout;
            // get the account number
            String accountNumber = null;
            EditText nameEditText = nameLayout.getEditText();
            if (nameEditText != null) {
                accountNumber = nameEditText.getText().toString();
            }

            TextInputLayout noteLayout = getBinding().noteLayout;
            String senderPhone = null;
            EditText noteEditText = noteLayout.getEditText();
            if (noteEditText != null) {
                senderPhone = noteEditText.getText().toString();
            }

            getViewModel().setAccountNumber(accountNumber);
            getViewModel().setSenderPhone(senderPhone);

            // start the loading status
            getViewModel().requestBankDetail();
        } else {

            // For example, amount 500 with a minimum of 10000 gives -1 and the minimum message; 1
            // gives the maximum message. Both were set in onCheckoutDataResult.
            String message = status == -1 ? getViewModel().getMinAmountError() : getViewModel().getMaxAmountError();

            TextInputLayout accountLayout = getBinding().accountLayout;

            accountLayout.setError(message);
            accountLayout.requestFocus();

        }
    }


    
    @Override
    public final boolean isStateSaved() {
        return false;
    }
}
