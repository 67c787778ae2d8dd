/*
 * Extends FlightMenuActivity to bind its views and inject its preferences and application object,
 * then wires every click to the parent's handlers. onCreate makes this class's notifier the
 * current one and registers itself on it. It then calls the parent's onCreate and restores the
 * previous notifier before setContentView. That call fires onViewChanged, which fills the view
 * fields, attaches listeners and then runs setupViews. onActivityResult routes results by request
 * code, and the dialog and error overrides move their calls onto the main thread. IntentBuilder
 * launches this activity with an optional request code.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AirportHistoryPrefs;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightMenuActivity_ extends FlightMenuActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is the current notifier. notifyViewChanged calls
     * each of them after every setContentView, so the same listeners run again on each new layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration below and any made during
        // super.onCreate attach to this activity. Swapping back at the restore step keeps other
        // objects from picking it up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The three preference stores are created before super.onCreate, so the parent's onCreate
        // already sees them set.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        airportStore = new AirportHistoryPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application reference is also assigned before super.onCreate for the same reason.
        application = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView still lets the view-changed
        // callback reach this activity, because notifyViewChanged is called on the field, not on
        // the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call, because only the notifyViewChanged inside
        // setContentView runs onViewChanged.
        setContentView(R.layout.activity_flight_menu);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type argument surfaces as a ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after super has installed the new hierarchy, so the lookups
        // in onViewChanged search the new views.
        super.setContentView(layoutResID);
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

    public static IntentBuilder createBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout. The null checks below then
        // skip the listener for that view, and the field stays null.
        tvOneWay = ((KudoTextView) hasViews.internalFindViewById(R.id.ticket_tv_one_way));
        tvRoundTrip = ((KudoTextView) hasViews.internalFindViewById(R.id.ticket_tv_round_trip));
        layoutDeparture = ((RelativeLayout) hasViews.internalFindViewById(R.id.ticket_rl_from));
        tvDepartCode = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_code_from));
        tvDepartCity = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_city_from));
        layoutReturn = ((RelativeLayout) hasViews.internalFindViewById(R.id.ticket_rl_to));
        tvArriveCode = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_code_to));
        tvArriveCity = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_city_to));
        layoutDateContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.ticket_rl_date_from));
        tvDepartDay = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_number_date_from));
        tvDepartMonth = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_name_date_from));
        layoutReturnDate = ((RelativeLayout) hasViews.internalFindViewById(R.id.ticket_rl_date_to));
        tvReturnDay = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_number_date_to));
        tvReturnMonth = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_name_date_to));
        tvReturnHint = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_hint_empty_date_to));
        tvArriveHint = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_to_hint_empty));
        tvDepartHint = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_from_hint_empty));
        tvLabel = ((TextView) hasViews.internalFindViewById(R.id.ticket_tv_title_date_to));
        ivDepartIcon = ((ImageView) hasViews.internalFindViewById(R.id.ticket_iv_from));
        ivArriveIcon = ((ImageView) hasViews.internalFindViewById(R.id.ticket_iv_to));
        ivDepartDateIcon = ((ImageView) hasViews.internalFindViewById(R.id.ticket_iv_date_from));
        ivReturnDateIcon = ((ImageView) hasViews.internalFindViewById(R.id.ticket_iv_date_to));
        spinnerAdult = ((Spinner) hasViews.internalFindViewById(R.id.flight_sp_adult));
        spinnerChild = ((Spinner) hasViews.internalFindViewById(R.id.flight_sp_child));
        spinnerInfant = ((Spinner) hasViews.internalFindViewById(R.id.flight_sp_baby));
        // The anchor is kept as a plain View with no cast, so any view type under that id is
        // accepted.
        viewAnchor = hasViews.internalFindViewById(R.id.flight_menu_main);
        tvCommission = ((KudoTextView) hasViews.internalFindViewById(R.id.menu_tv_commission));
        {
            // These five views serve only as click targets and are not kept as fields.
            View adultLayout = hasViews.internalFindViewById(R.id.flight_rl_adult);
            View childLayout = hasViews.internalFindViewById(R.id.flight_rl_child);
            View infantLayout = hasViews.internalFindViewById(R.id.flight_rl_baby);
            View searchButton = hasViews.internalFindViewById(R.id.flight_btn_search_ticket);
            View reverseButton = hasViews.internalFindViewById(R.id.ticket_iv_reverse);
            if (tvOneWay != null) {
                tvOneWay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onTabClick(view);
                    }
                });
            }
            if (tvRoundTrip != null) {
                tvRoundTrip.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onTabClick(view);
                    }
                });
            }
            if (layoutDeparture != null) {
                layoutDeparture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Request code 100 matches case 100 in onActivityResult, so the chosen
                        // airport comes back through onDepartAirportResult. depart(true) marks the
                        // search as the departure side.
                        SearchAirportFlightActivity_.builder(FlightMenuActivity_.this).textHint(getString(R.string.choose_depature_airport))
                                .depart(true).startForResult(100);
                    }
                });
            }
            if (layoutReturn != null) {
                layoutReturn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Request code 200 matches case 200, so the arrival pick goes to
                        // onArriveAirportResult with depart(false).
                        SearchAirportFlightActivity_.builder(FlightMenuActivity_.this).textHint(getString(R.string.choose_to_airport)).depart(false).startForResult(200);
                    }
                });
            }
            if (layoutDateContainer != null) {
                layoutDateContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onDepartDateClick();
                    }
                });
            }
            if (layoutReturnDate != null) {
                layoutReturnDate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onReturnDateClick();
                    }
                });
            }
            if (adultLayout != null) {
                adultLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A tap anywhere on the row opens the spinner's dropdown through
                        // performClick, as if the spinner itself were tapped.
                        spinnerAdult.performClick();
                    }
                });
            }
            if (childLayout != null) {
                childLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        spinnerChild.performClick();
                    }
                });
            }
            if (infantLayout != null) {
                infantLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        spinnerInfant.performClick();
                    }
                });
            }
            if (searchButton != null) {
                searchButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        searchFlight();
                    }
                });
            }
            if (reverseButton != null) {
                reverseButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        swapAirports();
                    }
                });
            }
        }
        // Runs last, after every field is bound and every listener is attached, so setupViews can
        // read all of them.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first, then this class dispatches it. Codes with no case,
        // for example 300, fall through the switch and do nothing more here.
        super.onActivityResult(requestCode, resultCode, data);
        // Each handler receives resultCode as is, with no check for success. For example, a
        // cancelled departure search still reaches onDepartAirportResult with the cancel code and
        // data.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            case 100:
                onDepartAirportResult(resultCode, data);
                break;
            case 200:
                onArriveAirportResult(resultCode, data);
                break;
        }
    }

    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean editText) {
        // On the main thread the dialog is shown synchronously. From any other thread the call is
        // posted through UiThreadExecutor with an empty id and zero delay, so this method returns
        // before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, buttonText, tag, clickListener, editText);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the parent's method, not this override, so the
                    // posted task does not repeat the thread check.
                    FlightMenuActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, tag, clickListener, editText);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean editTextAlphaNum, final boolean editTextNum) {
        // Uses the same main-thread check and posting as showFragmentDialog, with the two
        // input-type flags passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, clickListener, editTextAlphaNum, editTextNum);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FlightMenuActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, clickListener, editTextAlphaNum, editTextNum);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String tag, final List<String> items, final CharSequence title, final DialogInterface.OnClickListener listener, final String selectedValue) {
        // The list and selected value are captured as final and passed on as they are, so changes
        // made by the caller before the posted task runs are visible to the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(tag, items, title, listener, selectedValue);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FlightMenuActivity_.super.showListDialog(tag, items, title, listener, selectedValue);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        // Uses the same thread handling, passing both button listeners to the parent.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FlightMenuActivity_.super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String message, final int errorCode) {
        // An error raised from a background thread is shown only after the posted task runs on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FlightMenuActivity_.super.showError(message, errorCode);
                }
            }, 0L);
        }
    }

    /**
     * Builds the Intent that targets this activity, so the injection and binding above run when it
     * starts.
     */
    public static final class IntentBuilder
            extends ActivityIntentBuilder<FlightMenuActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FlightMenuActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch route: a set fragment starts the activity so the result returns to that
            // fragment. Otherwise an Activity context starts it with lastOptions. Any other
            // context uses plain startActivity, where requestCode is not used and no result is
            // delivered.
            if (fragment != null) {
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
