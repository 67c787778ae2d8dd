/*
 * The runnable form of UtilityAmountActivity, and what IntentBuilder_ launches. onCreate reads the
 * launching extras into fields, takes requestCode from saved state when recreated, and lets the
 * parent create. It then sets the layout, which makes onViewChanged bind views and click handlers
 * and finally call initPresenter. requestCode is saved under categoryType so it survives
 * recreation. onActivityResult returns contact picks, login results and screen results to parent
 * methods, and dialogs are always shown on the main thread.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import kudo.mobile.app.ui.KudoClearableTextInputLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UtilityAmountActivity_
        extends UtilityAmountActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered while it is the current notifier; notifying it runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate. This includes the initExtras call made before
        // injection and before any view exists.
        restoreExtras();
        // After recreation the saved categoryType wins over the extra read just above, because it
        // is assigned second.
        if (savedInstanceState != null) {
            this.requestCode = savedInstanceState.getInt("categoryType");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This goes through the overridden setContentView, so binding and initPresenter happen
        // after super.onCreate.
        setContentView(R.layout.activity_utility_amount);
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Each setContentView variant notifies, so views are bound again whenever the content is
        // replaced.
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static UtilityAmountActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new UtilityAmountActivity_.IntentBuilder_(context);
    }

    /**
     * Several fields are bound to ids with other names, for example balanceContainer to
     * detail_row, promoButton to limit_text and priceSection to phone_select_view, so go by the
     * ids when changing the layout. Missing ids leave null fields, and only non-null views get
     * click handlers. initPresenter runs last, with every field already bound.
     */
    @Override
    public final void onViewChanged(final HasViews injector) {
        firstInputLayout = (KudoClearableTextInputLayout) injector.internalFindViewById(R.id.first_input_layout);
        firstInputContainer = injector.internalFindViewById(R.id.first_input_container);
        firstInput = (EditText) injector.internalFindViewById(R.id.first_input);
        secondInputLayout = (KudoClearableTextInputLayout) injector.internalFindViewById(R.id.second_input_layout);
        secondInput = (EditText) injector.internalFindViewById(R.id.second_input);
        loadingIndicator = (ProgressBar) injector.internalFindViewById(R.id.loading_indicator);
        contentView = injector.internalFindViewById(R.id.content_view);
        priceSection = injector.internalFindViewById(R.id.phone_select_view);
        grandChildName = (TextView) injector.internalFindViewById(R.id.grand_child_name);
        nominalChooserContainer = injector.internalFindViewById(R.id.nominal_chooser_container);
        itemRow = injector.internalFindViewById(R.id.item_row);
        grandChildPriceContainer = injector.internalFindViewById(R.id.price_panel);
        grandChildPrice = (TextView) injector.internalFindViewById(R.id.grand_child_price);
        grandChildCommission = (TextView) injector.internalFindViewById(R.id.grand_child_commission);
        grandChildCommissionContainer = injector.internalFindViewById(R.id.grand_child_info);
        itemTitle = (TextView) injector.internalFindViewById(R.id.item_title);
        itemSpinner = (Spinner) injector.internalFindViewById(R.id.item_spinner);
        okButton = (Button) injector.internalFindViewById(R.id.submit_button);
        nominalOkButton = (Button) injector.internalFindViewById(R.id.nominal_ok_button);
        subtitleText = (TextView) injector.internalFindViewById(R.id.note_text);
        balanceActions = injector.internalFindViewById(R.id.phone_row);
        itemSpinnerContainer = injector.internalFindViewById(R.id.amount_row);
        progressBar = (ProgressBar) injector.internalFindViewById(R.id.progress_bar);
        contactButton = (ImageView) injector.internalFindViewById(R.id.contact_button);
        limitWarningContainer = injector.internalFindViewById(R.id.promo_row);
        promoText = (TextView) injector.internalFindViewById(R.id.promo_text);
        balanceContainer = injector.internalFindViewById(R.id.detail_row);
        promoButton = (TextView) injector.internalFindViewById(R.id.limit_text);
        contentViewHistory = injector.internalFindViewById(R.id.limit_row);
        balanceErrorContainer = injector.internalFindViewById(R.id.warning_row);
        historyProgressBar = (ProgressBar) injector.internalFindViewById(R.id.balance_progress);
        balanceTextView = (TextView) injector.internalFindViewById(R.id.balance_text);
        {
            // These two buttons are only looked up for their click handlers and are not kept in
            // fields.
            View view = injector.internalFindViewById(R.id.login_button);
            View view1 = injector.internalFindViewById(R.id.login_again_button);
            // Request code 11 must match the case in onActivityResult that passes the picked
            // contact to onContactPicked.
            if (contactButton != null) { contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivity_ activity = UtilityAmountActivity_.this;
                    // pick a phone number from the contacts app
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // resolveActivity checks that some app can handle the pick before starting it.
                    // Each failure path shows its own snackbar message.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        try {
                            activity.startActivityForResult(intent, 11);
                            return;
                        } catch (ActivityNotFoundException e) {
                            activity.showSnackbarMessage(activity.getString(R.string.error_open_contact), null);
                            return;
                        }
                    }
                    // Reached only when no app resolves the pick intent.
                    activity.showSnackbarMessage(activity.getString(R.string.error_no_contact_app), null);
                }
            }); }
            if (priceSection != null) { priceSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivity_.this.onProductPageRequested();
                }
            }); }
            // Both OK buttons run the same onOkClicked.
            if (nominalOkButton != null) { nominalOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivity_.this.onOkClicked();
                }
            }); }
            if (okButton != null) { okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivity_.this.onOkClicked();
                }
            }); }
            // login_button runs onBalanceClick and login_again_button runs onBalanceActionClick.
            if (view != null) { view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivity_.this.onBalanceClick();
                }
            }); }
            if (view1 != null) { view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivity_.this.onBalanceActionClick();
                }
            }); }
        }
        initPresenter();
    }

    /**
     * Seven optional keys map to fields, often under other names: title goes to productCode,
     * phoneNumber to secondInputValue and customerId to firstInputValue. A missing key leaves its
     * field untouched.
     */
    private void restoreExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("utilityId")) {
                this.categoryId = extras.getInt("utilityId");
            }
            if (extras.containsKey("title")) {
                this.productCode = extras.getString("title");
            }
            if (extras.containsKey("phoneNumber")) {
                this.secondInputValue = extras.getString("phoneNumber");
            }
            if (extras.containsKey("customerId")) {
                this.firstInputValue = extras.getString("customerId");
            }
            if (extras.containsKey("categoryType")) {
                this.requestCode = extras.getInt("categoryType");
            }
            if (extras.containsKey("utilityParcelable")) {
                this.childParcel = extras.getParcelable("utilityParcelable");
            }
            if (extras.containsKey("selectedUtilityItemParcelable")) {
                this.grandChildParcel = extras.getParcelable("selectedUtilityItemParcelable");
            }
        }
        // initExtras runs on every call, including when the intent has no extras and when
        // setIntent replaces the intent.
        initExtras();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Replacing the intent re-reads all extras and runs initExtras again.
        super.setIntent(newIntent);
        restoreExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the extra, so onCreate can restore it after recreation.
        outState.putInt("categoryType", this.requestCode);
    }

    /**
     * The requestCode parameter hides the field of the same name. 11 is the contact pick started
     * by contactButton and gets the result data. 77 runs submitForm whatever the result code. 10
     * and 20 pass the result code on.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                onContactPicked(resultCode, data);
                break;
            case 10:
                openScreen(resultCode);
                break;
            case 20:
                openScreenWithResult(resultCode);
                break;
            case 77:
                submitForm();
                break;
        }
    }

    @Override
    public final void showDialogInternal(final boolean cancelable, final CharSequence title, final CharSequence description, final CharSequence okButtonText, final String tag, final DialogInterface.OnClickListener okListener, final boolean isDisplayingShowDialog) {
        // Already on the main thread, the dialog is shown directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(cancelable, title, description, okButtonText, tag, okListener, isDisplayingShowDialog);
            return;
        }
        // From any other thread the call is posted to the main thread with an empty id and no
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                UtilityAmountActivity_.super.showDialogInternal(cancelable, title, description, okButtonText, tag, okListener, isDisplayingShowDialog);
            }
        }, 0L);
    }

    public static final class IntentBuilder_
            extends ActivityIntentBuilder<UtilityAmountActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, UtilityAmountActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // When there is no fragment and the context is not an activity, plain startActivity is
            // used, so the request code is dropped and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode); } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Read back into categoryId.
         */
        public final UtilityAmountActivity_.IntentBuilder_ setUtilityId(int utilityId) {
            return super.extra("utilityId", utilityId);
        }

        public final UtilityAmountActivity_.IntentBuilder_ setTitle(String title) {
            return super.extra("title", title);
        }

        public final UtilityAmountActivity_.IntentBuilder_ setPhoneNumber(String phoneNumber) {
            return super.extra("phoneNumber", phoneNumber);
        }

        public final UtilityAmountActivity_.IntentBuilder_ setCustomerId(String customerId) {
            return super.extra("customerId", customerId);
        }

        /**
         * Read back into requestCode; a saved instance state overrides it on recreation.
         */
        public final UtilityAmountActivity_.IntentBuilder_ setCategoryType(int categoryType) {
            return super.extra("categoryType", categoryType);
        }

        /**
         * Read back into childParcel.
         */
        public final UtilityAmountActivity_.IntentBuilder_ setUtilityParcelable(Parcelable utilityParcelable) {
            return super.extra("utilityParcelable", utilityParcelable);
        }

        /**
         * Read back into grandChildParcel.
         */
        public final UtilityAmountActivity_.IntentBuilder_ setSelectedUtilityItemParcelable(Parcelable selectedUtilityItemParcelable) {
            return super.extra("selectedUtilityItemParcelable", selectedUtilityItemParcelable);
        }
    }
}
