/*
 * Prepares PassengerCountActivity for use. onCreate fills the preference fields, registers this
 * activity as a view listener, and reads the adult, child and infant counts from the intent and
 * then from any saved state. It then runs the parent's onCreate and sets the layout last. Setting
 * the layout fires onViewChanged, which binds the count texts and plus/minus controls, wires their
 * clicks to the parent's increase/decrease methods, and calls initPresenter. Confirm returns the
 * three counts as an OK result, and cancel and Up go through cancelSelection. Dialog and error
 * calls are moved onto the main thread.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightTypePassenger;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that the nested builder targets, so launches open this class rather than
 * PassengerCountActivity itself.
 */
public final class PassengerCountActivity_ extends PassengerCountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view listener. onCreate installs it as the global notifier only around
     * super.onCreate, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // views found during super.onCreate are reported to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The preference fields are filled before init_ and the parent's onCreate, so neither runs
        // with them unset.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        // init_ runs while onViewChangedNotifier_ is the installed notifier, so the listener it
        // registers lands in this activity's notifier. It also loads the counts before the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from joining this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because this call fires onViewChanged, which binds views and
        // starts the presenter, and those steps expect the counts already loaded.
        setContentView(R.layout.activity_passenger_count);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        loadExtras_(getIntent().getExtras());
        // Saved counts are read after the intent extras, so after recreation they win. An intent
        // with adultCount 1 and saved state with adultCount 3 leaves adultCount at 3.
        if (savedInstanceState!= null) {
            adultCount = savedInstanceState.getInt("adultCount");
            childCount = savedInstanceState.getInt("childCount");
            infantCount = savedInstanceState.getInt("infantCount");
        }
    }

    /**
     * Lets the notifier look views up through this activity; the returned type is inferred from
     * the assignment target.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the parent call, so every content change
        // rebinds the views and runs initPresenter again.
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
     * Entry point for launching this screen. The builder's adultCount, childCount and infantCount
     * setters write the same keys that loadExtras_ reads.
     */
    public static PassengerCountActivity_.PassengerCountIntentBuilder_ builder(Context context) {
        return new PassengerCountActivity_.PassengerCountIntentBuilder_(context);
    }

    /**
     * Runs after each setContentView. A lookup returns null when the layout lacks that id, so
     * listeners are attached only to the views that were found.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        adultRow = hasViews.internalFindViewById(R.id.container);
        adultCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_adult_count));
        childCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_child_count));
        infantCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_infant_count));
        adultPlusIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_plus_adult));
        adultMinusButton = hasViews.internalFindViewById(R.id.iv_minus_adult);
        childPlusIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_plus_child));
        childMinusButton = hasViews.internalFindViewById(R.id.iv_minus_child);
        infantPlusIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_plus_baby));
        infantMinusButton = hasViews.internalFindViewById(R.id.iv_minus_baby);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        if (adultMinusButton!= null) {
            adultMinusButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    decreaseAdultCount();
                }

            }
            );
        }
        if (adultPlusIcon!= null) {
            adultPlusIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    increaseAdultCount();
                }

            }
            );
        }
        if (childMinusButton!= null) {
            childMinusButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    decreaseChildCount();
                }

            }
            );
        }
        if (childPlusIcon!= null) {
            childPlusIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    increaseChildCount();
                }

            }
            );
        }
        if (infantMinusButton!= null) {
            infantMinusButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    decreaseInfantCount();
                }

            }
            );
        }
        if (infantPlusIcon!= null) {
            infantPlusIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    increaseInfantCount();
                }

            }
            );
        }
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancelSelection();
                }

            }
            );
        }
        if (view_btn_confirm!= null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // hand the chosen passenger counts back to the caller
                    PassengerCountActivity activity = PassengerCountActivity_.this;
                    // The result uses the FlightTypePassenger names ADULT, CHILD and INFANT as
                    // keys, not the adultCount-style launch keys, so the caller must read those
                    // names. For example, two adults, one child and no infants gives ADULT=2,
                    // CHILD=1, INFANT=0.
                    Intent intent = new Intent();
                    intent.putExtra(FlightTypePassenger.ADULT.name(), activity.adultCount);
                    intent.putExtra(FlightTypePassenger.CHILD.name(), activity.childCount);
                    intent.putExtra(FlightTypePassenger.INFANT.name(), activity.infantCount);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }

            }
            );
        }
        // initPresenter comes after every field and listener above is set, so it can rely on the
        // bound views.
        initPresenter();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up/home item is consumed here and takes the same cancelSelection path as the cancel
        // button; other items go to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                cancelSelection();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only keys present in the extras overwrite a count. A missing key or null extras leaves the
     * field's current value in place.
     */
    private void loadExtras_(Bundle extras) {
        if (extras!= null)
        {
            if (extras.containsKey("adultCount")) {
                adultCount = extras.getInt("adultCount");
            }
            if (extras.containsKey("childCount")) {
                childCount = extras.getInt("childCount");
            }
            if (extras.containsKey("infantCount")) {
                infantCount = extras.getInt("infantCount");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads its counts into the fields, overwriting each one it
        // carries; the count texts are not refreshed here.
        loadExtras_(newIntent.getExtras());
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // All three counts are stored under the keys that init_ reads back on recreation.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("adultCount", adultCount);
        savedInstanceState.putInt("childCount", childCount);
        savedInstanceState.putInt("infantCount", infantCount);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: 10 goes to handleDialogResult, 20 goes to
        // refreshCartOnCode, and any other code gets only the parent's handling.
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
        // From any other thread the call is posted to the main thread with no delay, so this
        // method returns before the dialog appears. The parameters are final so the Runnable can
        // capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PassengerCountActivity_.super.showFragmentDialog(alertDialog, title, message, cancelBtn, okBtn, onClickListener, showProgress);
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
                PassengerCountActivity_.super.showFragmentDialogWithFlags(alertDialog, title, message, cancelBtn, okBtn, onClickListener, showProgress, cancellable);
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
                PassengerCountActivity_.super.showListDialog(title, listItems, cancelBtn, onOkayClickListener, singleSelectionLabel);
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
                PassengerCountActivity_.super.showChoiceDialog(title, message, dismissLabel, postiveLabel, negativeLabel, dismissClickListener, positiveClickListener);
            }

        }
        , 0L);
    }

    /**
     * showError follows the same rule: a direct call on the main thread, otherwise posted there.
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
                PassengerCountActivity_.super.showError(message, tag);
            }

        }
        , 0L);
    }

    /**
     * Builds the launch intent for PassengerCountActivity_; the extras set through it are the ones
     * loadExtras_ reads.
     */
    public static final class PassengerCountIntentBuilder_
        extends ActivityIntentBuilder<PassengerCountActivity_.PassengerCountIntentBuilder_>
    {

        private Fragment fragment;

        public PassengerCountIntentBuilder_(Context context) {
            super(context, PassengerCountActivity_.class);
        }

        public final PassengerCountActivity_.PassengerCountIntentBuilder_ adultCount(int adultCount) {
            return super.extra("adultCount", adultCount);
        }

        public final PassengerCountActivity_.PassengerCountIntentBuilder_ childCount(int childCount) {
            return super.extra("childCount", childCount);
        }

        public final PassengerCountActivity_.PassengerCountIntentBuilder_ infantCount(int infantCount) {
            return super.extra("infantCount", infantCount);
        }

        /**
         * A non-null fragment starts the activity so the result returns to that fragment.
         * Otherwise an Activity context starts it for a result with any stored options, and any
         * other context falls back to startActivity, which drops requestCode so no result comes
         * back.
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
