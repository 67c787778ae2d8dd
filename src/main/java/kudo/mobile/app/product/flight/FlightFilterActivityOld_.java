/*
 * Finishes setting up a FlightFilterActivityOld screen: it creates its preference fields, reads
 * the launching Intent's extras into fields, binds views and click handlers, and sends dialog and
 * error calls to the main thread. onCreate makes this instance's OnViewChangedNotifier the active
 * one, registers itself as a listener, runs the parent onCreate, puts the previous notifier back,
 * and then inflates the layout. Each setContentView overload fires the notifier, so onViewChanged
 * looks up the checkboxes, the airline container and the two buttons, then calls populateFilters.
 * Child-screen results are routed by request code.
 */
package kudo.mobile.app.product.flight;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightFilterActivityOld_
        extends FlightFilterActivityOld
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while onCreate runs and fires them each time the content view
     * changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector;
        // The active notifier is swapped before the registration below, so this activity registers
        // with viewInjector and not with whatever notifier was active before. The old one is put
        // back once super.onCreate returns.
        previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // The extras are copied before super.onCreate runs, so the wrapped handlers, the filter
        // and the selected airlines are already set if the parent reads them there.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // This runs the overridden setContentView, which fires onViewChanged. View binding and
        // populateFilters therefore happen after super.onCreate has finished.
        setContentView(R.layout.activity_flight_filter);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        // onViewChanged finds views through this HasViews method. findViewById returns null when
        // the id is not in the current layout.
        return findViewById(id);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified only after the new content is attached, so their lookups find its
        // views. Each call rebinds every field and calls populateFilters again.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(final HasViews injector) {
        // The checkbox and container lookups are cast without a null check, so an id missing from
        // the layout leaves that field null. The two buttons are null-checked, and a missing
        // button simply gets no click handler.
        directCheckBox = (CheckBox) injector.internalFindViewById(R.id.filter_cb_direct);
        transitCheckBox = (CheckBox) injector.internalFindViewById(R.id.filter_cb_transit);
        morningCheckBox = (CheckBox) injector.internalFindViewById(R.id.filter_cb_morning);
        noonCheckBox = (CheckBox) injector.internalFindViewById(R.id.filter_cb_noon);
        afternoonCheckBox = (CheckBox) injector.internalFindViewById(R.id.filter_cb_afternoon);
        nightCheckBox = (CheckBox) injector.internalFindViewById(R.id.filter_cb_night);
        airlineContainer = (LinearLayout) injector.internalFindViewById(R.id.container);
        View view = injector.internalFindViewById(R.id.btn_apply);
        View view1 = injector.internalFindViewById(R.id.btn_reset);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(final View view) {
                    FlightFilterActivityOld_.this.applyFilter();
                }

            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(final View view) {
                    FlightFilterActivityOld_.this.resetFilters();
                }

            });
        }
        // populateFilters runs last, after every checkbox and the airline container have been
        // bound.
        populateFilters();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow only finishes this activity and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadExtras() {
        // Each field is overwritten only when its key is present. A missing key, or no extras at
        // all, leaves the current value in place.
        final Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("airlines")) {
                wrappedFlightHandlers = extras_.getParcelable("airlines");
            }
            if (extras_.containsKey("wrappedFilter")) {
                wrappedFilter = extras_.getParcelable("wrappedFilter");
            }
            if (extras_.containsKey("checkedAirlines")) {
                selectedAirlines = extras_.getStringArrayList("checkedAirlines");
            }
        }
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the Intent reads the extras again. Keys that are absent from the new Intent
        // keep their earlier values.
        loadExtras();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode. Any other
        // code is only passed to super.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(
            final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence
                    posButton, final String tag, final DialogInterface.OnClickListener listener, final boolean
            singleChoice) {
        // On the main thread the dialog is shown at once. From any other thread it is posted
        // through UiThreadExecutor with an empty id and zero delay, so this method returns before
        // the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, posButton, tag, listener, singleChoice);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    // Calling the qualified super method runs the parent implementation directly,
                    // so this override does not run again.
                    FlightFilterActivityOld_.super.showFragmentDialog(
                            cancelable, title, message, posButton, tag, listener, singleChoice);
                }

            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(
            final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence
                    posButton, final String tag, final DialogInterface.OnClickListener listener, final boolean
            singleChoice, final boolean flags) {
        // The same main-thread routing as showFragmentDialog, with the extra flags argument passed
        // through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, posButton, tag, listener, singleChoice, flags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FlightFilterActivityOld_.super.showFragmentDialogWithFlags(
                            cancelable, title, message, posButton, tag, listener, singleChoice, flags);
                }

            }, 0L);
        }
    }

    @Override
    public final void showListDialog(
            final String title, final List<String> choices, final CharSequence positiveBtn, final DialogInterface
            .OnClickListener listener, final String tag) {
        // The list dialog is shown on the main thread, either at once or by posting it, and the
        // choices list is passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, choices, positiveBtn, listener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FlightFilterActivityOld_.super.showListDialog(title, choices, positiveBtn, listener, tag);
                }

            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(
            final CharSequence title, final CharSequence message, final CharSequence ok, final CharSequence cancel,
            final String tag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener
            listener2) {
        // The same main-thread routing, here for a dialog with two buttons and a listener for
        // each.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, ok, cancel, tag, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FlightFilterActivityOld_.super.showChoiceDialog(title, message, ok, cancel, tag, listener, 
                            listener2);
                }

            }, 0L);
        }
    }

    @Override
    public final void showError(final String message, final int type) {
        // When called from a background thread the error is posted and shown later, so callers
        // must not expect it to be visible when this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FlightFilterActivityOld_.super.showError(message, type);
                }

            }, 0L);
        }
    }

}
