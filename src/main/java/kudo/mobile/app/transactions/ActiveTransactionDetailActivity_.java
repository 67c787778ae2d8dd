/*
 * Wires ActiveTransactionDetailActivity to its views, extras and threads. onCreate reads intent
 * extras, restores saved fields, runs the parent onCreate under this activity's view notifier and
 * then sets the layout, which fires onViewChanged to bind views and listeners and start the
 * presenter. Dialog methods run on the main thread, onEvent is posted with a delay, and analytics
 * and voucher removal run on a background executor. IntentBuilder puts extras under the same keys
 * that runIntegrityChecks reads back.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leanplum.Leanplum;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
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

/**
 * IntentBuilder targets this subclass rather than the parent, so these overrides are in effect
 * whenever the screen is started through it.
 */
public final class ActiveTransactionDetailActivity_ extends ActiveTransactionDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Receives the notifyViewChanged call from each setContentView overload, which runs
     * onViewChanged once views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The notifier is swapped in while the parent onCreate runs, so listeners registered
        // during that time attach to this activity's notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Intent extras are read first, and a saved bundle then overwrites wrappedOrder and
        // orderSplitId. For example, an extra orderSplitId of A with a saved value of B leaves B.
        // notifId comes only from the intent.
        runIntegrityChecks();
        // A null bundle means a fresh start, so only the intent values apply.
        if (bundle != null) {
            this.wrappedOrder = bundle.getParcelable("wrappedOrder");
            this.orderSplitId = bundle.getString("orderSplitId");
            this.order = (Order) Parcels.unwrap(bundle.getParcelable("order"));
        }
        // The fields are restored before the parent onCreate, so it already sees them.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout after the notifier is restored still fires onViewChanged, because the
        // overridden setContentView notifies the notifier held in the field.
        setContentView(AppResources.Layout2.active_transaction_detail);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // View lookups made in onViewChanged go through the activity's own findViewById.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the parent call, so onViewChanged runs
        // against the new view tree.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for starting this screen; see IntentBuilder.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id. The casts fix the expected
        // widget types and throw ClassCastException if a view of another type carries the id.
        this.coordinatorLayout = (CoordinatorLayout) hasViews.internalFindViewById(AppResources.Id.coordinator_layout);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(AppResources.Id.recycler_view);
        this.summaryLayout = (LinearLayout) hasViews.internalFindViewById(AppResources.Id.content_layout);
        this.titleText = (TextView) hasViews.internalFindViewById(AppResources.Id.title_text);
        this.totalPaidText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.primary_info_text);
        this.paymentText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.secondary_info_text);
        this.commissionText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.tertiary_info_text);
        this.loadingContainer = (FrameLayout) hasViews.internalFindViewById(AppResources.Id.frame_container);
        this.actionButton = (KudoButton) hasViews.internalFindViewById(AppResources.Id.action_button);
        this.progressBar = (ProgressBar) hasViews.internalFindViewById(AppResources.Id.progress_bar);
        this.fab = (FloatingActionButton) hasViews.internalFindViewById(AppResources.Id.floating_button);
        this.fabDivider = hasViews.internalFindViewById(AppResources.Id.floating_overlay);
        this.commissionView = hasViews.internalFindViewById(AppResources.Id.divider);
        this.amountText = (TextView) hasViews.internalFindViewById(AppResources.Id.message_text);
        this.overlayLayout = (RelativeLayout) hasViews.internalFindViewById(AppResources.Id.header_layout);
        // This view only gets a listener and is not kept in a field.
        View view_notifys = hasViews.internalFindViewById(AppResources.Id.notify_view);
        // Listeners are set only on views that were found, so a layout without these ids skips
        // them.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActiveTransactionDetailActivity_.this.registerAdapterEvents();
                }
            });
        }
        if (view_notifys != null) {
            view_notifys.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each click adds another VariablesChangedHandler for this activity to
                    // Leanplum.
                    Leanplum.addVariablesChangedHandler(new VariablesChangedHandler(ActiveTransactionDetailActivity_.this));
                }
            });
        }
        // statusText is the same view as paymentText, not a separate one.
        this.statusText = this.paymentText;
        // initPresenter runs last, after every view field and listener is in place.
        initPresenter();
    }

    /**
     * Copies wrappedOrder, notifId and orderSplitId from the intent extras only for keys that are
     * present. A missing key keeps the field's current value, and with no extras nothing changes.
     */
    private void runIntegrityChecks() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("wrappedOrder")) {
                this.wrappedOrder = extras_.getParcelable("wrappedOrder");
            }
            if (extras_.containsKey("notifId")) {
                this.notifId = extras_.getString("notifId");
            }
            if (extras_.containsKey("orderSplitId")) {
                this.orderSplitId = extras_.getString("orderSplitId");
            }
        }
    }

    /**
     * A replacement intent is read at once, so the three extra-backed fields follow the new
     * intent.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        runIntegrityChecks();
    }

    /**
     * Saves the fields that onCreate restores, with order wrapped by Parceler. notifId is not
     * saved, since onCreate reads it again from the intent.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in onCreate; renaming one drops that value on
        // restore.
        savedInstanceState.putParcelable("wrappedOrder", this.wrappedOrder);
        savedInstanceState.putString("orderSplitId", this.orderSplitId);
        savedInstanceState.putParcelable("order", Parcels.wrap(this.order));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Routes results by request code: 103 goes to handlePinResult and 104 to handleOvoResult,
        // while other codes stop after the parent call.
        switch (requestCode) {
            case 103:
                handlePinResult(resultCode, intent);
                break;
            case 104:
                handleOvoResult(resultCode, intent);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showDialogInternal(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence titleAction, final String contentId, final DialogInterface.OnClickListener onPositiveActionClicked, final boolean isBusy) {
        // This runs inline on the main thread and otherwise posts to the UI thread with no delay,
        // so callers may use it from any thread. showDialogWithCancel, setSelectedOption and
        // showVerificationBlockedDialog follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(cancellable, title, message, titleAction, contentId, onPositiveActionClicked, isBusy);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                ActiveTransactionDetailActivity_.super.showDialogInternal(cancellable, title, message, titleAction, contentId, onPositiveActionClicked, isBusy);
            }
        }, 0L);
    }

    @Override
    public final void showDialogWithCancel(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence titleAction, final String tag, final DialogInterface.OnClickListener onPositiveActionClicked, final boolean isBusy, final boolean allowStateLoss) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithCancel(cancellable, title, message, titleAction, tag, onPositiveActionClicked, isBusy, allowStateLoss);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                ActiveTransactionDetailActivity_.super.showDialogWithCancel(cancellable, title, message, titleAction, tag, onPositiveActionClicked, isBusy, allowStateLoss);
            }
        }, 0L);
    }

    @Override
    public final void setSelectedOption(final String error, final int errorCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSelectedOption(error, errorCode);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                ActiveTransactionDetailActivity_.super.setSelectedOption(error, errorCode);
            }
        }, 0L);
    }

    @Override
    public final void onEvent(final EmptyMarkerZ event) {
        // Unlike the dialog methods, this always posts, even from the main thread, and runs the
        // parent handler after a 300 millisecond delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                ActiveTransactionDetailActivity_.super.onEvent(event);
            }
        }, 300L);
    }

    @Override
    protected final void showVerificationBlockedDialog(final String title, final String message, final boolean isCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showVerificationBlockedDialog(title, message, isCancel);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                ActiveTransactionDetailActivity_.super.showVerificationBlockedDialog(title, message, isCancel);
            }
        }, 0L);
    }

    @Override
    public final void trackEvent(final AnalyticsPayload payload) {
        // Runs the parent trackEvent off the calling thread with no delay, so this method returns
        // before tracking is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    ActiveTransactionDetailActivity_.super.trackEvent(payload);
                } catch (Throwable exception_) {
                    // The caller has already returned, so any throwable is passed to the default
                    // uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception_);
                }
            }
        });
    }

    @Override
    public final void trackOrderAction(final Order order, final AnalyticsPayload payload, final String orderTitle) {
        // Uses the same background pattern as trackEvent, with failures passed to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    ActiveTransactionDetailActivity_.super.trackOrderAction(order, payload, orderTitle);
                } catch (Throwable exception_) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception_);
                }
            }
        });
    }

    @Override
    public final void removeVoucher(final VoucherTransaction transaction) {
        // removeVoucher also runs the parent method in the background and returns right away, so
        // callers cannot rely on the voucher being gone on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    ActiveTransactionDetailActivity_.super.removeVoucher(transaction);
                } catch (Throwable exception_) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception_);
                }
            }
        });
    }

    /**
     * Builds the launch intent for this activity and starts it, optionally for a result.
     */
    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragmentSupport;

        public IntentBuilder(Context context) {
            super(context, ActiveTransactionDetailActivity_.class);
        }

        /**
         * Starts from the fragment when one is set, otherwise from the context as an Activity with
         * the builder's options so the result returns there. A context that is not an Activity can
         * only call startActivity, so requestCode is dropped.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Both setters use the keys that runIntegrityChecks reads, so values given here end up in
         * wrappedOrder and orderSplitId.
         */
        public final IntentBuilder wrappedOrder(Parcelable wrappedOrder) {
            return super.extra("wrappedOrder", wrappedOrder);
        }

        public final IntentBuilder orderSplitId(String orderSplitId) {
            return super.extra("orderSplitId", orderSplitId);
        }
    }
}
