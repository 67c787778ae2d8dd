/*
 * Wires FlightScheduleDetailDialog to its layout. onCreate copies the builder's arguments into the
 * parent's fields, and onCreateView supplies the layout. onViewCreated then triggers
 * onViewChanged, which finds the views, attaches the button handlers and calls bindViews last.
 * FlightScheduleDialogBuilder creates instances of this class from an argument bundle, so callers
 * get the wired subclass typed as the parent.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightScheduleDetailDialogBinder extends FlightScheduleDetailDialog implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration below goes to
        // annotationHelper, then restores the previous notifier after super.onCreate so that other
        // code keeps its own.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Each field is set only when its key is present; if the builder never called oneWay, the
        // field stays false (the Java default) and the return section is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("dateDepart")) {
                dateDepart = bundle.getString("dateDepart");
            }
            if (bundle.containsKey("dateArrival")) {
                dateArrival = bundle.getString("dateArrival");
            }
            if (bundle.containsKey("oneWay")) {
                oneWay = bundle.getBoolean("oneWay");
            }
        }
        // app must be set before bindViews runs, because bindViews gets the store from it.
        app = KudoMobileApplication_.cancelNotifications();

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        // Returns null before onCreateView and after onDestroyView; the button lookups in
        // onViewChanged check for null.
        if (rootView == null) {
            return null;
        }
        return ((T) (rootView.findViewById(viewId)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one, and otherwise inflates the flight
        // confirmation layout without attaching it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_confirm_ticket_flight, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so internalFindViewById stops returning views from a destroyed hierarchy.
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only once the view exists, so onViewChanged can find the views that bindViews
        // needs.
        annotationHelper.notifyViewChanged(this);
    }

    public static FlightScheduleDialogBuilder builder() {
        return new FlightScheduleDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews injector) {
        resetButton = ((KudoButton) injector.internalFindViewById(R.id.btn_reset));
        pickButton = ((KudoButton) injector.internalFindViewById(R.id.btn_pick));
        departView = injector.internalFindViewById(R.id.confirm_rl_depart);
        arrivalView = injector.internalFindViewById(R.id.confirm_rl_arrival);
        if (resetButton != null) {
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View _view) {
                    // Cancel only dismisses the dialog and notifies no listener.
                    FlightScheduleDetailDialogBinder.this.dismiss();
                }
            });
        }
        if (pickButton != null) {
            pickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View _view) {
                    // Pick notifies the listener but leaves the dialog open; closing it is up to
                    // onPick.
                    FlightScheduleDetailDialog dialog = FlightScheduleDetailDialogBinder.this;
                    if (dialog.listener != null) {
                        dialog.listener.onPick();
                    }
                }
            });
        }
        bindViews();
    }

    public final static class FlightScheduleDialogBuilder
            extends FragmentBuilder<FlightScheduleDialogBuilder, FlightScheduleDetailDialog> {

        @Override
        public final FlightScheduleDetailDialog build() {
            // The bundle filled by the setters below becomes the fragment's arguments, and their
            // keys match the ones onCreate reads.
            FlightScheduleDetailDialogBinder fragment_ = new FlightScheduleDetailDialogBinder();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FlightScheduleDialogBuilder dateDepart(String dateDepart) {
            args.putString("dateDepart", dateDepart);
            return this;
        }

        public FlightScheduleDialogBuilder dateArrival(String dateArrival) {
            args.putString("dateArrival", dateArrival);
            return this;
        }

        public FlightScheduleDialogBuilder oneWay(boolean oneWay) {
            args.putBoolean("oneWay", oneWay);
            return this;
        }

    }

}
