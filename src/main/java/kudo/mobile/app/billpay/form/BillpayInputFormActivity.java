/*
 * Runs a bill-payment input form: it takes a title and a utility or group id, asks the view model
 * for the utility's child item, and reshapes the form from that item's type and detail settings.
 * Text watchers on the three inputs debounce validation, which enables the submit button and shows
 * inline errors for the customer id and the optional phone number. A nominal can come from an
 * embedded fragment, from a list or search selection screen, or from recent nominals, and every
 * source ends in the view model's selected nominal. Submitting starts an inquiry, and a successful
 * inquiry opens the inquiry screen with the values the user typed.
 */
package kudo.mobile.app.billpay.form;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.BillpayResources.BillpayColorRes;
import kudo.mobile.app.billpay.BillpayResources.BillpayLayoutIds;
import kudo.mobile.app.billpay.BillpayResources.BillpayStringIds;
import kudo.mobile.app.billpay.BillpayResources.BillpayTextColors;
import kudo.mobile.app.billpay.base.BillpayBaseActivity;
import kudo.mobile.app.billpay.databinding.BillpayInputFormActivityBinding;
import kudo.mobile.app.billpay.entity.CustomerInputData;
import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.billpay.form.denom.BillpayNominalFragment;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryActivity;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionActivity;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionActivity;
import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.base.ArgumentsReceiver;

import org.parceler.Parcels;

public class BillpayInputFormActivity extends BillpayBaseActivity<BillpayInputFormActivityBinding, BillpayInputFormViewModel> implements BillpayInputFormCallback, BillpayNominalFragment.NominalListener, ArgumentsReceiver {

    /**
     * Request code for the contact picker. onActivityResult compares it with
     * SELECTION_REQUEST_CODE to tell the two kinds of result apart.
     */
    private static final int PICK_CONTACT = 211;
    private static final int SELECTION_REQUEST_CODE = 115;

    /**
     * Set in receiveArguments and read in onCreate for the action bar and the view model, so it
     * must be filled before onCreate runs.
     */
    String title;

    /**
     * Holds either a single utility id or a group id. isGroup records which one it is.
     */
    int utilityId;

    /**
     * Only its secret is read here. An empty secret sends the user to login instead of starting an
     * inquiry.
     */
    BillpayInfo inputConfig;

    private boolean isGroup;

    /**
     * Child item type from the last successful load. Value 2 shows the embedded nominal fragment,
     * 3 opens the search selection screen and 4 opens the list selection screen with an item
     * image. Types 3 and 4 also send the additional field to the inquiry screen.
     */
    private int layoutType;
    /**
     * Starts from a resource default in onCreate. A successful child load replaces it when the
     * detail gives a non-zero minimum.
     */
    private int minLength;
    /**
     * Comma-split phone prefixes from the child detail. While this stays null, no prefix matches,
     * so a checked phone option never validates.
     */
    private String[] validPrefixes;

    AnalyticsTracker analytics;

    /**
     * Shared by all three InputTextWatcher instances, so typing in any field cancels the
     * validation that another field scheduled.
     */
    private Timer debounceTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(title, false, true);

        // The binding needs a lifecycle owner before LiveData-backed expressions in the layout can
        // update.
        getBinding().setLifecycleOwner(this);

        // title, utilityId and isGroup must already hold the received arguments at this point.
        getViewModel().setCustomerInput(title, utilityId, isGroup);

        getBinding().setHandler(this);

        getViewModel().getInquiryResult().observe(this, this::handleInquiryResult);

        getViewModel().getNominalList().observe(this, this::showNominalFragment);
        getViewModel().getChildResult().observe(this, this::handleItemResult);

        // Starts the child load. handleItemResult, registered above, receives its loading, success
        // and error states.
        getViewModel().requestChildren();

        // Walks the whole view tree from the scroll view, so touching anywhere outside a text
        // field hides the keyboard.
        hookTouchListeners(getBinding().scrollView);

        getViewModel().getNotificationVisibility().observe(this, this::setProgressVisible);

        getBinding().editText.addTextChangedListener(new InputTextWatcher());
        getBinding().amountEditText.addTextChangedListener(new InputTextWatcher());
        getBinding().phoneNumberEditText.addTextChangedListener(new InputTextWatcher());

        // The text watcher is already attached here, so clearing the field schedules a first
        // validation pass and sets the submit button's enabled state.
        getBinding().phoneNumberEditText.setText("");
        getBinding().amountEditText.setOnFocusChangeListener(this::trackIdFocus);
        getBinding().phoneNumberEditText.setOnFocusChangeListener(this::trackPhoneFocus);

        // Default minimum customer-id length, used until a loaded child gives its own.
        minLength = getResources().getInteger(BillpayResources.BillpayIntegers.defaultMinLength);
    }

    private void setProgressVisible(Boolean isVisible) {
        getBinding().firstRelativeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void trackIdFocus(View view, boolean isFocus) {
        if (isFocus) {
            analytics.trackDefaultState("BILLPAY_INPUT_ID");
        }
    }

    private void trackPhoneFocus(View view, boolean isFocus) {
        if (isFocus) {
            analytics.trackDefaultState("BILLPAY_INPUT_PHONE");
        }
    }

    /**
     * Applies only the first recent nominal, so the form is pre-filled with it. An empty list
     * changes nothing.
     */
    private void onFirstItemLoaded(List<ItemUtilityGrandChild> list) {
        if (!list.isEmpty()) {
            applyItem(list.get(0));
        }
    }

    /**
     * Returns false so the touch is not consumed and the view still handles it normally after the
     * keyboard is hidden.
     */
    private boolean onInputTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboard(this);
        return false;
    }

    /**
     * Recurses through every descendant. Each non-EditText view, containers included, gets the
     * keyboard-hiding listener, while text fields are left alone so that tapping them can still
     * open the keyboard.
     */
    public final void hookTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(this::onInputTouch);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View innerView = ((ViewGroup) view).getChildAt(i);
                hookTouchListeners(innerView);
            }
        }
    }

    /**
     * Maps the inquiry resource state onto the loading dialog and the next screen. Only SUCCESS
     * moves on, passing the result data to the inquiry activity.
     */
    private void handleInquiryResult(Resource<InquiryResult> inquiryResultResource) {
        switch (inquiryResultResource.status) {
            case LOADING:
                showLoading(getString(BillpayStringIds.loadingMessage));
                break;

            case SUCCESS:
                hideLoading();
                openBillpayInquiryActivity(inquiryResultResource.data);
                break;

            case ERROR:
                hideLoading();
                // Code -1 shows the resource's own message, 500 shows the server-error text, and
                // any other code shows the generic inquiry error.
                switch (inquiryResultResource.code) {
                    case -1:
                        showMessage(inquiryResultResource.message);
                        break;
                    case 500:
                        showMessage(getString(BillpayStringIds.serverErrorMessage));
                        break;
                    default:
                        showMessage(getString(BillpayStringIds.inquiryErrorMessage));
                        break;
                }
                break;
        }
    }

    /**
     * Status is bound first, so the layout reflects loading or error even when no data arrives. On
     * success the type detail sets phone prefixes, minimum length and paste blocking, then the
     * view model is updated and the keyboard focus is chosen.
     */
    private void handleItemResult(Resource<ItemUtilityChild> itemResult) {
        getBinding().setItem(itemResult.status);
        switch (itemResult.status) {
            case SUCCESS:
                ItemUtilityChild dataResult = itemResult.data;
                if (dataResult != null) {
                    if (dataResult.getTypeDetail() != null) {
                        if (!TextUtils.isEmpty(dataResult.getTypeDetail().getValidatePrefixPhone())) {
                            // For example, a detail value of "081,082" gives the prefixes "081"
                            // and "082". Parts keep any spaces, because split does not trim them.
                            validPrefixes = dataResult.getTypeDetail().getValidatePrefixPhone().split(",");
                        }

                        // Zero counts as unset, so the earlier minimum stays.
                        if (dataResult.getTypeDetail().getMinLengthCustomerId() != 0) {
                            minLength = dataResult.getTypeDetail().getMinLengthCustomerId();
                        }

                        // Turning off long click and returning false from onCreateActionMode
                        // together stop the copy and paste menu, so the customer id can only be
                        // typed.
                        if (dataResult.getTypeDetail().isDisablePasteCustomerId()) {
                            getBinding().amountEditText.setLongClickable(false);
                            getBinding().amountEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                                    return false;
                                }

                                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                                    return false;
                                }

                                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                                    return false;
                                }

                                public void onDestroyActionMode(ActionMode mode) {
                                    //NO-OP
                                }
                            });
                        }
                    }

                    // Stored before the view model calls and before binding, because applyItem and
                    // later branches read layoutType.
                    layoutType = dataResult.getType();
                    getViewModel().setSelectedChild(dataResult);
                    getViewModel().selectNominalsFromChild();
                    getViewModel().updateNotificationVisibility();
                    getViewModel().updateDenomVisibility();
                    getBinding().setItemUtilityChild(dataResult);
                    getBinding().executePendingBindings();
                    // Recent nominals are observed before the load is requested, so the first
                    // loaded item reaches onFirstItemLoaded and pre-fills the form.
                    getViewModel().getRecentNominals().observe(this, this::onFirstItemLoaded);
                    getViewModel().loadRecentNominals();
                    // Types 3 and 4 fall through to default only when the additional field already
                    // has text. With it empty, the method returns and the amount field gets no
                    // focus.
                    switch (layoutType) {
                        case 3:
                        case 4:
                            if (TextUtils.isEmpty(getBinding().editText.getText())) {
                                return;
                            }
                        default:
                            focusAndShowKeyboard(getBinding().amountEditText);
                            break;
                    }
                }
                break;

            case ERROR:
                // The indefinite snackbar stays up until the user taps retry, which repeats the
                // child request.
                showSnackbarWithDuration(getBinding().getRoot(),
                        getString(BillpayStringIds.loadErrorMessage), getString(BillpayStringIds.retryLabel),
                        this::retryLoad, BaseTransientBottomBar.LENGTH_INDEFINITE);
                break;
        }
    }

    private void retryLoad(View view) {
        getViewModel().requestChildren();
    }

    @Override
    public final int getBindingVariable() {
        return BillpayBindingIds.inputForm;
    }

    @Override
    public final int getLayoutId() {
        return BillpayLayoutIds.inputForm;
    }

    /**
     * Both ids are read with getInt. The -1 checks leave the fields as they are for an id that is
     * -1. When both ids are not -1, the group id is applied last and wins, so isGroup ends true.
     */
    @Override
    public final void receiveArguments(Bundle bundle) {
        title = bundle.getString("extra_billpay_title");

        int utilityReferenceId = bundle.getInt("extra_billpay_utility_id");
        int utilityGroupReferenceId = bundle.getInt("extra_billpay_utility_group_id");

        if (utilityReferenceId != -1) {
            utilityId = utilityReferenceId;
            isGroup = false;
        }

        if (utilityGroupReferenceId != -1) {
            utilityId = utilityGroupReferenceId;
            isGroup = true;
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

    /**
     * Shows or hides the phone section and clears the phone field either way, which also schedules
     * a new validation through the watcher. When the section is shown, the phone field takes focus
     * and the keyboard opens. The checkbox state goes to analytics as "is_check".
     */
    @Override
    public final void setLoading(boolean isLoading) {
        getBinding().secondLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        getBinding().phoneNumberEditText.setText("");
        if (isLoading) {
            focusAndShowKeyboard(getBinding().phoneNumberEditText);
        }

        // event for phone selection checkbox
        Map<String, Object> map = new HashMap<>();
        map.put("is_check", isLoading);
        analytics.trackStateSourceMap("BILLPAY_SELECT_PHONEOPTION", map);
    }

    @Override
    public final void onFormShown() {
        KeyboardUtils.hideKeyboard(this);

        // With no secret, no inquiry starts and login opens instead. The submit analytics event is
        // still sent in both branches.
        if (TextUtils.isEmpty(inputConfig.getSecret())) {
            navigator.openLogin(this);
        } else {
            // The product code is taken from the customer-id field's current text just before the
            // inquiry request.
            getViewModel().setProductCode(getBinding().amountEditText.getText().toString());
            getViewModel().requestInquiry();
        }

        // event for submitting the inquiry
        analytics.trackDefaultState("BILLPAY_SUBMIT_INQUIRY");
    }

    @Override
    public final void onInputChanged() {
        // Opens a picker limited to phone-number contacts. resolveActivity checks for a handling
        // app first, and the catch still covers a start that fails afterwards.
        final Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                startActivityForResult(intent, PICK_CONTACT);
            } catch (ActivityNotFoundException e) {
                showMessage(getString(BillpayStringIds.contactPickerError));
            }
        } else {
            showMessage(getString(BillpayStringIds.noContactAppError));
        }

        // pop up contact picker
        analytics.trackDefaultState("BILLPAY_INPUT_CONTACT");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, and results with other request codes, fall through and do nothing.
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                final Uri uri = data.getData();

                // Query the contact from the provider
                final String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor cursor = null;

                // A SecurityException leaves cursor null, so after the message nothing is filled
                // in.
                try {
                    cursor = getContentResolver().query(uri, projection, null, null, null);
                } catch (SecurityException e) {
                    showMessage(getString(BillpayStringIds.noContactAppError));
                }

                // Get the first contact number
                String contactNumber = null;
                boolean hasNumber = false;
                if (cursor != null) {
                    try {
                        // Only the first row's number is used. An empty cursor leaves hasNumber
                        // false and the field untouched. The finally block closes the cursor on
                        // every path.
                        if (cursor.moveToFirst()) {
                            contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            hasNumber = true;
                        }
                    } finally {
                        cursor.close();
                    }
                }

                if (hasNumber) {
                    // Keeps digits only, then swaps a leading "62" for "0". For example, "+62
                    // 812-3456-7890" becomes "6281234567890" and then "081234567890".
                    contactNumber = contactNumber.replaceAll("[^0-9]", "");

                    if (contactNumber.startsWith("62")) {
                        contactNumber = contactNumber.replaceFirst("62", "0");
                    }

                    getBinding().phoneNumberEditText.setText(contactNumber);
                    // Puts the cursor at the end of the inserted number.
                    getBinding().phoneNumberEditText.setSelection(getBinding().phoneNumberEditText.getText().length());
                }
            } else {
                showMessage(getString(BillpayStringIds.noContactDataError));
            }
        } else if (requestCode == SELECTION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reads the chosen item from a nested bundle: the outer extra holds a bundle, and that
            // bundle holds the Parceler-wrapped item.
            Parcelable parcel = data.getBundleExtra("extra_billpay_selected_item_tag").getParcelable("extra_billpay_selected_item_bundle_tag");
            ItemUtilityGrandChild itemUtilityGrandChild = Parcels.unwrap(parcel);
            applyItem(itemUtilityGrandChild);
        }
    }

    /**
     * Shared by recent-nominal pre-fill and the selection-screen result. It fills the additional
     * field with the item name, shows the item image only for type 4, and makes the item the
     * selected nominal.
     */
    private void applyItem(ItemUtilityGrandChild item) {
        getBinding().editText.setText(item.getName());
        if (4 == layoutType) {
            ImageLoader.loadImageDefault(item.getImage(), getBinding().thirdImage);
            getBinding().thirdImage.setVisibility(View.VISIBLE);
        }
        getViewModel().setSelectedNominal(item);
    }

    /**
     * An empty message hides the error text and restores normal colours, while a non-empty one
     * shows the message and switches the label and the field underline to error colours. mutate()
     * gives this field its own drawable state, so the colour filter does not reach other views
     * that share the same background.
     */
    private void showCustomerIdError(String message) {
        boolean error = TextUtils.isEmpty(message);

        getBinding().firstTextView.setVisibility(error ? View.GONE : View.VISIBLE);
        getBinding().firstTextView.setText(error ? "" : message);

        TextViewCompat.setTextAppearance(getBinding().thirdTextView, error ? BillpayTextColors.normal : BillpayTextColors.error);
        getBinding().amountEditText.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(this, error ? BillpayColorRes.normal : BillpayColorRes.error),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Same display rule as the customer-id error, applied to the phone label and field.
     */
    private void showPhoneError(String message) {
        boolean error = TextUtils.isEmpty(message);

        getBinding().secondTextView.setVisibility(error ? View.GONE : View.VISIBLE);
        getBinding().secondTextView.setText(error ? "" : message);

        TextViewCompat.setTextAppearance(getBinding().fourthTextView, error ? BillpayTextColors.normal : BillpayTextColors.error);
        getBinding().phoneNumberEditText.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(this, error ? BillpayColorRes.normal : BillpayColorRes.error),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void showNominals() {
        // Recent nominals are saved first, then the first relative layout, the one driven by
        // notification visibility, is hidden.
        getViewModel().saveRecentNominals();
        getBinding().firstRelativeLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the inquiry result, the selected nominal and the typed values to the inquiry screen,
     * all wrapped with Parceler.
     */
    private void openBillpayInquiryActivity(InquiryResult inquiryResult) {
        Intent lintent = new Intent(this, BillpayInquiryActivity.class);
        lintent.putExtra("extra_billpay_inquiry_result", Parcels.wrap(inquiryResult));
        lintent.putExtra("extra_billpay_item_utility_grand_child", Parcels.wrap(getViewModel().getSelectedNominal()));

        CustomerInputData customerInputData = new CustomerInputData();
        String titleCustomerId = getBinding().thirdTextView.getText().toString();
        String valueCustomerId = getBinding().amountEditText.getText().toString();
        customerInputData.setTitleCustomerId(titleCustomerId);
        customerInputData.setValueCustomerId(valueCustomerId);

        // Phone title and value go along only while the phone option is checked.
        if (getBinding().checkBox.isChecked()) {
            String titlePhoneNumber = getBinding().fourthTextView.getText().toString();
            String valuePhoneNumber = getBinding().phoneNumberEditText.getText().toString();
            customerInputData.setTitlePhoneNumber(titlePhoneNumber);
            customerInputData.setValuePhoneNumber(valuePhoneNumber);
        }

        // Only types 3 and 4 send the additional field's title and value.
        if ((3 == layoutType) || (4 == layoutType)) {
            String titleAdditionalInfo = getBinding().titleText.getText().toString();
            String valueAdditionalInfo = getBinding().editText.getText().toString();
            customerInputData.setTitleAdditional(titleAdditionalInfo);
            customerInputData.setValueAdditional(valueAdditionalInfo);
        }

        lintent.putExtra("extra_billpay_customer_input_data", Parcels.wrap(customerInputData));
        lintent.putExtra("extra_billpay_layout_type", layoutType);
        lintent.putExtra("extra_billpay_title", title);
        // A missing type detail sends a null notification message.
        lintent.putExtra("extra_billpay_notification_message_inquiry", getViewModel().getSelectedChild().getTypeDetail() != null
                ? getViewModel().getSelectedChild().getTypeDetail().getNotificationMessageInquiry() : null);
        lintent.putExtra("extra_billpay_utility_reference_id", utilityId);

        startActivity(lintent);

        // Only type 3 updates recent nominals, and it does so after the inquiry screen has
        // started.
        if (3 == layoutType) {
            getViewModel().updateRecentNominals();
        }
    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.requestFocus();
        KeyboardUtils.toggleKeyboard(this);
    }

    /**
     * Has an effect only for type 2. The fragment's tag is the one validateInput looks up to show
     * or hide the nominal area, and the submit button stays hidden until a nominal is picked.
     */
    private void showNominalFragment(List<ItemUtilityGrandChild> list) {
        if (2 == layoutType) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_billpay_list_item_utility_grand_child", Parcels.wrap(list));

            BillpayNominalFragment nominalFragment = new BillpayNominalFragment();
            nominalFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getBinding().frameLayout.getId(), nominalFragment, "nominal_fragment_tag")
                    .commit();
            // The listener is set after commit is called, on the same instance that was handed to
            // the transaction.
            nominalFragment.setListener(this);

            setSelectorVisible(false);
        }
    }

    @Override
    public final void onNominalSelected(ItemUtilityGrandChild itemUtilityGrandChild) {
        getViewModel().setSelectedNominal(itemUtilityGrandChild);
        KeyboardUtils.hideKeyboard(this);
        setSelectorVisible(true);
    }

    @Override
    public final void onMaintenanceSelected() {
        KeyboardUtils.hideKeyboard(this);

        // The message appears only while the state is not saved; otherwise this just hides the
        // keyboard.
        if (!isStateSaved()) {
            showMessage(getString(BillpayStringIds.maintenanceMessage));
        }
    }

    @Override
    public final void onResetSelected() {
        getViewModel().setSelectedNominal(null);
        setSelectorVisible(false);
    }

    private void setSelectorVisible(boolean visible) {
        getBinding().submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("utility_reference_id", utilityId);
        // Sent on every resume, so returning from the picker or the inquiry screen reports the
        // menu again with the same utility id.
        analytics.advanceToWithParams("BILLPAY_MENU", map);
    }

    /**
     * Debounces validation. Each change cancels the pending timer, and afterTextChanged schedules
     * a fresh one, so validation runs only once 500 ms pass with no new edit.
     */
    final class InputTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //NO-OP
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancel the pending validation
            if (null != debounceTimer) {
                debounceTimer.cancel();
            }
        }

        public void afterTextChanged(final Editable editable) {
            //Create new timer
            debounceTimer = new Timer();
            // Every edit gets a new Timer. The previous one was cancelled in onTextChanged, which
            // stops its pending task.
            debounceTimer.schedule(new ValidationTask(), 500);
        }
    }

    /**
     * Timer tasks run on the timer's own thread, and views may only be touched from the UI thread,
     * so run() hands the work to runOnUiThread.
     */
    private final class ValidationTask extends TimerTask {
        public void run() {
            // run on ui thread
            runOnUiThread(this::runValidation);
        }

        private void runValidation() {
            // The submit button is enabled exactly when validateInput returns true.
            getBinding().submitButton.setEnabled(validateInput());
        }
    }

    /**
     * Checks the additional field, then the customer id, then the phone number when its option is
     * checked, and updates error views along the way. The phone check is skipped when either
     * earlier check fails.
     */
    public final boolean validateInput() {
        boolean validInput = true;

        // The additional field is required only while its section is not GONE.
        if (getBinding().secondRelativeLayout.getVisibility() != View.GONE &&
                TextUtils.isEmpty(getBinding().editText.getText())) {
            validInput = false;
        }

        boolean validCustomerId = true;
        Editable editable = getBinding().amountEditText.getText();
        // Three characters or fewer count as not entered, so no message is shown. For example,
        // with minLength 10, two characters show no error, eight show the minimum-length message,
        // and ten pass.
        if (TextUtils.isEmpty(editable) || editable.length() <= 3) {
            validCustomerId = false;
            showCustomerIdError("");
        } else {
            if (editable.length() < minLength) {
                validCustomerId = false;
                showCustomerIdError(String.format(getString(BillpayStringIds.minLengthFormat), minLength));
            } else {
                showCustomerIdError("");
            }
        }

        // the nominal list is only shown for a valid customer id
        if (getSupportFragmentManager().findFragmentByTag("nominal_fragment_tag") != null) {
            getBinding().frameLayout.setVisibility(validCustomerId ? View.VISIBLE : View.GONE);
        }

        if (!validInput || !validCustomerId) {
            return false;
        }

        if (getBinding().checkBox.isChecked()) {
            editable = getBinding().phoneNumberEditText.getText();
            // Spaces are removed before the prefix and length checks, so "0812 3456" is tested as
            // "08123456". The prefix must match first, and only then is the length compared with
            // the resource minimum.
            if (TextUtils.isEmpty(editable) || editable.length() <= 3) {
                validInput = false;
                showPhoneError("");
            } else {
                String input = editable.toString().replaceAll(" ", "");

                boolean validPrefix = false;
                if (validPrefixes != null) {
                    for (String prefix : validPrefixes) {
                        if (input.startsWith(prefix)) {
                            validPrefix = true;
                            break;
                        }
                    }
                }

                if (validPrefix) {
                    if (input.length() >= getResources().getInteger(BillpayResources.BillpayIntegers.minPhoneLength)) {
                        showPhoneError("");
                    } else {
                        validInput = false;
                        showPhoneError(getString(BillpayStringIds.phoneTooShortError));
                    }
                } else {
                    validInput = false;
                    showPhoneError(getString(BillpayStringIds.invalidPrefixError));
                }
            }
        }

        return validInput;
    }

    @Override
    public final void hideNominals() {
        Intent intent;
        if (3 == layoutType) {
            intent = new Intent(this, BillpayListSearchSelectionActivity.class);
            intent.putExtra("extra_billpay_hint_selection",
                    getViewModel().getSelectedChild().getTypeDetail() != null
                            ? getViewModel().getSelectedChild().getTypeDetail().getSelectionHint() : null);
            intent.putExtra("extra_billpay_title_selection",
                    getViewModel().getSelectedChild().getTypeDetail() != null
                            ? getViewModel().getSelectedChild().getTypeDetail().getSelectionTitleList() : null);
            intent.putExtra("extra_billpay_list_item_utility_grand_child", Parcels.wrap(getViewModel().getNominalList().getValue()));
            intent.putExtra("extra_billpay_utility_reference_id", utilityId);
            startActivityForResult(intent, SELECTION_REQUEST_CODE);
        } else if (4 == layoutType) {
            intent = new Intent(this, BillpayListSelectionActivity.class);
            intent.putExtra("extra_billpay_title_selection",
                    getViewModel().getSelectedChild().getTypeDetail() != null
                            ? getViewModel().getSelectedChild().getTypeDetail().getSelectionTitleList() : null);
            intent.putExtra("extra_billpay_list_item_utility_grand_child", Parcels.wrap(getViewModel().getNominalList().getValue()));
            intent.putExtra("extra_billpay_utility_reference_id", utilityId);
            startActivityForResult(intent, SELECTION_REQUEST_CODE);
        }

        KeyboardUtils.hideKeyboard(this);
    }
}
