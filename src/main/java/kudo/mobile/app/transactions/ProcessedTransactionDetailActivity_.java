/*
 * Wires the transaction detail screen to its layout, intent extras and saved state, and moves
 * selected calls onto the right thread. onCreate reads extras, restores saved fields, runs the
 * parent setup and then inflates the layout. Inflating fires onViewChanged, which binds every
 * view, attaches click handlers and starts the presenter last, so the views exist before any order
 * is shown. Dialog and option methods run on the main thread, posting themselves when called from
 * elsewhere, while analytics runs on a background executor. IntentBuilder starts the screen with
 * the orderSplitId extra that injectExtras reads back.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.event.EmptyMarkerZ;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ProcessedTransactionDetailActivity_
        extends ProcessedTransactionDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView overload reports to it, so
     * onViewChanged runs after each layout change.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @SuppressWarnings("unchecked")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this one during the parent setup so that listeners
        // registered meanwhile attach here; the previous one is put back afterwards.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read first and saved state second, so a restored wrappedOrder or orderSplitId
        // wins over the intent. notifId is never saved and always comes from the intent again.
        injectExtras();
        if (savedInstanceState != null) {
            wrappedOrder = savedInstanceState.getParcelable("wrappedOrder");
            orderSplitId = savedInstanceState.getString("orderSplitId");
            // The order is stored wrapped by Parcels. initPresenter later replaces it with the
            // unwrapped wrappedOrder whenever that is non-null.
            order = ((Order) Parcels.unwrap(savedInstanceState.getParcelable("order")));
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
        // Inflating after super.onCreate triggers onViewChanged, so views are bound and the
        // presenter is started only after extras, saved state and the parent setup are in place.
        setContentView(AppResources.Layout2.activity_transaction_detail);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException surfaces at the assignment.
        return ((T) findViewById(id));
    }

    /**
     * Each overload notifies only after the parent has inflated, so lookups in onViewChanged see
     * the new hierarchy.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    /**
     * Entry point for starting this screen; extras set on the builder are read back by
     * injectExtras.
     */
    public static ProcessedTransactionDetailActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ProcessedTransactionDetailActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; only actionButton and fab are
        // null-checked before they are used.
        coordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(AppResources.Id.coordinator_layout));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(AppResources.Id.recycler_view));
        summaryLayout = ((LinearLayout) hasViews.internalFindViewById(AppResources.Id.summary_layout));
        titleText = ((TextView) hasViews.internalFindViewById(AppResources.Id.title_text));
        totalPaidText = ((KudoTextView) hasViews.internalFindViewById(AppResources.Id.total_paid_text));
        paymentText = ((KudoTextView) hasViews.internalFindViewById(AppResources.Id.payment_text));
        commissionText = ((KudoTextView) hasViews.internalFindViewById(AppResources.Id.commission_text));
        loadingContainer = ((FrameLayout) hasViews.internalFindViewById(AppResources.Id.loading_container));
        actionButton = ((KudoButton) hasViews.internalFindViewById(AppResources.Id.action_button));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(AppResources.Id.progress_bar));
        fab = ((FloatingActionButton) hasViews.internalFindViewById(AppResources.Id.fab));
        fabDivider = hasViews.internalFindViewById(AppResources.Id.fab_divider);
        commissionView = hasViews.internalFindViewById(AppResources.Id.commission_view);
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    ProcessedTransactionDetailActivity_.this.registerAdapterEvents();
                }

            }
);
        }
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    ProcessedTransactionDetailActivity_.this.showSendReceiptDialog();
                }

            }
);
        }
        // statusText is an alias of paymentText, so status messages such as the voucher error
        // replace the payment text.
        statusText = paymentText;
        // The presenter starts last, once every view field is assigned.
        initPresenter();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras every field keeps its current value, so a screen opened without extras
        // has a null orderSplitId unless saved state supplies one.
        if (extras_ == null) {
            return ;
        }
        // Each key is applied only when present; an absent key keeps the existing value instead of
        // resetting it to null.
        if (extras_.containsKey("wrappedOrder")) {
            wrappedOrder = extras_.getParcelable("wrappedOrder");
        }
        if (extras_.containsKey("notifId")) {
            notifId = extras_.getString("notifId");
        }
        if (extras_.containsKey("orderSplitId")) {
            orderSplitId = extras_.getString("orderSplitId");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads its extras into the fields but does not reload the order,
        // because initPresenter is not called here.
        injectExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("wrappedOrder", wrappedOrder);
        outState.putString("orderSplitId", orderSplitId);
        // Parcels.wrap makes the Order parcelable for the bundle; the matching unwrap is in
        // onCreate.
        outState.putParcelable("order", Parcels.wrap(order));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100, 101 and 102 are routed here after the parent has handled the result,
        // and other codes are ignored at this level. For 100, only RESULT_OK shows the refund
        // label; any other result, including a cancel, shows the failure.
        switch (requestCode) {
            case  100 :
                if (RESULT_OK == resultCode) {
                    showRefundLabel();
                } else {
                    showRefundFailed();
                }
                break;
            case  101 :
                onDialogResult(resultCode);
                break;
            case  102 :
                openSupport();
                break;
        }
    }

    @Override
    public final void showDialogInternal(final boolean closeCurrentActiviy, final CharSequence title, final CharSequence message, final CharSequence buttonMessage, final String type, final DialogInterface.OnClickListener btnListener, final boolean isCancel) {
        // On the main thread the dialog is shown at once; from any other thread it is posted with
        // no delay, so the caller returns before the dialog appears.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showDialogInternal(closeCurrentActiviy, title, message, buttonMessage, type, btnListener, isCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ProcessedTransactionDetailActivity_.super.showDialogInternal(closeCurrentActiviy, title, message, buttonMessage, type, btnListener, isCancel);
                }

            }
, 0L);
        }
    }

    @Override
    public final void showDialogWithCancel(final boolean closeCurrentActiviy, final CharSequence title, final CharSequence message, final CharSequence buttonMessage, final String type, final DialogInterface.OnClickListener btnListener, final boolean isCancel, final boolean isShowCancel) {
        // Same main-thread rule as showDialogInternal, with the extra flag passed through
        // unchanged.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showDialogWithCancel(closeCurrentActiviy, title, message, buttonMessage, type, btnListener, isCancel, isShowCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ProcessedTransactionDetailActivity_.super.showDialogWithCancel(closeCurrentActiviy, title, message, buttonMessage, type, btnListener, isCancel, isShowCancel);
                }

            }
, 0L);
        }
    }

    @Override
    public final void setSelectedOption(final String feeCap, final int optionId) {
        // The parent's option update touches the UI, so it follows the same main-thread rule.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setSelectedOption(feeCap, optionId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ProcessedTransactionDetailActivity_.super.setSelectedOption(feeCap, optionId);
                }

            }
, 0L);
        }
    }

    @Override
    public final void onEvent(final EmptyMarkerZ events) {
        // Unlike the methods above, this always posts, even from the main thread, and the parent
        // scrolls the list only after 300 ms.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProcessedTransactionDetailActivity_.super.onEvent(events);
            }

        }
, 300L);
    }

    @Override
    protected final void showVerificationBlockedDialog(final String blockedTitle, final String blockedMessage, final boolean showHelpButton) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showVerificationBlockedDialog(blockedTitle, blockedMessage, showHelpButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ProcessedTransactionDetailActivity_.super.showVerificationBlockedDialog(blockedTitle, blockedMessage, showHelpButton);
                }

            }
, 0L);
        }
    }

    @Override
    public final void trackEvent(final AnalyticsPayload payload) {
        // The parent sends the request synchronously, so it runs on a background executor and the
        // caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProcessedTransactionDetailActivity_.super.trackEvent(payload);
                } catch (Throwable e) {
                    // Throwables that escape the parent, which swallows only IOException, are
                    // passed to the default uncaught handler instead of being lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<ProcessedTransactionDetailActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ProcessedTransactionDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, receives the result. Otherwise an Activity context starts the
            // screen for a result with any stored options, and any other context starts it
            // plainly, so no result comes back for the request code.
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

        public final ProcessedTransactionDetailActivity_.IntentBuilder setOrderSplitId(String orderSplitId) {
            // The key must match the one injectExtras reads.
            return super.extra("orderSplitId", orderSplitId);
        }

    }

}
