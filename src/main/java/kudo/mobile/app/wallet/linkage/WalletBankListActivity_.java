/*
 * Subclass of WalletBankListActivity that fills in its preference, application and view fields,
 * then drives the screen once a layout is set. onCreate assigns the fields, runs the parent
 * onCreate with this instance's notifier in place, and then sets the layout. Each setContentView
 * variant calls onViewChanged, which binds the bank RecyclerView, builds the loading dialog and
 * asks the presenter to load the bank list. Dialog and error calls are routed to the main thread.
 * The nested builder starts the screen, for a result when the caller can receive one.
 */
package kudo.mobile.app.wallet.linkage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

/**
 * Implements both view lookup and the view-change callback, so the instance is its own source of
 * views and its own listener.
 */
public final class WalletBankListActivity_ extends WalletBankListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Notifier owned by this instance; every setContentView override below calls it, and that is
     * what makes onViewChanged run.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one and keeps the previous one, so the
        // registration below attaches to viewHelper.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        this.application = KudoMobileApplication_.cancelNotifications();
        // The fields above are set before the parent onCreate runs, so the parent can already use
        // the preferences and application objects.
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, once the parent onCreate has finished
        // with this instance's one.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout triggers onViewChanged through viewHelper; no view field is bound
        // before this call.
        setContentView(R.layout.activity_wallet_bank_list);
    }

    @Override 
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * Entry point for opening this screen; the returned builder's startForResult chooses how the
     * intent is launched.
     */
    public static BankListActivityBuilder intentBuilder(Context context) {
        return new BankListActivityBuilder(context);
    }

    @Override 
    public void setContentView(int i) {
        // The parent sets the layout first, so the notification that follows can find the new
        // views.
        super.setContentView(i);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override 
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override 
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override 
    public void onViewChanged(org.androidannotations.api.view.HasViews viewsInjector) {
        // Binding happens here rather than in onCreate because the views exist only after the
        // layout is set.
        this.bankRecyclerView = (RecyclerView) viewsInjector.internalFindViewById(R.id.rv_bank);
        this.loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
        // The user cannot dismiss the loading dialog; it has to be closed from code.
        this.loadingDialog.setCancelable(false);
        this.bankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showActionBarTitle(getResources().getString(R.string.wallet_bank_list_action_bar), false, true);
        // A presenter is only created when none exists, so an instance set earlier is kept; a new
        // one gets this view and the model field.
        if (this.presenter == null) {
            this.presenter = new BankListPresenter(this, this.model);
        }
        // Runs on every layout change, so each setContentView call asks for the bank list again.
        this.presenter.loadBankList();
    }

    @Override 
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode with the result
        // code; any other request is left to the parent call above.
        if (i != 10) {
            if (i == 20) {
                refreshCartOnCode(i2);
            }
        } else {
            handleDialogResult(i2);
        }
    }

    // Dialogs are shown on the main thread; calls from other threads are posted there
    @Override 
    public void showFragmentDialog(boolean z, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, String str, DialogInterface.OnClickListener onClickListener, boolean z2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2);
            return;
        }
        // Queued with zero delay, so a call from a background thread returns before the dialog
        // appears.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletBankListActivity_.super.showFragmentDialog(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2);
            }
        }, 0L);
    }

    @Override 
    public void showFragmentDialogWithFlags(boolean z, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, String str, DialogInterface.OnClickListener onClickListener, boolean z2, boolean z3) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2, z3);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletBankListActivity_.super.showFragmentDialogWithFlags(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2, z3);
            }
        }, 0L);
    }

    @Override 
    public void showListDialog(String str, List<String> list, CharSequence charSequence, DialogInterface.OnClickListener onClickListener, String str2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(str, list, charSequence, onClickListener, str2);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletBankListActivity_.super.showListDialog(str, list, charSequence, onClickListener, str2);
            }
        }, 0L);
    }

    @Override 
    public void showChoiceDialog(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, String str, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(charSequence, charSequence2, charSequence3, charSequence4, str, onClickListener, onClickListener2);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletBankListActivity_.super.showChoiceDialog(charSequence, charSequence2, charSequence3, charSequence4, str, onClickListener, onClickListener2);
            }
        }, 0L);
    }

    @Override 
    public void showError(String str, int i) {
        // Error messages follow the same main-thread routing, with the message and number passed
        // through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(str, i);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletBankListActivity_.super.showError(str, i);
            }
        }, 0L);
    }

    /**
     * Builder whose intent targets WalletBankListActivity_.
     */
    public static final class BankListActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<BankListActivityBuilder> {
        private Fragment fragment;

        public BankListActivityBuilder(Context context) {
            super(context, WalletBankListActivity_.class);
        }

        @Override 
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int i) {
            // A fragment, when present, starts the screen so the result comes back to it;
            // otherwise an Activity context starts it through ActivityCompat with the last
            // options.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so the screen is
                // started plainly and the request code is not used.
                this.context.startActivity(this.intent);
            }
            // The returned PostActivityStarter wraps the same context for follow-up calls after
            // the start.
            return new org.androidannotations.api.builder.PostActivityStarter(this.context);
        }
    }
}
