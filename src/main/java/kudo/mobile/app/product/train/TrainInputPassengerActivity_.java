/*
 * Binds the train passenger entry screen's views to TrainInputPassengerActivity and reads from the
 * launching intent whether a saved passenger is offered. It also routes results for codes 10 and
 * 20 and moves dialogs and errors onto the main thread. onCreate reads the extras and registers
 * with its own notifier before super.onCreate, then sets the layout, whose view-changed
 * notification runs onViewChanged. That method binds the fields, attaches click, checkbox and text
 * listeners, and ends by calling initData. Editing the name or phone field clears the
 * same-as-buyer state, while toggling the checkbox copies the buyer's data.
 */
package kudo.mobile.app.product.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainInputPassengerActivity_
    extends TrainInputPassengerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by each setContentView overload; onViewChanged is registered on
     * it during onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in viewHelper makes the static registration below attach to this activity. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier viewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        storage = new kudo.mobile.app.prefs.AppPrefs(this);
        cartRefresher = new kudo.mobile.app.prefs.RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        // The extras are read before super.onCreate, so hasSavedTrip already holds the intent's
        // value by the time initData runs.
        this.readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewsHelper);
        // This call's layout notification runs onViewChanged, so every view field stays null until
        // here.
        this.setContentView(R.layout.activity_train_input_passenger);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a missing id returns null, and a mismatched widget type fails at the
        // caller's cast.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means the new view tree exists when onViewChanged looks
        // views up. Any later call repeats the binding and runs initData again.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Returns a builder for starting this screen; chaining withLastPassenger sets the
     * saved-passenger extra.
     */
    public static TrainInputPassengerActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new TrainInputPassengerActivity_ .IntentBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews viewsInjector) {
        // An id absent from the layout leaves its field null, and the checks below then skip
        // attaching that listener.
        this.adultContainer = ((ViewGroup) viewsInjector.internalFindViewById(R.id.layout_passanger));
        this.infantContainer = ((ViewGroup) viewsInjector.internalFindViewById(R.id.layout_passenger_infant));
        this.phoneLayout = ((TextInputLayout) viewsInjector.internalFindViewById(R.id.til_mobile_phone));
        this.nameLayout = ((TextInputLayout) viewsInjector.internalFindViewById(R.id.til_name));
        this.emailLayout = ((TextInputLayout) viewsInjector.internalFindViewById(R.id.til_email));
        this.sameAsBuyerCheck = ((CheckBox) viewsInjector.internalFindViewById(R.id.cb_add_data_passenger));
        this.infantCard = ((CardView) viewsInjector.internalFindViewById(R.id.card_infant));
        this.adultLabel = ((TextView) viewsInjector.internalFindViewById(R.id.tv_terms_passenger));
        this.infantLabel = ((TextView) viewsInjector.internalFindViewById(R.id.tv_terms_passenger_infant));
        View view = viewsInjector.internalFindViewById(R.id.btn_confirm);
        // The adult and infant terms labels both open the same terms screen.
        if (this.adultLabel != null) {
            this.adultLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view1) {
                    TrainInputPassengerActivity_.this.openTermsCondition();
                }

            });
        }
        if (this.infantLabel != null) {
            this.infantLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view1) {
                    TrainInputPassengerActivity_.this.openTermsCondition();
                }

            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view1) {
                    TrainInputPassengerActivity_.this.submit();
                }

            });
        }
        if (this.sameAsBuyerCheck != null) {
            // copyBuyerToPassenger is called on both checking and unchecking, and the new checked
            // state is not passed along.
            this.sameAsBuyerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    TrainInputPassengerActivity_.this.copyBuyerToPassenger();
                }

            });
        }
        // The name field is looked up here only so it can be watched. Only onTextChanged acts,
        // calling uncheckSameAsBuyer on every change, including text set from code.
        TextView view2 = ((TextView) viewsInjector.internalFindViewById(R.id.et_name));
        if (view2!= null) {
            view2.addTextChangedListener(new TextWatcher() {


                @Override
                public final void afterTextChanged(Editable editable) {

                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    TrainInputPassengerActivity_.this.uncheckSameAsBuyer();
                }

            });
        }
        // The phone field gets an identical watcher, so editing either field clears the
        // same-as-buyer state.
        TextView view3 = ((TextView) viewsInjector.internalFindViewById(R.id.et_mobile_phone));
        if (view3!= null) {
            view3.addTextChangedListener(new TextWatcher() {


                @Override
                public final void afterTextChanged(Editable editable) {

                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    TrainInputPassengerActivity_.this.uncheckSameAsBuyer();
                }

            });
        }
        // initData runs last, once every field and listener above is in place.
        this.initData();
    }

    private void readIntentExtras() {
        // Reads the current intent's extras. With no extras, or without the key, hasSavedTrip
        // keeps its earlier value. For example, withLastPassenger() stores true under the key,
        // which turns into hasSavedTrip = true here.
        Bundle extras_ =getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("hasLastPassanger")) {
                this.hasSavedTrip = extras_.getBoolean("hasLastPassanger");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reading after super.setIntent keeps hasSavedTrip in step with a replacement intent,
        // although a new intent without the key leaves the old value in place.
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The parent sees every result first. Only codes 20 and 10 are routed further, and each
        // passes just resultCode to its handler.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  20:
                int _result_20 = ((int) resultCode);
                this.refreshCartOnCode(_result_20);
                break;
            case  10:
                int _selectedItem10 = ((int) resultCode);
                this.handleDialogResult(_selectedItem10);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelableMessage, final CharSequence msg, final CharSequence title, final CharSequence btnPositive, final String btnNegativeMessage, final DialogInterface.OnClickListener clickListener, final boolean cancelableButton) {
        // On the main thread the parent method runs at once. From any other thread it is posted to
        // the UI thread with an empty id and no delay, so the caller returns before the dialog
        // shows.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showFragmentDialog(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    // The qualified super call runs the parent version directly inside the posted
                    // task, bypassing this override's thread check.
                    TrainInputPassengerActivity_.super.showFragmentDialog(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelableMessage, final CharSequence msg, final CharSequence title, final CharSequence btnPositive, final String btnNegativeMessage, final DialogInterface.OnClickListener clickListener, final boolean cancelableButton, final boolean cancelableTouchOutside) {
        // The same main-thread guard applies to the flagged dialog variant.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showFragmentDialogWithFlags(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton, cancelableTouchOutside);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainInputPassengerActivity_.super.showFragmentDialogWithFlags(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton, cancelableTouchOutside);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showListDialog(final String msg, final List<String> title, final CharSequence btnPositive, final DialogInterface.OnClickListener btnNegative, final String cancelable) {
        // List dialogs use the same main-thread guard.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showListDialog(msg, title, btnPositive, btnNegative, cancelable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainInputPassengerActivity_.super.showListDialog(msg, title, btnPositive, btnNegative, cancelable);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence declineMessage, final CharSequence msg, final CharSequence title, final CharSequence btnPositive, final String btnNegative, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener clickListener2) {
        // Choice dialogs use the same main-thread guard.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showChoiceDialog(declineMessage, msg, title, btnPositive, btnNegative, clickListener, clickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainInputPassengerActivity_.super.showChoiceDialog(declineMessage, msg, title, btnPositive, btnNegative, clickListener, clickListener2);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showError(final String error, final int code) {
        // Errors use the same guard, so background callbacks can report them directly.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showError(error, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainInputPassengerActivity_.super.showError(error, code);
                }

            }
            , 0);
        }
    }

    /**
     * Extras, flags and plain start come from the library's ActivityIntentBuilder; only the
     * result-start path is overridden.
     */
    public final static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TrainInputPassengerActivity_ .IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TrainInputPassengerActivity_.class);
        }

        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // If a fragment is set, it receives the result. Otherwise an Activity context starts
            // the activity through ActivityCompat with lastOptions. Any other context starts it
            // plainly, ignoring requestCode, so no result returns.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Puts the boolean true under the key that readIntentExtras looks for. Without this call
         * the key is absent and hasSavedTrip keeps its field default.
         */
        public final TrainInputPassengerActivity_ .IntentBuilder_ withLastPassenger() {
            return super.extra("hasLastPassanger", true);
        }

    }

}
