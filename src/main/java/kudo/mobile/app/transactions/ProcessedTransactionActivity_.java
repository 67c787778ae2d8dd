/*
 * Binds the processed-transaction screen's views and click handlers once its layout is set, as an
 * AndroidAnnotations subclass of ProcessedTransactionActivity, and moves several dialog and option
 * calls onto the main thread. onCreate installs this instance's notifier while the parent's
 * onCreate runs, then sets the layout. Each setContentView variant fires the notifier, which calls
 * onViewChanged to look up views through internalFindViewById, attach the click listeners, load
 * the order and set the action bar title. The three threaded overrides run the parent method at
 * once on the main thread or post it to UiThreadExecutor otherwise. IntentBuilder_ builds and
 * starts the intent that opens this activity.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProcessedTransactionActivity_
    extends ProcessedTransactionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate has it installed; notifyViewChanged on it
     * calls each one, which here means this activity's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in as the current one, so the registration below and any made during
        // super.onCreate land on it; the previous notifier is kept to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // View fields are still null while the parent's onCreate runs, because they are bound only
        // after setContentView below.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier before the layout is set, so only registrations made
        // during onCreate are tied to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_processed_transaction);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinds all view fields and listeners each time the content view is replaced, whichever
        // of the three overloads is used.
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

    /**
     * Entry point for opening this screen; startForResult on the returned builder chooses how the
     * intent is launched.
     */
    public static ProcessedTransactionActivity_.IntentBuilder_ intent(Context context) {
        return new ProcessedTransactionActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view whose id is named on its line. An id missing from the layout
        // leaves the field null, and a view of another class makes the cast throw
        // ClassCastException. For the label and text fields below, the id, not the field name,
        // decides which layout view is held.
        titleText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_title));
        descriptionText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_description));
        logoImage = ((ImageView) hasViews.internalFindViewById(R.id.image_logo));
        referenceText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_reference));
        amountText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_amount));
        statusText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_status));
        retryButton = ((KudoTextView) hasViews.internalFindViewById(R.id.text_retry));
        dateText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_date));
        timeText = ((KudoTextView) hasViews.internalFindViewById(R.id.text_time));
        detailLayout = hasViews.internalFindViewById(R.id.layout_detail);
        accountNumberLabel = ((TextView) hasViews.internalFindViewById(R.id.text_order_id));
        bankNameLabel = ((TextView) hasViews.internalFindViewById(R.id.text_customer_name));
        accountNameLabel = ((TextView) hasViews.internalFindViewById(R.id.text_customer_phone));
        adminFeeLabel = ((TextView) hasViews.internalFindViewById(R.id.text_item_name));
        productCodeLabel = ((TextView) hasViews.internalFindViewById(R.id.text_quantity));
        bankNameText = ((TextView) hasViews.internalFindViewById(R.id.text_price));
        accountNumberText = ((TextView) hasViews.internalFindViewById(R.id.text_shipping));
        accountNameText = ((TextView) hasViews.internalFindViewById(R.id.text_discount));
        adminFeeText = ((TextView) hasViews.internalFindViewById(R.id.text_payment_method));
        productCodeText = ((TextView) hasViews.internalFindViewById(R.id.text_total_price));
        {
            // Listeners are attached only when the button exists in the current layout, so a
            // layout without it is skipped rather than failing.
            View view = hasViews.internalFindViewById(R.id.button_home);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openHome();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_transaction_history);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openTransactionHistory();
                    }

                }
                );
            }
        }
        // Runs after every field is bound so loading the order can fill these views; it repeats on
        // each setContentView call.
        loadOrder();
        // The title is set only when a support action bar exists; without one getSupportActionBar
        // returns null.
        if (getSupportActionBar()!= null) {
            getSupportActionBar().setTitle(getString(R.string.processed_transaction_title));
        }
    }

    @Override
    public void showDialogInternal(final boolean autoCancel, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener onClickListener, final boolean cancelable) {
        // On the main thread the dialog is shown at once; from any other thread the call is posted
        // with no delay and returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(autoCancel, title, message, positiveButtonText, negativeButtonText, onClickListener, cancelable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the parent's method; calling
                    // showDialogInternal here would re-enter this override.
                    ProcessedTransactionActivity_ .super.showDialogInternal(autoCancel, title, message, positiveButtonText, negativeButtonText, onClickListener, cancelable);
                }

            }
            , 0);
        }
    }

    @Override
    public void showDialogWithCancel(final boolean autoCancel, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener onClickListener, final boolean cancelable, final boolean canceledOnTouchOutside) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithCancel(autoCancel, title, message, positiveButtonText, negativeButtonText, onClickListener, cancelable, canceledOnTouchOutside);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ProcessedTransactionActivity_ .super.showDialogWithCancel(autoCancel, title, message, positiveButtonText, negativeButtonText, onClickListener, cancelable, canceledOnTouchOutside);
                }

            }
            , 0);
        }
    }

    @Override
    public void setSelectedOption(final String optionName, final int value) {
        // Same main-thread dispatch as the dialog methods, so the option can be set from a
        // background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSelectedOption(optionName, value);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ProcessedTransactionActivity_ .super.setSelectedOption(optionName, value);
                }

            }
            , 0);
        }
    }

    @Override
    public final<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a wrong type fails only where the
        // result is used.
        return ((T) findViewById(id));
    }

    public static final class IntentBuilder_
        extends ActivityIntentBuilder<ProcessedTransactionActivity_.IntentBuilder_>
    {

        /**
         * When set, the fragment rather than the context starts the activity, so the fragment
         * receives the result.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ProcessedTransactionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in order: the fragment, then an Activity context with the
            // builder's last options, else a plain start.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and the activity is only started.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
