/*
 * Adds layout binding, intent extra loading and main-thread dispatch to the bank info activity.
 * onCreate points the view notifier at this activity, sets the preference and application fields,
 * and reads extras before the parent onCreate. It then restores the earlier notifier and sets the
 * layout. That setContentView fires onViewChanged, which binds seven text views and calls setupUi,
 * so the Leanplum handler already exists at the first onResume. The nested builder writes the five
 * extras that loadExtras reads back.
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
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EarningBankInfoActivity_
    extends EarningBankInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gathers this activity as its listener in onCreate, and each setContentView overload fires
     * it, so the views bind whenever a layout is set.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The register call below attaches to whichever notifier is current, hence the swap before
        // it and the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are in place before any later code reads bankName, bankNumber, bankAccountName or
        // bankCode.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, and through it setupUi, after the
        // notifier swap has been undone.
        setContentView(R.layout.activity_earning_bank_info);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        // Used by the notifier's listeners to look up views in this activity.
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
     * Builder entry point; callers chain the with* calls and then start.
     */
    public static EarningBankInfoActivity_.EarningBankInfoActivityBuilder startIntent(Context context) {
        return new EarningBankInfoActivity_.EarningBankInfoActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // No click listeners are wired here, so there are no null checks; an id missing from the
        // layout leaves its field null.
        amountView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_wallet_history_detail_amount));
        bankNameView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_earning_bank_info_name));
        accountNumberView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_earning_bank_info_account_number));
        accountNameView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_earning_bank_info_account_name));
        bankInfoView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_earning_bank_info_ui));
        cashoutWalletInfoView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cashout_wallet_info));
        cashoutDailyWalletInfoView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cashout_daily_wallet_info));
        // Runs only after every view field above is set, since the handler built in setupUi writes
        // to them.
        setupUi();
    }

    /**
     * A key absent from the bundle leaves its field unchanged. On a first load without
     * minimumCashout, that field keeps the double default of 0.0.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bankName")) {
                bankName = extras_.getString("bankName");
            }
            if (extras_.containsKey("bankNumber")) {
                bankNumber = extras_.getString("bankNumber");
            }
            if (extras_.containsKey("bankAccountName")) {
                bankAccountName = extras_.getString("bankAccountName");
            }
            if (extras_.containsKey("bankCode")) {
                bankCode = extras_.getString("bankCode");
            }
            if (extras_.containsKey("minimumCashout")) {
                // Read with getDouble, matching the double that withMinimumCashout stores.
                minimumCashout = extras_.getDouble("minimumCashout");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Reloads the extras so the new intent's values win, key by key.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 20 go to the inherited handlers, and 20 then continues into default, which
        // only breaks. Other codes get just the parent's handling, and no bank list result is
        // handled here.
        switch (requestCode) {
            case  10:
                handleDialogResult(resultCode);
                break;
            case  20:
                refreshCartOnCode(resultCode);
            default:
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener listener, final boolean increaseReturnBackCount) {
        // On the main thread the dialog is shown at once; from any other thread the same call is
        // posted there with no delay. disableCashout's dialog also passes through this override.
        // The four show methods below follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, listener, increaseReturnBackCount);
        } else {
            // The parameters are final so the posted Runnable can capture them.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankInfoActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, listener, increaseReturnBackCount);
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
                    EarningBankInfoActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, listener, canCancelable, forceDismiss);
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
                    EarningBankInfoActivity_.super.showListDialog(title, items, tag, listener, negativeButtonLabel);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButton, final CharSequence negativeButton, final String tag, final DialogInterface.OnClickListener positiveButtonListener, final DialogInterface.OnClickListener onNegativeClicked) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveButton, negativeButton, tag, positiveButtonListener, onNegativeClicked);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankInfoActivity_.super.showChoiceDialog(title, message, positiveButton, negativeButton, tag, positiveButtonListener, onNegativeClicked);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String message, final int errorCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EarningBankInfoActivity_.super.showError(message, errorCode);
                }
            }, 0L);
        }
    }

    /**
     * Intent builder targeting EarningBankInfoActivity_; each with* method stores one extra under
     * the key that loadExtras reads.
     */
    public static final class EarningBankInfoActivityBuilder
        extends ActivityIntentBuilder<EarningBankInfoActivity_.EarningBankInfoActivityBuilder>
    {

        /**
         * While this is null, startForResult starts from the context instead.
         */
        private Fragment fragment_;

        public EarningBankInfoActivityBuilder(Context context) {
            super(context, EarningBankInfoActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A set fragment starts for result first. Otherwise an Activity context starts for
            // result with the stored options, and any other context starts plainly, with no
            // result.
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

        public final EarningBankInfoActivity_.EarningBankInfoActivityBuilder withBankName(String bankName) {
            return super.extra("bankName", bankName);
        }

        public final EarningBankInfoActivity_.EarningBankInfoActivityBuilder withBankNumber(String bankNumber) {
            return super.extra("bankNumber", bankNumber);
        }

        public final EarningBankInfoActivity_.EarningBankInfoActivityBuilder withBankAccountName(String bankAccountName) {
            return super.extra("bankAccountName", bankAccountName);
        }

        public final EarningBankInfoActivity_.EarningBankInfoActivityBuilder withBankCode(String bankCode) {
            // This is the code that showBalance compares to decide whether to show the cashout
            // note.
            return super.extra("bankCode", bankCode);
        }

        public final EarningBankInfoActivity_.EarningBankInfoActivityBuilder withMinimumCashout(double minimumCashout) {
            // Stored as a double extra, which loadExtras reads with getDouble.
            return super.extra("minimumCashout", minimumCashout);
        }

    }

}
