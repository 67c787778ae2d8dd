/*
 * Subclass of PaymentOptionActivity that reads intent extras, saves and restores the wrapped
 * order, binds views and click handlers, routes activity results and moves some dialog and
 * selection calls onto the main thread. onCreate loads extras, restores state, runs the parent
 * onCreate and then setContentView. The setContentView notification binds the views through
 * onViewChanged, which finally calls initPresenter. The nested builder writes the same extra keys
 * that loadExtras reads.
 */
package kudo.mobile.app.transactions.directpayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class PaymentOptionActivity_ extends PaymentOptionActivity implements HasViews,
        OnViewChangedListener {
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registration attaches to it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        // Saved state wins over the intent extra, so a recreated activity keeps the order stored
        // by onSaveInstanceState.
        if (savedInstanceState != null) {
            wrappedOrder = savedInstanceState.getParcelable("wrappedOrder");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Comes after super.onCreate so injection has finished before onViewChanged calls
        // initPresenter.
        setContentView(AppResources.Layout.activity_payment_option);
    }

    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each overload notifies after the content is set, which reruns onViewChanged and with it
     * initPresenter.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public static PaymentOptionActivity_.PaymentOptionActivityBuilder builder(Context context) {
        return new PaymentOptionActivity_.PaymentOptionActivityBuilder(context);
    }

    public final void onViewChanged(HasViews finder) {
        methodList = (RecyclerView) finder.internalFindViewById(AppResources.Id.rv_payment_method);
        optionList = (RecyclerView) finder.internalFindViewById(AppResources.Id.rv_payment_option);
        coordinatorLayout = (CoordinatorLayout) finder.internalFindViewById(AppResources.Id.coordinator_layout);
        progressBar = (ProgressBar) finder.internalFindViewById(AppResources.Id.progress_bar);
        notificationText = (KudoTextView) finder.internalFindViewById(AppResources.Id.tv_notification);
        hintLayout = (LinearLayout) finder.internalFindViewById(AppResources.Id.ll_hint);
        payButton = (KudoButton) finder.internalFindViewById(AppResources.Id.btn_pay);
        View view_;
        view_ = finder.internalFindViewById(AppResources.Id.btn_close_hint);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    hintLayout.setVisibility(View.GONE);
                }
            });
        }
        // payButton is bound above, and its click runs submitPayment with whatever selection is
        // stored at that moment.
        if (payButton != null) {
            payButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PaymentOptionActivity_.this.submitPayment();
                }
            });
        }
        // Called last so every view that the presenter callbacks touch is bound before options
        // start loading.
        initPresenter();
    }

    private void loadExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Missing keys leave the fields as they were, so voucherHashCode stays empty without
            // the extra.
            if (extras_.containsKey("wrappedOrder")) {
                wrappedOrder = extras_.getParcelable("wrappedOrder");
            }
            if (extras_.containsKey("voucherHashCode")) {
                voucherHashCode = extras_.getString("voucherHashCode");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelable("wrappedOrder", wrappedOrder);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 99 reaches handleActivityResult; other codes stop after the
            // superclass call.
            case 99:
                handleActivityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static final class PaymentOptionActivityBuilder extends ActivityIntentBuilder<PaymentOptionActivity_.PaymentOptionActivityBuilder> {
        private Fragment fragment;

        public PaymentOptionActivityBuilder(Context context) {
            super(context, PaymentOptionActivity_.class);
        }

        public PaymentOptionActivity_.PaymentOptionActivityBuilder withWrappedOrder(Parcelable wrappedOrder) {
            return ((PaymentOptionActivity_.PaymentOptionActivityBuilder) super.extra("wrappedOrder", wrappedOrder));
        }

        public PaymentOptionActivity_.PaymentOptionActivityBuilder withVoucherHashCode(String voucherHashCode) {
            return ((PaymentOptionActivity_.PaymentOptionActivityBuilder) super.extra("voucherHashCode", voucherHashCode));
        }

        /**
         * A set fragment receives the result. An Activity context starts the activity for a result
         * with the stored options. Any other context falls back to startActivity, so no result
         * comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (super.context instanceof android.app.Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult(((android.app.Activity) super.context), intent, requestCode, lastOptions);
            } else {
                super.context.startActivity(intent);
            }
            return new PostActivityStarter(super.context);
        }
    }

    /**
     * On the main thread the parent dialog is shown at once. From any other thread the call is
     * queued on the UI thread with no delay, so this method returns before the dialog exists.
     */
    public final void showDialogInternal(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String key, final DialogInterface.OnClickListener listener, final boolean isNegative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(isCancelable, title, message, positiveText, key, listener, isNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PaymentOptionActivity_.super.showDialogInternal(isCancelable, title, message, positiveText, key, listener, isNegative);
                }
            }, 0);
        }
    }

    /**
     * Same thread rule as showDialogInternal.
     */
    public final void showDialogWithCancel(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String negativeText, final DialogInterface.OnClickListener listener, final boolean isNegative, final boolean isDismiss) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithCancel(isCancelable, title, message, positiveText, negativeText, listener, isNegative, isDismiss);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PaymentOptionActivity_.super.showDialogWithCancel(isCancelable, title, message, positiveText, negativeText, listener, isNegative, isDismiss);
                }
            }, 0);
        }
    }

    /**
     * The same main-thread dispatch applies to selection updates.
     */
    public final void setSelectedOption(final String id, final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSelectedOption(id, position);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PaymentOptionActivity_.super.setSelectedOption(id, position);
                }
            }, 0);
        }
    }
}
