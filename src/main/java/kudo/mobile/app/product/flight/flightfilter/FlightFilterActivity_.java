/*
 * Binds the filter screen to its layout and intent extras and routes button, menu and
 * activity-result events into FlightFilterActivity. onCreate makes its own OnViewChangedNotifier
 * current while init_ registers the screen as a listener and reads the extras, then sets the
 * layout. Setting the layout fires the notifier, so onViewChanged looks up the checkboxes and
 * container, wires the apply and reset buttons, and finally calls setupFilters. The dialog and
 * error methods move their work to the main thread when called from another thread. IntentBuilder_
 * writes extras under the same keys that loadExtras_ reads.
 */
package kudo.mobile.app.product.flight.flightfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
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

public final class FlightFilterActivity_
    extends FlightFilterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this screen; it calls onViewChanged each time any setContentView overload
     * finishes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ ties the registerOnViewChangedListener call to
        // it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the presenter already exists when the
        // notifier reaches setupFilters through onViewChanged.
        setContentView(R.layout.activity_flight_filter);
    }

    /**
     * Extras are read here, before the layout is set, so setupFilters sees the parcels and checked
     * names.
     */
    private void init_(Bundle savedInstanceState) {
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        loadExtras_();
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
    public final void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting through a support Fragment lets the result come back to that fragment.
     */
    public static FlightFilterActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
        return new FlightFilterActivity_.IntentBuilder_(fragmentSupport);
    }

    /**
     * Runs on every setContentView call, so each layout change rebinds the fields and calls
     * setupFilters again.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        directCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.filter_cb_direct));
        transitCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.filter_cb_transit));
        morningCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.filter_cb_morning));
        noonCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.filter_cb_noon));
        afternoonCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.filter_cb_afternoon));
        nightCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.filter_cb_night));
        airlineContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.container));
        {
            View view = hasViews.internalFindViewById(R.id.btn_apply);
            // A missing button is left unwired. Apply finishes the screen with a result, while
            // reset only clears the boxes.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FlightFilterActivity_.this.applyFilter();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_reset);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FlightFilterActivity_.this.resetFilter();
                    }

                });
            }
        }
        // Called last, once every checkbox field and the airline container are bound.
        setupFilters();
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The up arrow closes the screen without setting a result; any other item goes to the
        // parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadExtras_() {
        // Each field is set only when its key is present, so a missing extra leaves the field as
        // it was, which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("airlines")) {
                airlinesParcel = extras_.getParcelable("airlines");
            }
            if (extras_.containsKey("wrappedFilter")) {
                wrappedFilterParcel = extras_.getParcelable("wrappedFilter");
            }
            if (extras_.containsKey("checkedAirlines")) {
                checkedAirlines = extras_.getStringArrayList("checkedAirlines");
            }
        }
    }

    @Override
    public final void showFragmentDialog(final boolean onPause, final CharSequence title, final CharSequence message, final CharSequence neutralBtn, final String dialogTag, final android.content.DialogInterface.OnClickListener listener, final boolean highPriority) {
        // On the main thread the parent method runs at once. From any other thread, the same call
        // is posted through UiThreadExecutor with an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(onPause, title, message, neutralBtn, dialogTag, listener, highPriority);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FlightFilterActivity_.super.showFragmentDialog(onPause, title, message, neutralBtn, dialogTag, listener, highPriority);
                }

            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean onPause, final CharSequence title, final CharSequence message, final CharSequence neutralBtn, final String dialogTag, final android.content.DialogInterface.OnClickListener listener, final boolean highPriority, final boolean cancelable) {
        // Uses the same main-thread hand-off, with the extra cancelable flag passed through
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(onPause, title, message, neutralBtn, dialogTag, listener, highPriority, cancelable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FlightFilterActivity_.super.showFragmentDialogWithFlags(onPause, title, message, neutralBtn, dialogTag, listener, highPriority, cancelable);
                }

            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String dialogTag, final List<String> items, final CharSequence title, final android.content.DialogInterface.OnClickListener listener, final String negativeBtn) {
        // The list dialog is also shown on the main thread and posted when called from elsewhere.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(dialogTag, items, title, listener, negativeBtn);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FlightFilterActivity_.super.showListDialog(dialogTag, items, title, listener, negativeBtn);
                }

            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence neutralBtn, final CharSequence neutralBtnPositive, final String dialogTag, final android.content.DialogInterface.OnClickListener onPositiveListener, final android.content.DialogInterface.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, neutralBtn, neutralBtnPositive, dialogTag, onPositiveListener, onNegativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FlightFilterActivity_.super.showChoiceDialog(title, message, neutralBtn, neutralBtnPositive, dialogTag, onPositiveListener, onNegativeListener);
                }

            }, 0L);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int errorCode) {
        // Errors are shown on the main thread too, so presenter or network code may call this from
        // any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errorMessage, errorCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FlightFilterActivity_.super.showError(errorMessage, errorCode);
                }

            }, 0L);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the parent sees the result, request code 10 goes to handleDialogResult and 20 to
        // refreshCartOnCode; other codes get no further handling here.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the launch intent for this screen; its extra keys match the ones loadExtras_ reads.
     */
    public static final class IntentBuilder_
        extends ActivityIntentBuilder<FlightFilterActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FlightFilterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FlightFilterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the context used for the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Should wrap a list of FlightHandler through Parcels, since setupFilters unwraps it into
         * that type.
         */
        public final FlightFilterActivity_.IntentBuilder_ airlines(Parcelable airlines) {
            return super.extra("airlines", airlines);
        }

        /**
         * A Parcels-wrapped TicketFilter whose times and durations become pre-checked boxes.
         */
        public final FlightFilterActivity_.IntentBuilder_ wrappedFilter(Parcelable wrappedFilter) {
            return super.extra("wrappedFilter", wrappedFilter);
        }

        /**
         * Names are matched exactly against carrier names in showAirlines to pre-check rows.
         */
        public final FlightFilterActivity_.IntentBuilder_ checkedAirlines(ArrayList<String> checkedAirlines) {
            return super.extra("checkedAirlines", checkedAirlines);
        }

    }

}
