/*
 * Extends EarningBankListActivity to bind its layout, read the bank list from the launching intent
 * and run dialog and error calls on the main thread. onCreate installs its own
 * OnViewChangedNotifier, fills the prefs, application and extras fields, runs the parent onCreate,
 * restores the previous notifier and then sets the layout. Setting the layout fires onViewChanged,
 * which finds the RecyclerView and calls setupList. BankListIntentBuilder is the matching way to
 * start the screen: setBankList wraps the list with Parceler under the same "listBank" key that
 * readIntentExtras unwraps.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.wallet.entity.BankEntity;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class EarningBankListActivity_
    extends EarningBankListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload notifies this instance-owned notifier, passing this activity as
     * the view source, so a layout change re-runs onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registerOnViewChangedListener call below
        // lands on it; the one it replaces is kept and restored after super.onCreate.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // The prefs, application and extras fields are filled before super.onCreate so the
        // parent's onCreate can already use them.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // The layout set on the next line still reaches onViewChanged, because setContentView
        // notifies the instance field rather than the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Because this runs last, setupList runs after the parent onCreate and after the extras
        // are read.
        setContentView(R.layout.activity_earning_bank_list);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type decides T; a wrong type fails at
        // the caller's assignment, and an id missing from the layout yields null.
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
     * Launch point for this screen: chain setBankList, then start or startForResult.
     */
    public static EarningBankListActivity_.BankListIntentBuilder intentBuilder(Context context) {
        return new EarningBankListActivity_.BankListIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // If the layout lacks rv_bank_earnings, recyclerView is null when setupList runs.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_bank_earnings));
        setupList();
    }

    /**
     * With no extras, or no "listBank" key, bankEntities keeps its previous value, so a later
     * intent without the key does not clear the list.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("listBank")) {
                // Parcels.unwrap reverses the Parcels.wrap done in setBankList; the cast to
                // List<BankEntity> is unchecked.
                bankEntities = ((List<BankEntity> ) Parcels.unwrap(extras_.getParcelable("listBank")));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent replaces the bank list, but setupList is not called again here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 20 go to the inherited handleDialogResult and refreshCartOnCode; any other
        // code is left to the parent call above.
        switch (requestCode) {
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
        // The four methods below follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    // The qualified super call reaches the parent implementation, not this
                    // override, so the posted task does not repeat the thread check.
                    EarningBankListActivity_.super.showFragmentDialog(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog);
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
                    EarningBankListActivity_.super.showFragmentDialogWithFlags(cancelableFlag, title, message, positiveText, negativeText, onClickListener, cancelableDialog, overrideDialog);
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
                    EarningBankListActivity_.super.showListDialog(currentCountry, countries, title, onClickListener, fragmentTag);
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
                    EarningBankListActivity_.super.showChoiceDialog(title, message, yesText, noText, fragmentTag, yesClickListener, noClickListener);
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
                    EarningBankListActivity_.super.showError(error, errorRes);
                }
            }, 0L);
        }
    }

    public static final class BankListIntentBuilder
        extends ActivityIntentBuilder<EarningBankListActivity_.BankListIntentBuilder>
    {

        private Fragment fragment;

        public BankListIntentBuilder(Context context) {
            super(context, EarningBankListActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Launch path: through the fragment when one is held, through ActivityCompat with any
            // stored options when the context is an Activity, and otherwise through plain
            // startActivity, where requestCode is dropped and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final EarningBankListActivity_.BankListIntentBuilder setBankList(List<BankEntity> bankEntities) {
            // The list travels as a single Parcelable extra under "listBank", the key
            // readIntentExtras looks for.
            return ((EarningBankListActivity_.BankListIntentBuilder) super.extra("listBank", Parcels.wrap(bankEntities)));
        }

    }

}
