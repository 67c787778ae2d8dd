/*
 * Adds layout binding, intent extra loading and main-thread dispatch to the bank form activity.
 * onCreate first points the view notifier at this activity, fills the preference and application
 * fields, and reads the extras before running the parent onCreate. It then restores the earlier
 * notifier and sets the layout, and that setContentView fires onViewChanged, which binds the
 * fields, wires the two clicks and calls initViews. Picking a bank goes out to the bank list with
 * request code 1 and comes back through onActivityResult. The nested builder writes the same extra
 * keys that loadExtras reads back.
 */
package kudo.mobile.app.wallet.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class EarningBankFormActivity_
    extends EarningBankFormActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity as its listener during onCreate, and each setContentView overload
     * fires it, so the views are bound whenever a layout is set.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The register call below attaches to whichever notifier is current, which is why this one
        // is swapped in first. The returned notifier is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are read before super.onCreate, so the parent's onCreate already sees bankAccount
        // and editing.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet still reaches onViewChanged, because each
        // setContentView override notifies viewNotifier_ directly.
        setContentView(R.layout.activity_earning_bank_form);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        // Lets the notifier look up views in this activity on behalf of onViewChanged.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for callers: returns a builder whose intent targets this class, to be filled
     * with its with* calls before starting.
     */
    public static EarningBankFormActivity_.EarningBankFormActivityBuilder startIntent(Context context) {
        return new EarningBankFormActivity_.EarningBankFormActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The casts assume the layout holds these ids as the given widget types; findViewById
        // gives null for an id the layout lacks.
        bankNameField = ((KudoEditText) hasViews.internalFindViewById(R.id.et_earning_bank_name));
        submitButton = ((KudoButton) hasViews.internalFindViewById(R.id.bt_earning_bank_next));
        accountNumberField = ((KudoEditText) hasViews.internalFindViewById(R.id.et_earning_bank_number));
        accountNameField = ((KudoEditText) hasViews.internalFindViewById(R.id.et_earning_bank_owner));
        accountNumberConfirmField = ((KudoEditText) hasViews.internalFindViewById(R.id.et_earning_bank_number_retype));
        errorView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_earning_retype_error));
        // The null checks let a layout without the button or the bank field skip wiring that click
        // instead of failing.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    EarningBankFormActivity_.this.submitForm();
                }

            }
            );
        }
        if (bankNameField!= null) {
            bankNameField.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    // Opens the bank list for picking a bank, answered with request code 1
                    EarningBankFormActivity activity = EarningBankFormActivity_.this;
                    // The list is taken from bankAccount, so that extra must have arrived. The
                    // list screen replies with RESULT_FIRST_USER and the chosen bank wrapped under
                    // "bank_data".
                    EarningBankListActivity_.intentBuilder(activity).setBankList(activity.bankAccount.getBankEntities()).startForResult(1);
                }

            }
            );
        }
        // Called last, so initViews can use every field bound above.
        initViews();
    }

    /**
     * Only keys present in the bundle overwrite a field; a null bundle or a missing key keeps the
     * current value. For example, an intent without isEditData leaves editing as it was.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bankAccountEntity")) {
                // Parcels.unwrap reverses the Parcels.wrap that withBankAccount applies under the
                // same key.
                bankAccount = ((BankAccountEntity) Parcels.unwrap(extras_.getParcelable("bankAccountEntity")));
            }
            if (extras_.containsKey("isEditData")) {
                editing = extras_.getBoolean("isEditData");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reading the extras lets the new intent's values replace the old ones, key by key.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the bank list started from the bank name click, and 10 and 20 go to
        // the inherited handlers. Any other code gets only the parent's handling.
        switch (requestCode) {
            case  1:
                onBankSelected(resultCode, data);
                break;
            case  10:
                handleDialogResult(resultCode);
                break;
            case  20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener listener, final boolean increaseReturnBackCount) {
        // On the main thread the dialog is shown at once; from any other thread the same call is
        // posted to the main thread. The four show methods below follow this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, listener, increaseReturnBackCount);
        } else {
            // The empty id puts the task in no named group, and 0L posts it without delay.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankFormActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, listener, increaseReturnBackCount);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener listener, final boolean canCancelable, final boolean forceDismiss) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, listener, canCancelable, forceDismiss);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankFormActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, listener, canCancelable, forceDismiss);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence tag, final DialogInterface.OnClickListener listener, final String negativeButtonLabel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, tag, listener, negativeButtonLabel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankFormActivity_.super.showListDialog(title, items, tag, listener, negativeButtonLabel);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String tag, final DialogInterface.OnClickListener onPositiveClicked, final DialogInterface.OnClickListener onNegativeClicked) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, onPositiveClicked, onNegativeClicked);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankFormActivity_.super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, onPositiveClicked, onNegativeClicked);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String message, final int respCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, respCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankFormActivity_.super.showError(message, respCode);
                }
            }, 0L);
        }
    }

    /**
     * Builds the intent for EarningBankFormActivity_; its with* methods store values under the
     * keys that loadExtras expects.
     */
    public static final class EarningBankFormActivityBuilder
        extends ActivityIntentBuilder<EarningBankFormActivity_.EarningBankFormActivityBuilder>
    {

        /**
         * Used only when set; while it is null, startForResult starts from the context instead.
         */
        private Fragment fragment_;

        public EarningBankFormActivityBuilder(Context context) {
            super(context, EarningBankFormActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // If a fragment is set, it receives the result. Otherwise an Activity context starts
            // for result with any stored options, and any other context starts plainly, so no
            // result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final EarningBankFormActivity_.EarningBankFormActivityBuilder withBankAccount(BankAccountEntity bankAccount) {
            // Wrapped with Parcels under the key that loadExtras unwraps, so both sides must keep
            // the same key.
            return super.extra("bankAccountEntity", Parcels.wrap(bankAccount));
        }

        // Always puts the edit flag as false
        public final EarningBankFormActivity_.EarningBankFormActivityBuilder withEditMode() {
            // Stored under isEditData, which loadExtras reads into editing.
            return super.extra("isEditData", false);
        }

    }

}
