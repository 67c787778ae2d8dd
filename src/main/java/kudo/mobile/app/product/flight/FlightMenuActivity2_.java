/*
 * Subclass that binds FlightMenuActivity2 to the activity_flight_index layout. onCreate prepares
 * the prefs and application fields, then setContentView notifies viewHelper2, which calls
 * onViewChanged to look up the views, attach click listeners and finally run init.
 * onActivityResult sends each request code to the matching result handler of the parent or to
 * other inherited handlers. The dialog and error overrides move their calls onto the main thread
 * when invoked from another thread. IntentBuilder starts this activity from any Context.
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

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AirportHistoryPrefsV2;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightMenuActivity2_ extends FlightMenuActivity2
    implements HasViews, OnViewChangedListener {
    
    /**
     * Notifier owned by this instance; each setContentView overload fires it, and it reaches
     * onViewChanged because this activity registers itself in onCreate.
     */
    private final OnViewChangedNotifier viewHelper2 = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewHelper2 becomes the current notifier so that the registration below, and any made
        // during super.onCreate, land on it; the previous notifier is put back afterwards so
        // registrations elsewhere are unaffected.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper2);
        // These fields are set before super.onCreate, so they already exist when the parent's
        // creation code runs.
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        this.viewHelper = new AirportHistoryPrefsV2(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged and therefore init,
        // so init runs after super.onCreate and after every view is bound.
        setContentView(R.layout.activity_flight_index);
    }

    @Override
    public final<T extends View> T internalFindViewById(final int id) {
        // Unchecked cast: the caller's target type decides T, so a view of another class fails
        // with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        // Every overload notifies, so a second setContentView call would bind the views again and
        // run init again, building a new presenter.
        viewHelper2.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewHelper2.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewHelper2.notifyViewChanged(((HasViews) this));
    }

    /**
     * Returns a builder for starting this activity from the given context.
     */
    public static FlightMenuActivity2_.IntentBuilder intentBuilder(final Context context) {
        return new FlightMenuActivity2_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(final HasViews _viewInjector) {

        // Fields are bound before any listener so the click handlers and init can use them; an id
        // missing from the layout leaves its field null.
        fromCodeText = _viewInjector.internalFindViewById(R.id.ticket_tv_code_from);
        toCodeText = _viewInjector.internalFindViewById(R.id.ticket_tv_code_to);
        fromDateText = _viewInjector.internalFindViewById(R.id.ticket_tv_number_date_from);
        returnDateLayout = _viewInjector.internalFindViewById(R.id.ticket_rl_date_to);
        returnDateText = _viewInjector.internalFindViewById(R.id.ticket_tv_number_date_to);
        passengerText = _viewInjector.internalFindViewById(R.id.ticket_tv_passenger);
        containerView = _viewInjector.internalFindViewById(R.id.flight_container);
        commissionText = _viewInjector.internalFindViewById(R.id.menu_tv_commission);
        roundTripSwitch = _viewInjector.internalFindViewById(R.id.ticket_sw_round_trip);
        commissionContainer = _viewInjector.internalFindViewById(R.id.menu_ll_commission_container);
        final View view_r_ll_round_trip_container = _viewInjector.internalFindViewById(R.id.ticket_ll_round_trip_container);
        final View view_r_from = _viewInjector.internalFindViewById(R.id.ticket_rl_from);
        final View view_r_to = _viewInjector.internalFindViewById(R.id.ticket_rl_to);
        final View view_r_date_from = _viewInjector.internalFindViewById(R.id.ticket_rl_date_from);
        final View view_r_passenger = _viewInjector.internalFindViewById(R.id.ticket_rl_passenger);
        final View view_btn_ticket = _viewInjector.internalFindViewById(R.id.flight_btn_search_ticket);
        final View view_r_reverse = _viewInjector.internalFindViewById(R.id.ticket_iv_reverse);

        // Listeners are attached only to views present in the layout. Tapping the round trip row
        // forwards a click to the switch, which toggles it and then reaches onRoundTripToggled
        // through the switch's own listener, so isChecked already reflects the new state.
        if (view_r_ll_round_trip_container!= null) {
            view_r_ll_round_trip_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    roundTripSwitch.performClick();
                }
            }
            );
        }
        if (roundTripSwitch!= null) {
            roundTripSwitch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRoundTripToggled();
                }
            }
            );
        }
        if (view_r_from!= null) {
            view_r_from.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onOriginAirportClick();
                }
            }
            );
        }
        if (view_r_to!= null) {
            view_r_to.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDestinationAirportClick();
                }
            }
            );
        }
        if (view_r_date_from!= null) {
            view_r_date_from.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDepartureDateClick();
                }
            }
            );
        }
        // This listener is on the same returnDateLayout whose visibility onRoundTripChanged sets,
        // so the return date row is clickable only while it is shown.
        if (returnDateLayout!= null) {
            returnDateLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onReturnDateClick();
                }
            }
            );
        }
        if (view_r_passenger!= null) {
            view_r_passenger.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPassengerClick();
                }
            }
            );
        }
        if (view_btn_ticket!= null) {
            view_btn_ticket.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSearchClick();
                }
            }
            );
        }
        if (view_r_reverse!= null) {
            view_r_reverse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSwapClick();
                }
            }
            );
        }
        // init runs last, after every field and listener is in place, since it builds the
        // presenter the handlers use.
        init();

    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // super runs first so inherited handling still sees every result. The switch then routes
        // by request code: 7, 100, 200, 33 and 34 match the codes the parent uses when starting
        // its pickers, 10 and 20 go to other inherited handlers, and any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                break;
            case 7:
                onPassengerResult(resultCode, data);
                break;
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            case 100:
                onOriginAirportResult(resultCode, data);
                break;
            case 200:
                onDestinationAirportResult(resultCode, data);
                break;
            case 33:
                onDepartureDateResult(resultCode, data);
                break;
            case 34:
                onReturnDateResult(resultCode, data);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean _cancelable, final CharSequence _title, final CharSequence _message, final CharSequence _positive, final String _TAG, final DialogInterface.OnClickListener _positiveListener, final boolean _cancelOnTouchOutside) {
        // Off the main thread, the call is posted to the UI thread with no delay and this method
        // returns at once, so the dialog appears later. On the main thread, it runs directly.
        if (Thread.currentThread()!= Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightMenuActivity2_.super.showFragmentDialog(_cancelable, _title, _message, _positive, _TAG, _positiveListener, _cancelOnTouchOutside);
                }
            }
            , 0L);
            return;
        }
        super.showFragmentDialog(_cancelable, _title, _message, _positive, _TAG, _positiveListener, _cancelOnTouchOutside);
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean _cancelable, final CharSequence _title, final CharSequence _message, final CharSequence _positive, final String _TAG, final DialogInterface.OnClickListener _positiveListener, final boolean _cancelOnTouchOutside, final boolean _doNothing) {
        // Same thread check as showFragmentDialog, passing the extra flag through unchanged.
        if (Thread.currentThread()!= Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightMenuActivity2_.super.showFragmentDialogWithFlags(_cancelable, _title, _message, _positive, _TAG, _positiveListener, _cancelOnTouchOutside, _doNothing);
                }
            }
            , 0L);
            return;
        }
        super.showFragmentDialogWithFlags(_cancelable, _title, _message, _positive, _TAG, _positiveListener, _cancelOnTouchOutside, _doNothing);
    }

    @Override
    public final void showListDialog(final String _TAG, final List<String> _data, final CharSequence _title, final DialogInterface.OnClickListener _clickListener, final String _negative) {
        // Same thread check as showFragmentDialog; the list is handed over as is, so later changes
        // to it before the posted task runs are what the dialog sees.
        if (Thread.currentThread()!= Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightMenuActivity2_.super.showListDialog(_TAG, _data, _title, _clickListener, _negative);
                }
            }
            , 0L);
            return;
        }
        super.showListDialog(_TAG, _data, _title, _clickListener, _negative);
    }

    @Override
    public final void showChoiceDialog(final CharSequence _title, final CharSequence _message, final CharSequence _positive, final CharSequence _negative, final String _TAG, final DialogInterface.OnClickListener _positiveListener, final DialogInterface.OnClickListener _negativeListener) {
        // Same thread check, so both choice listeners are attached on the UI thread.
        if (Thread.currentThread()!= Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightMenuActivity2_.super.showChoiceDialog(_title, _message, _positive, _negative, _TAG, _positiveListener, _negativeListener);
                }
            }
            , 0L);
            return;
        }
        super.showChoiceDialog(_title, _message, _positive, _negative, _TAG, _positiveListener, _negativeListener);
    }

    @Override
    public final void showError(final String errorMessage, final int from) {
        // Same thread check, so errors reported from background work are shown on the UI thread.
        if (Thread.currentThread()!= Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightMenuActivity2_.super.showError(errorMessage, from);
                }
            }
            , 0L);
            return;
        }
        super.showError(errorMessage, from);
    }

    /**
     * Builds an Intent targeting FlightMenuActivity2_ and decides how it is started.
     */
    public static final class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(final Context context) {
            super((context), FlightMenuActivity2_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int _requestCode) {
            // A fragment, when set, receives the result. Otherwise an Activity context starts the
            // intent through ActivityCompat with the stored options. Any other Context can only
            // use startActivity, so no result comes back and the request code is dropped.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, _requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, _requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
