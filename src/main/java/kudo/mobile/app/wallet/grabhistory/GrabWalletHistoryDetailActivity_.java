/*
 * Concrete subclass of the detail activity that uses the AndroidAnnotations view and
 * intent-builder APIs to wire dependencies, read intent extras, bind views and route dialog calls
 * to the main thread. onCreate fills storage, cartRefresher and application, loads the extras into
 * transactionId and transactionType, and sets the layout after super.onCreate. The setContentView
 * overloads fire onViewChanged, which binds seven views, hooks the refund button to onRefundClick
 * and runs initViews. IntentBuilder_ writes the same extra keys that loadExtras reads, so callers
 * start this screen through intentBuilder.
 */
package kudo.mobile.app.wallet.grabhistory;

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
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabWalletHistoryDetailActivity_ extends GrabWalletHistoryDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier private to this activity; it holds only this activity's view-change listener.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The current notifier is swapped for viewHelper during registration and restored after
        // super.onCreate, so this listener lands only on viewHelper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);

        // Base-activity fields are assigned before super.onCreate so that they are set when the
        // base onCreate chain runs.
        super.storage = new AppPrefs(this);
        super.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.application = KudoMobileApplication_.cancelNotifications();
        // Extras must be read before the layout is set, because initViews sends transactionId and
        // transactionType to the presenter.
        loadExtras();
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires onViewChanged. Views are therefore bound, and the detail
        // requested, only after injection has happened inside super.onCreate.
        setContentView(R.layout.activity_grab_wallet_history_detail);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {

        // Unchecked cast: a view id whose type differs from the caller's expected type fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // Each layout change re-binds all views and runs initViews again, which requests the
        // detail again.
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

    /**
     * Entry point for starting this screen. The list screen chains transactionId, typeId and start
     * on the builder it returns.
     */
    public static IntentBuilder_ intentBuilder(Context context) {

        return new IntentBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {

        // Each id must exist in the layout. A missing id leaves its field null, and showDetail or
        // onRequestSuccess would then throw when writing to it.
        amountText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_wallet_history_detail_amount);
        paymentMethodText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_payment_method);
        nameText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_user);
        dateText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_date_wallet_grab_history_detail);
        transactionIdText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_transaction_id_history_detail);
        refundButton = (KudoButton) hasViews.internalFindViewById(R.id.bt_refund);
        refundSuccessLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_success_refund);

        // The null check lets a layout without the refund button get past this point. Clicks on
        // the button go to onRefundClick in the base class.
        if (refundButton != null) {
            refundButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {

                    onRefundClick();
                }
            });
        }

        // Runs after the views and the click listener are in place, because the detail shown in
        // reply writes to these view fields.
        initViews();
    }

    private void loadExtras() {

        // Only keys that are present are copied. A missing key leaves its field at its previous
        // value, which is null or 0 on the first load.
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("transactionId")) {
                transactionId = args_.getString("transactionId");
            }
            if (args_.containsKey("typeId")) {
                transactionType = args_.getInt("typeId");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {

        // Re-reads the extras when the intent is replaced. The screen is not reloaded here, so the
        // new ids take effect only on the next initViews call.
        super.setIntent(newIntent);
        loadExtras();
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

        // On the main thread the base dialog is shown directly. From any other thread it is posted
        // with zero delay to run on a later main-loop pass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, okText, tag, clickListener, alwaysDismiss);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    // The qualified super call reaches the base implementation rather than this
                    // override, so the posted task does not post again.
                    GrabWalletHistoryDetailActivity_.super.showFragmentDialog(cancelable, title, message, okText, tag, clickListener, alwaysDismiss);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence okText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean alwaysDismiss, final boolean shouldCarryOnAfterEvent) {

        // Same main-thread rule as showFragmentDialog, with shouldCarryOnAfterEvent passed through
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, okText, tag, clickListener, alwaysDismiss, shouldCarryOnAfterEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryDetailActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, okText, tag, clickListener, alwaysDismiss, shouldCarryOnAfterEvent);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence okText, final DialogInterface.OnClickListener clickListener, final String tag) {

        // Same main-thread rule. The items list is captured by reference, so any change made to it
        // before the task runs is visible to the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, okText, clickListener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryDetailActivity_.super.showListDialog(title, items, okText, clickListener, tag);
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

                    GrabWalletHistoryDetailActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveClickListener, negativeClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int requestCode) {

        // Same main-thread rule for the two-argument showError, which is separate from the
        // one-argument showError that the presenter calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errorMessage, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {

                    GrabWalletHistoryDetailActivity_.super.showError(errorMessage, requestCode);
                }
            }, 0L);
        }
    }

    public static final class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Fragment to start from when one is set; startForResult falls back to the context when it
         * is null.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {

            super(context, GrabWalletHistoryDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int requestCode) {

            // The launcher is chosen in this order: the fragment, then an Activity context with
            // the stored options, then a plain start for any other context. The plain start
            // delivers no result back.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter is built from the context even when the fragment did the
            // launch.
            return new PostActivityStarter(context);
        }

        /**
         * The key must match the "transactionId" key that loadExtras reads, or the screen opens
         * with a null id.
         */
        public final IntentBuilder_ transactionId(String transactionId) {

            return super.extra("transactionId", transactionId);
        }

        /**
         * Stored as an int under "typeId", which loadExtras reads back with getInt into
         * transactionType.
         */
        public final IntentBuilder_ typeId(int typeId) {

            return super.extra("typeId", typeId);
        }
    }
}
