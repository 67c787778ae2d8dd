/*
 * Concrete schedule fragment that reads its leg and progress flags from arguments, inflates the
 * schedule list layout, binds the base class's view fields and click actions, and then starts the
 * presenter. View lookups go through internalFindViewById on the inflated root, which
 * onDestroyView clears. Activity results are routed by request code to the base class's filter and
 * sort handlers. ScheduleFragmentBuilder writes the same argument keys that onCreate reads.
 */
package kudo.mobile.app.product.flight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightScheduleFragment2 extends BaseFlightScheduleFragment2 implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; null before it runs and after onDestroyView.
     */
    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier first makes the static register call attach this
        // fragment to it; the earlier notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Keys missing from the arguments leave the field defaults, so a fragment built without a
        // flag keeps false.
        if (arguments != null) {
            if (arguments.containsKey("returnSchedule")) {
                returnSchedule = arguments.getBoolean("returnSchedule");
            }
            if (arguments.containsKey("oneWay")) {
                oneWay = arguments.getBoolean("oneWay");
            }
            if (arguments.containsKey("inProgress")) {
                inProgress = arguments.getBoolean("inProgress");
            }
        }
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until the layout exists and again after onDestroyView, so lookups at those
        // times find nothing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the schedule list layout when the superclass supplies no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_flight_schedule_list, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then starts the presenter.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static ScheduleFragmentBuilder builder() {
        return new ScheduleFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id on the inflated root; an id absent from the layout leaves its
        // field null.
        scheduleList = hasViews.internalFindViewById(R.id.schedule_rv_schedule);
        loadingView = hasViews.internalFindViewById(R.id.schedule_view_loading);
        emptyView = hasViews.internalFindViewById(R.id.schedule_view_empty);
        changeDateButton = hasViews.internalFindViewById(R.id.btn_action);
        errorText = hasViews.internalFindViewById(R.id.tv_msg_error);
        View filterButton = hasViews.internalFindViewById(R.id.layout_btn_filter);
        View sortButton = hasViews.internalFindViewById(R.id.layout_btn_sort);
        View changeDateLayout = hasViews.internalFindViewById(R.id.layout_btn_change_date);
        // Click actions are attached only to the buttons present in the layout.
        if (filterButton != null) {
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilterClicked();
                }
            });
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSortClicked();
                }
            });
        }
        if (changeDateLayout != null) {
            changeDateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeDateClicked();
                }
            });
        }
        // The action button and the change-date button are the same view, so hideEmpty's text and
        // listener replace the text showEmpty set on it.
        actionButton = changeDateButton;
        // The presenter is created only after every field above is set, because its initialize
        // call builds the adapter and attaches it to scheduleList.
        initPresenter();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes match those used by showAirlines and onRetry in the base class; any other
        // code is only passed to the superclass.
        if (requestCode == 1213) {
            onFilterResult(resultCode, data);
        } else if (requestCode == 4422) {
            onSortResult(resultCode, data);
        }
    }

    @Override
    public final void showApiErrorDialog(final String message, final int duration) {
        // On the main thread the dialog is shown at once and the method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, duration);
            return;
        }
        // Not on the main thread: post the call to the UI thread
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FlightScheduleFragment2.super.showApiErrorDialog(message, duration);
            }
        }, 0L);
    }

    public static final class ScheduleFragmentBuilder extends FragmentBuilder<ScheduleFragmentBuilder, BaseFlightScheduleFragment2> {

        @Override
        public final BaseFlightScheduleFragment2 build() {
            // Each build makes a new fragment holding the argument bundle collected by the setter
            // calls.
            FlightScheduleFragment2 fragment = new FlightScheduleFragment2();
            fragment.setArguments(args);
            return fragment;
        }

        // Shows departure schedules, not return schedules
        public final ScheduleFragmentBuilder departureSchedule() {
            args.putBoolean("returnSchedule", false);
            return this;
        }

        /**
         * Stored under the key onCreate reads into oneWay.
         */
        public final ScheduleFragmentBuilder oneWay(boolean oneWay) {
            args.putBoolean("oneWay", oneWay);
            return this;
        }

        /**
         * Stored under the key onCreate reads into inProgress, which onResume uses to show the
         * loading view first.
         */
        public final ScheduleFragmentBuilder inProgress(boolean inProgress) {
            args.putBoolean("inProgress", inProgress);
            return this;
        }
    }

}
