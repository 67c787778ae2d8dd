/*
 * Concrete schedule-list fragment that reads its arguments, inflates and binds its views, wires
 * click handlers, routes activity results and runs error dialogs on the main thread. onCreate
 * reads the returnSchedule, oneWay and inProgress arguments and registers for view changes.
 * onViewCreated then triggers onViewChanged, which looks up views through internalFindViewById,
 * attaches listeners and finally calls initPresenter. FragmentBuilder_ creates instances and
 * writes the same argument keys that onCreate reads.
 */
package kudo.mobile.app.product.flight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

public final class FlightScheduleFragment extends BaseFlightScheduleFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration below attaches to it; the previous
        // notifier is put back at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied into fields before super.onCreate so the base class sees them; an
        // absent key leaves the field at its current value.
        Bundle arguments = getArguments();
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
        app = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so lookups return null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; the schedule list layout is inflated only when the base
        // class returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_flight_schedule_list, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups after destruction return null instead of reaching the old view.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source once the view exists.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static FlightScheduleFragment.FragmentBuilder_ builder() {
        return new FlightScheduleFragment.FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // These fields are assigned without null checks, unlike the three click targets below.
        scheduleList = (RecyclerView) hasViews.internalFindViewById(R.id.schedule_rv_schedule);
        loadingView = hasViews.internalFindViewById(R.id.schedule_view_loading);
        emptyView = hasViews.internalFindViewById(R.id.schedule_view_empty);
        changeDateButton = (Button) hasViews.internalFindViewById(R.id.btn_action);
        errorText = (TextView) hasViews.internalFindViewById(R.id.tv_msg_error);
        View filterButton = hasViews.internalFindViewById(R.id.layout_btn_filter);
        View sortButton = hasViews.internalFindViewById(R.id.layout_btn_sort);
        // This local shadows the changeDateButton field: the field holds btn_action, while the
        // local is the layout_btn_change_date container that gets the click handler.
        View changeDateButton = hasViews.internalFindViewById(R.id.layout_btn_change_date);
        if (filterButton != null) {
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlightScheduleFragment.this.onFilterClicked();
                }
            });
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlightScheduleFragment.this.onSortClicked();
                }
            });
        }
        if (changeDateButton != null) {
            changeDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlightScheduleFragment.this.onChangeDateClicked();
                }
            });
        }
        // actionButton and changeDateButton point to the same button. initPresenter runs last, after every
        // field is assigned.
        actionButton = this.changeDateButton;
        initPresenter();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1213 goes to onFilterResult and 4422 to onSortResult; any other code is
        // left to the base class alone.
        if (requestCode != 1213) {
            if (requestCode == 4422) {
                onSortResult(resultCode, data);
            }
            return;
        }
        onFilterResult(resultCode, data);
    }

    // Runs the base implementation on the main thread
    @Override
    public final void showApiErrorDialog(final String message, final int errorCode) {
        // On the main thread the base method runs at once; otherwise it is queued through
        // UiThreadExecutor with an empty task id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, errorCode);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                FlightScheduleFragment.super.showApiErrorDialog(message, errorCode);
            }
        }, 0L);
    }

    /**
     * Collects arguments into a bundle; build returns a FlightScheduleFragment, typed as
     * BaseFlightScheduleFragment, with that bundle attached.
     */
    public static final class FragmentBuilder_ extends FragmentBuilder<FlightScheduleFragment.FragmentBuilder_, BaseFlightScheduleFragment> {

        @Override
        public final BaseFlightScheduleFragment build() {
            FlightScheduleFragment fragment = new FlightScheduleFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Only ever writes true; leaving this call out leaves the returnSchedule key absent, so
         * onCreate keeps the field's default.
         */
        public final FlightScheduleFragment.FragmentBuilder_ returnSchedule() {
            args.putBoolean("returnSchedule", true);
            return this;
        }

        public final FlightScheduleFragment.FragmentBuilder_ oneWay(boolean oneWay) {
            args.putBoolean("oneWay", oneWay);
            return this;
        }

        public final FlightScheduleFragment.FragmentBuilder_ inProgress(boolean inProgress) {
            args.putBoolean("inProgress", inProgress);
            return this;
        }
    }
}
