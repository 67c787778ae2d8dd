/*
 * Binds the list activity's views and click handlers once the layout is set, builds its presenter,
 * and keeps certain UI methods on the main thread. onCreate installs its own OnViewChangedNotifier
 * around super.onCreate and then sets the layout. Every setContentView variant notifies
 * onViewChanged, which looks up the views, attaches click listeners and calls initPresenter.
 * updateOrderList and setupPagination are always posted through UiThreadExecutor, while the dialog
 * and option methods run directly when already on the main thread. IntentBuilder_ starts this
 * activity, optionally for a result.
 */
package kudo.mobile.app.transactions.active;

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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.orderandroid.R;

public final class ListActiveTransactionActivity_
    extends ListActiveTransactionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; registering this activity with it during onCreate makes
     * onViewChanged run on each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier while super.onCreate runs, then restoring the
        // previous one, keeps this registration from reaching another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views and the presenter exist only from
        // this point on. onResume and onResumeFragments come later.
        setContentView(R.layout.activity_list_transaction);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ListActiveTransactionActivity_.IntentBuilder_ builder(Context context) {
        return new ListActiveTransactionActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = hasViews.internalFindViewById(R.id.container);
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        emptyText = hasViews.internalFindViewById(R.id.empty_text);
        retryButton = hasViews.internalFindViewById(R.id.retry);
        fab = hasViews.internalFindViewById(R.id.fab);
        // findViewById returns null for an id missing from the layout, so click listeners are
        // attached only to buttons that were found.
        if (retryButton != null) {
            retryButton.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            ListActiveTransactionActivity_.this.onRetryClicked();
                        }

                    });
        }
        if (fab != null) {
            fab.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            ListActiveTransactionActivity_.this.onFabClicked();
                        }

                    });
        }
        // initPresenter runs last because presenter.start() sets up the RecyclerView and FAB found
        // above. Each setContentView call repeats this and builds a new presenter.
        initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the direct-payment request code is handled: RESULT_OK closes the list, and anything
        // else keeps it open with an expiry snackbar.
        if (requestCode == RC_DIRECT_PAYMENT_TIMEOUT) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else {
                showSnackbarDefault(container, getString(R.string.direct_payment_expired_message));
            }
        }
    }

    @Override
    public void showDialogInternal(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener onClickListener, final boolean dismissOnClick) {
        // Calls straight through on the main thread. From any other thread the call is posted with
        // no delay, so the dialog appears later and the method returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(cancelable, title, message, positiveText, tag, onClickListener, dismissOnClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ListActiveTransactionActivity_.super.showDialogInternal(cancelable, title, message, positiveText, tag, onClickListener, dismissOnClick);
                }

            }, 0L);
        }
    }

    @Override
    public void showDialogWithCancel(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener onClickListener, final boolean cancelVisibility, final boolean isFinish) {
        // Same main-thread dispatch as showDialogInternal.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithCancel(cancelable, title, message, positiveText, tag, onClickListener, cancelVisibility, isFinish);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ListActiveTransactionActivity_.super.showDialogWithCancel(cancelable, title, message, positiveText, tag, onClickListener, cancelVisibility, isFinish);
                }

            }, 0L);
        }
    }

    @Override
    public void setSelectedOption(final String title, final int selectedCategory) {
        // Same main-thread dispatch as showDialogInternal.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSelectedOption(title, selectedCategory);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ListActiveTransactionActivity_.super.setSelectedOption(title, selectedCategory);
                }

            }, 0L);
        }
    }

    @Override
    public void updateOrderList() {
        // Always posted, even from the main thread, so the adapter update runs after the current
        // main-thread task finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ListActiveTransactionActivity_.super.updateOrderList();
            }

        }, 0L);
    }

    @Override
    public void setupPagination() {
        // Also always posted, so when loadOrders refreshes, the new scroll listener is attached
        // only after presenter.loadOrders has already been called.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ListActiveTransactionActivity_.super.setupPagination();
            }

        }, 0L);
    }

    /**
     * Builds the Intent for ListActiveTransactionActivity_ on the given context.
     */
    public static final class IntentBuilder_
            extends ActivityIntentBuilder<ListActiveTransactionActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ListActiveTransactionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
