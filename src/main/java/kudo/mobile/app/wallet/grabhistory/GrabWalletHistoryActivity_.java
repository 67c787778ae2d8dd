/*
 * Concrete subclass of the history activity that uses the AndroidAnnotations view API to supply
 * base-class dependencies, bind views and move dialog calls onto the main thread. onCreate fills
 * storage, cartRefresher and application, registers this class as the view-change listener and
 * then sets the layout. Each setContentView overload notifies the listener, whose onViewChanged
 * looks up the four views and runs initViews. The dialog and error overrides call the base method
 * directly on the main thread and otherwise post it to the UI thread.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabWalletHistoryActivity_ extends GrabWalletHistoryActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier private to this activity; it carries view-change events only to this listener.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // registerOnViewChangedListener adds to whichever notifier is current. viewHelper is
        // therefore swapped in around registration, and the previous notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);

        // These base-activity fields are assigned before super.onCreate so that they are set
        // before the base onCreate chain runs.
        super.storage = new AppPrefs(this);
        super.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set last, after injection has happened inside super.onCreate. Setting it
        // fires onViewChanged and therefore initViews.
        setContentView(R.layout.activity_grab_wallet_history);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {

        // Unchecked cast: the caller's expected view type is not checked here. A mismatched id
        // fails with ClassCastException at the point where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // Every layout change re-binds the views and runs initViews again, which shows the dialog
        // and requests the first page again.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {

        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {

        // Each id must exist in the layout. findViewById returns null for a missing id, and
        // initViews would then throw NullPointerException when it uses refreshLayout.
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.wallet_history_refresh);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_grab_wallet_history);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.pb_wallet_history);
        emptyText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_empty_transaction);

        // Runs only after all four fields are bound, because initViews registers the refresh
        // listener on refreshLayout.
        initViews();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode. Any other
        // code reaches only the base handler called above.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            default:
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence okText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean alwaysDismiss) {

        // Compares the current thread with the main looper's thread. On the main thread the dialog
        // is shown at once; otherwise it is posted with zero delay and appears on a later
        // main-loop pass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, okText, tag, clickListener, alwaysDismiss);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    // The qualified super call reaches the base implementation rather than this
                    // override, so the posted task does not check or post again.
                    GrabWalletHistoryActivity_.super.showFragmentDialog(cancelable, title, message, okText, tag, clickListener, alwaysDismiss);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence okText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean alwaysDismiss, final boolean shouldCarryOnAfterEvent) {

        // Same main-thread rule as showFragmentDialog. The extra shouldCarryOnAfterEvent flag is
        // passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, okText, tag, clickListener, alwaysDismiss, shouldCarryOnAfterEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, okText, tag, clickListener, alwaysDismiss, shouldCarryOnAfterEvent);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence okText, final DialogInterface.OnClickListener clickListener, final String tag) {

        // Same main-thread rule. The items list is captured by reference, so changes made to it
        // before the task runs are seen by the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, okText, clickListener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryActivity_.super.showListDialog(title, items, okText, clickListener, tag);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {

        // Same main-thread rule, applied to the two-button dialog and both of its listeners.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveClickListener, negativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveClickListener, negativeClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int requestCode) {

        // Same main-thread rule for the two-argument showError. This is separate from the
        // one-argument showError used by the presenter.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errorMessage, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryActivity_.super.showError(errorMessage, requestCode);
                }
            }, 0L);
        }
    }
}
