/*
 * Extends the checkout activity with view binding, click wiring, extra and state handling, and
 * main-thread dispatch for three UI methods. onCreate installs viewHelper as the current notifier
 * while super.onCreate runs, then sets the layout. Each setContentView overload calls
 * notifyViewChanged, which calls onViewChanged to look up every view, attach click handlers and
 * finally call setupViews(). The order parcel and payment-option parcel come from intent extras
 * under fixed keys, and they are saved and restored under the same keys.
 * PaymentOptionCheckoutBuilder builds the intent that carries those extras.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOptionCheckoutActivity_
    extends PaymentOptionCheckoutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in onCreate; notifyViewChanged on it triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept in helper and put back after super.onCreate. Listeners
        // registered in between, including this activity, therefore go to viewHelper only.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        // Saved state is read after loadExtras, so on re-creation the saved parcels override
        // whatever the intent carries.
        if (savedInstanceState!= null) {
            orderParcel = savedInstanceState.getParcelable("wrappedOrder");
            vaParcel = savedInstanceState.getParcelable("wrappedPaymentOptionVa");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
        // The layout is set after the notifier is restored. It still reaches onViewChanged because
        // setContentView notifies viewHelper directly.
        setContentView(AppResources.Layout2.activity_payment_option_checkout);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and takes its type from the caller's assignment, so a view of
        // another class fails with ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews injector) {
        statusText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.status_text));
        expiredDateText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.expired_date_text));
        paymentOptionList = ((RecyclerView) injector.internalFindViewById(AppResources.Id.payment_option_list));
        submitButton = ((KudoButton) injector.internalFindViewById(AppResources.Id.submit_button));
        totalCostText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.total_cost_text));
        bankTitleText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.bank_title_text));
        bankIcon = ((ImageView) injector.internalFindViewById(AppResources.Id.bank_icon));
        bankNameText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.bank_name_text));
        noticeText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.notice_text));
        vaNumberText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.va_number_text));
        recipientNameText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.recipient_name_text));
        scrollView = ((NestedScrollView) injector.internalFindViewById(AppResources.Id.scroll_view));
        rootView = injector.internalFindViewById(AppResources.Id.root_view);
        helpText = ((KudoTextView) injector.internalFindViewById(AppResources.Id.help_text));
        // These three views are only given click handlers and are not stored in fields.
        View view2 = injector.internalFindViewById(AppResources.Id.copy_va_number_button);
        View view3 = injector.internalFindViewById(AppResources.Id.back_button);
        View view4 = injector.internalFindViewById(AppResources.Id.payment_detail_button);
        // Each handler is attached only when the view exists in the layout, so a layout without
        // one of these ids skips that handler without failing.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showCancelDialog();
                }

            });
        }
        if (view2!= null) {
            view2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    copyVaNumber();
                }

            });
        }
        if (view3!= null) {
            view3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBackFromDetail();
                }

            });
        }
        if (view4!= null) {
            view4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openPaymentDetail();
                }

            });
        }
        // setupViews() runs last, after every field above has been assigned.
        setupViews();
    }

    private void loadExtras() {
        // Each parcel is overwritten only when its key is present, so a missing key keeps the
        // current field value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("wrappedOrder")) {
                orderParcel = extras_.getParcelable("wrappedOrder");
            }
            if (extras_.containsKey("wrappedPaymentOptionVa")) {
                vaParcel = extras_.getParcelable("wrappedPaymentOptionVa");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras lets a replacement intent update the parcels, under the same key
        // rule as loadExtras.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys match those in loadExtras and in the builder; changing one without the others
        // drops that value across re-creation.
        savedInstanceState.putParcelable("wrappedOrder", orderParcel);
        savedInstanceState.putParcelable("wrappedPaymentOptionVa", vaParcel);
    }

    // Runs directly on the main thread, otherwise posts to it.
    @Override
    public void showDialogInternal(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveLabel, final String buttonType, final DialogInterface.OnClickListener buttonClickListener, final boolean isItemList) {
        Runnable r = new Runnable() {


            @Override
            public void run() {
                PaymentOptionCheckoutActivity_.super.showDialogInternal(isCancelable, title, message, positiveLabel, buttonType, buttonClickListener, isItemList);
            }

        }
        ;
        // The check compares the calling thread with the main looper's thread. Off that thread the
        // call is queued with an empty id and zero delay, so it runs later and the caller returns
        // before the dialog is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            UiThreadExecutor.runTask("", r, 0*1000);
        }
    }

    @Override
    public void showDialogWithCancel(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveLabel, final String buttonType, final DialogInterface.OnClickListener buttonClickListener, final boolean isCancelableWithoutTouch, final boolean isItemList) {
        Runnable r = new Runnable() {


            @Override
            public void run() {
                PaymentOptionCheckoutActivity_.super.showDialogWithCancel(isCancelable, title, message, positiveLabel, buttonType, buttonClickListener, isCancelableWithoutTouch, isItemList);
            }

        }
        ;
        // Uses the same main-thread dispatch as showDialogInternal.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            UiThreadExecutor.runTask("", r, 0*1000);
        }
    }

    @Override
    public void setSelectedOption(final String title, final int position) {
        Runnable r = new Runnable() {


            @Override
            public void run() {
                PaymentOptionCheckoutActivity_.super.setSelectedOption(title, position);
            }

        }
        ;
        // Uses the same dispatch; when the call is posted, title and position are the values
        // captured at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            UiThreadExecutor.runTask("", r, 0*1000);
        }
    }

    /**
     * Entry point for starting this screen; the with methods add the parcels under the keys that
     * loadExtras reads.
     */
    public static PaymentOptionCheckoutActivity_.PaymentOptionCheckoutBuilder createBuilder(Context context) {
        return new PaymentOptionCheckoutActivity_.PaymentOptionCheckoutBuilder(context);
    }

    public final static class PaymentOptionCheckoutBuilder
        extends ActivityIntentBuilder<PaymentOptionCheckoutActivity_.PaymentOptionCheckoutBuilder>
    {

        private Fragment fragment;

        public PaymentOptionCheckoutBuilder(Context context) {
            super(context, PaymentOptionCheckoutActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity)context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public PaymentOptionCheckoutActivity_.PaymentOptionCheckoutBuilder withWrappedOrder(Parcelable parcelable) {
            return super.extra("wrappedOrder", parcelable);
        }

        public PaymentOptionCheckoutActivity_.PaymentOptionCheckoutBuilder withWrappedPaymentOptionVa(Parcelable parcelable) {
            return super.extra("wrappedPaymentOptionVa", parcelable);
        }

    }

}
