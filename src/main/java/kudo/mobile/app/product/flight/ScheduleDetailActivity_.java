/*
 * Prepares ScheduleDetailActivity for use. onCreate fills the preference fields, registers this
 * activity as a view listener, reads returning and the wrapped schedule from the intent and
 * unwraps it, runs the parent's onCreate, which builds the title from returning, and then sets the
 * layout. Setting the layout fires onViewChanged, which binds container and starts the presenter,
 * so segment rows are added only after the schedule, inflater and container all exist. Dialog and
 * error calls are moved onto the main thread, and the nested builder makes the launch intent.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass named by the builder, so launches target this class.
 */
public final class ScheduleDetailActivity_ extends ScheduleDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view listener. It is installed globally only around super.onCreate and
     * fired by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // views found during super.onCreate are reported to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The preference fields are set before init_ and the parent's onCreate, so neither sees
        // them unset.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        // init_ must come before super.onCreate because the parent builds the action bar title
        // from returning, which init_ loads.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations from joining this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, and with it initPresenter, once the title,
        // inflater and schedule are ready.
        setContentView(R.layout.activity_schedule_detail);
    }

    /**
     * Nothing is read from savedInstanceState here; after recreation, returning and the schedule
     * come again from the intent.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        loadExtras_(getIntent().getExtras());
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen; the builder's returning and wrappedSchedule setters
     * write the keys that loadExtras_ reads.
     */
    public static ScheduleDetailActivity_ .ScheduleDetailIntentBuilder_ builder(Context context) {
        return new ScheduleDetailActivity_ .ScheduleDetailIntentBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // container is bound before initPresenter because the presenter's view callbacks add their
        // rows to it. A repeated setContentView rebinds it and starts a new presenter.
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.container));
        initPresenter();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes with the same fade transition as back, instead of the parent's Up handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only keys present overwrite the fields. parseSchedule runs even when extras are null, so
     * schedule always reflects the current wrappedSchedule.
     */
    private void loadExtras_(Bundle extras) {
        if (extras!= null)
        {
            if (extras.containsKey("returning")) {
                returning = extras.getBoolean("returning");
            }
            if (extras.containsKey("wrappedSchedule")) {
                wrappedSchedule = extras.getParcelable("wrappedSchedule");
            }
        }
        parseSchedule();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads both extras and unwraps the schedule again. The presenter is not
        // re-run here, so rows already added stay as they were.
        loadExtras_(newIntent.getExtras());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode; other codes
        // get only the parent's handling.
        switch (requestCode) {
            case  10 :
                handleDialogResult(resultCode);
                break;
            default:
                if (requestCode == 20) {
                    refreshCartOnCode(resultCode);
                }
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean alertDialog, final CharSequence title, final CharSequence message, final CharSequence cancelBtn, final String okBtn, final DialogInterface.OnClickListener onClickListener, final boolean showProgress) {
        // already on the UI thread: show directly
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(alertDialog, title, message, cancelBtn, okBtn, onClickListener, showProgress);
            return;
        }
        // Off the main thread the call is posted there with no delay, so this method returns
        // before the dialog shows. The final parameters let the Runnable capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleDetailActivity_.super.showFragmentDialog(alertDialog, title, message, cancelBtn, okBtn, onClickListener, showProgress);
            }

        }
        , 0L);
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean alertDialog, final CharSequence title, final CharSequence message, final CharSequence cancelBtn, final String okBtn, final DialogInterface.OnClickListener onClickListener, final boolean showProgress, final boolean cancellable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(alertDialog, title, message, cancelBtn, okBtn, onClickListener, showProgress, cancellable);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleDetailActivity_.super.showFragmentDialogWithFlags(alertDialog, title, message, cancelBtn, okBtn, onClickListener, showProgress, cancellable);
            }

        }
        , 0L);
    }

    @Override
    public final void showListDialog(final String title, final List<String> listItems, final CharSequence cancelBtn, final DialogInterface.OnClickListener onOkayClickListener, final String singleSelectionLabel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, listItems, cancelBtn, onOkayClickListener, singleSelectionLabel);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleDetailActivity_.super.showListDialog(title, listItems, cancelBtn, onOkayClickListener, singleSelectionLabel);
            }

        }
        , 0L);
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence dismissLabel, final CharSequence postiveLabel, final String negativeLabel, final DialogInterface.OnClickListener dismissClickListener, final DialogInterface.OnClickListener positiveClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, dismissLabel, postiveLabel, negativeLabel, dismissClickListener, positiveClickListener);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleDetailActivity_.super.showChoiceDialog(title, message, dismissLabel, postiveLabel, negativeLabel, dismissClickListener, positiveClickListener);
            }

        }
        , 0L);
    }

    /**
     * showError uses the same rule: a direct call on the main thread, otherwise posted there.
     */
    @Override
    public final void showError(final String message, final int tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, tag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleDetailActivity_.super.showError(message, tag);
            }

        }
        , 0L);
    }

    /**
     * Builds the launch intent for ScheduleDetailActivity_. The schedule must be passed already
     * wrapped, since wrappedSchedule takes a Parcelable that parseSchedule unwraps.
     */
    public static final class ScheduleDetailIntentBuilder_
        extends ActivityIntentBuilder<ScheduleDetailActivity_ .ScheduleDetailIntentBuilder_>
    {

        private Fragment fragment;

        public ScheduleDetailIntentBuilder_(Context context) {
            super(context, ScheduleDetailActivity_.class);
        }

        public final ScheduleDetailActivity_ .ScheduleDetailIntentBuilder_ returning(boolean returning) {
            return super.extra("returning", returning);
        }

        public final ScheduleDetailActivity_ .ScheduleDetailIntentBuilder_ wrappedSchedule(Parcelable wrappedSchedule) {
            return super.extra("wrappedSchedule", wrappedSchedule);
        }

        /**
         * A non-null fragment starts the activity so the result returns to that fragment. An
         * Activity context starts it for a result with any stored options, and any other context
         * uses startActivity, which drops requestCode.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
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
