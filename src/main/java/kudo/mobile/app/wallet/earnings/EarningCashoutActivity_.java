/*
 * Extends EarningCashoutActivity to bind the cashout form, read balance and minimum from the
 * intent, route activity results and run dialog and error calls on the main thread. onCreate swaps
 * in its own view notifier and fills the prefs, application and extras fields before the parent
 * onCreate, where Dagger injection runs. It then restores the old notifier and sets the layout.
 * That fires onViewChanged, which looks up the five views, wires the next button to submitCashout
 * and calls setupViews. CashoutIntentBuilder writes the "balance" and "minimumCashout" extras that
 * readIntentExtras reads back.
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
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EarningCashoutActivity_
    extends EarningCashoutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * All three setContentView overloads notify this with this activity, so every layout change
     * re-runs onViewChanged and setupViews.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration below attaches onViewChanged to it; the
        // one it replaces is restored after the parent onCreate.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are read before super.onCreate, so balance and minimumCashout already hold their
        // values when setupViews formats them.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Triggers onViewChanged, and so setupViews, only after the parent onCreate has injected
        // cashoutModel.
        setContentView(R.layout.activity_earning_cashout);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's expected type decides T, and an id missing from the
        // layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    /**
     * Launch point for the form. Set both the balance and the minimum; an extra that is left out
     * reads as 0.0.
     */
    public static EarningCashoutActivity_.CashoutIntentBuilder intentBuilder(Context context) {
        return new EarningCashoutActivity_.CashoutIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        balanceView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cashout_balance));
        // Ids are used exactly as named in the layout.
        amountInput = ((KudoEditText) hasViews.internalFindViewById(R.id.et_cashout_amaount));
        nextButton = ((KudoButton) hasViews.internalFindViewById(R.id.bt_cashout_next));
        errorView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cashout_error));
        minimumView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cashout_minimum));
        // The click listener is attached only when the button exists; each click goes to
        // submitCashout.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    submitCashout();
                }

            });
        }
        // Runs after all five view fields are assigned, since setupViews writes to them.
        setupViews();
    }

    /**
     * Each extra is read only when present, and a missing key leaves the field unchanged. For
     * example, an intent carrying only "balance" keeps minimumCashout at 0.0 on first creation.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("balance")) {
                balance = extras_.getDouble("balance");
            }
            if (extras_.containsKey("minimumCashout")) {
                minimumCashout = extras_.getDouble("minimumCashout");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates balance and minimum, but the texts setupViews already set are not
        // redrawn.
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the PIN screen started from onConfirmationClicked; 10 and 20 go to the
        // inherited dialog and refresh handlers; other codes are left to the parent call above.
        switch (requestCode) {
            case  1:
                onPinResult(resultCode, data);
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
    public final void showFragmentDialog(final boolean cancelableFlag, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String negativeText, final DialogInterface.OnClickListener onClickListener, final boolean cancelableDialog) {
        // Views and dialogs must be touched on the main thread. On it, the parent method is called
        // directly; from any other thread, the same call is posted to the UI thread with no delay.
        // The four methods below do likewise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    // The qualified super call reaches the parent implementation, not this
                    // override, so the posted task does not loop back into the thread check.
                    EarningCashoutActivity_.super.showFragmentDialog(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelableFlag, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String negativeText, final DialogInterface.OnClickListener onClickListener, final boolean cancelableDialog, final boolean overrideDialog) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog, overrideDialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    EarningCashoutActivity_.super.showFragmentDialogWithFlags(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog, overrideDialog);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String currentCountry, final List<String> countries, final CharSequence title, final DialogInterface.OnClickListener onClickListener, final String fragmentTag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(currentCountry, countries, title, onClickListener, fragmentTag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    EarningCashoutActivity_.super.showListDialog(currentCountry, countries, title, onClickListener, fragmentTag);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence yesText, final CharSequence noText, final String fragmentTag, final DialogInterface.OnClickListener yesClickListener, final DialogInterface.OnClickListener noClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, yesText, noText, fragmentTag, yesClickListener, noClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    EarningCashoutActivity_.super.showChoiceDialog(title, message, yesText, noText, fragmentTag, yesClickListener, noClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String error, final int errorRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(error, errorRes);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    EarningCashoutActivity_.super.showError(error, errorRes);
                }
            }, 0L);
        }
    }

    public static final class CashoutIntentBuilder
        extends ActivityIntentBuilder<EarningCashoutActivity_.CashoutIntentBuilder>
    {

        private Fragment fragment;

        public CashoutIntentBuilder(Context context) {
            super(context, EarningCashoutActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Launch path: the fragment when one is held, ActivityCompat with stored options when
            // the context is an Activity, and otherwise plain startActivity, where requestCode is
            // dropped and no result returns.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final EarningCashoutActivity_.CashoutIntentBuilder setBalance(double balance) {
            // Stored as a double extra under the key readIntentExtras checks, so the value comes
            // back unchanged.
            return ((EarningCashoutActivity_.CashoutIntentBuilder) super.extra("balance", balance));
        }

        public final EarningCashoutActivity_.CashoutIntentBuilder setMinimumCashout(double minimumCashout) {
            // Pairs with the "minimumCashout" lookup in readIntentExtras; setupViews shows it in
            // the hint and passes it to the presenter's amount check.
            return ((EarningCashoutActivity_.CashoutIntentBuilder) super.extra("minimumCashout", minimumCashout));
        }

    }

}
