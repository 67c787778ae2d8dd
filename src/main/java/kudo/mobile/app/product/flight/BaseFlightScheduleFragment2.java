/*
 * Shows one leg of flight search results in a RecyclerView and switches between loading, empty and
 * list states, while FlightSchedulePresenter2 holds the full list of schedules received. The
 * presenter calls back into this view through FlightScheduleContract methods, so most methods here
 * are steps of presenter flows. Batches arrive through loadSchedules. The filter and sort screens
 * are started for results that come back through onFilterResult and onSortResult, and the filtered
 * or re-sorted list is pushed into the adapter through showDepartures. The attaching context must
 * implement FlightScheduleHost, and the list order follows the sortBy field read by
 * ScheduleSortCallback.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.product.flight.flightfilter.FlightFilterActivity_;
import kudo.mobile.app.util.DateUtil;

import org.parceler.Parcels;

public class BaseFlightScheduleFragment2 extends BaseKudoFragment implements FlightScheduleContract.FlightScheduleView {

    /**
     * True when this fragment shows the return leg; it is passed to the adapter, to
     * host.setInProgress and to the change-date action.
     */
    boolean returnSchedule;

    boolean oneWay;

    /**
     * Whether schedules are still being fetched; written by setRefreshing and read by onResume to
     * pick which of the loading, empty and list views is shown.
     */
    boolean inProgress;

    RecyclerView scheduleList;

    View loadingView;

    View emptyView;

    Button changeDateButton;

    TextView errorText;

    Button actionButton;

    private KudoMobileApplication app2;

    protected FlightScheduleAdapter adapter;

    private FlightScheduleHost host;

    private FlightSchedulePresenter2 presenter;

    /**
     * Set once the user touches the list, so later batches stop jumping back to the top;
     * hideLoading resets it.
     */
    private boolean scrolled;

    /**
     * Order read by ScheduleSortCallback.compare; it starts at cheapest fare and is replaced by
     * the sort screen result.
     */
    private TicketSortBy sortBy = TicketSortBy.SORT_MIN_PRICE;

    private Date date;

    /**
     * A null filter selects the plain no-result message in hideEmpty; a set one selects the
     * reset-filter message and action.
     */
    private TicketFilter filter;

    /**
     * Checked airline names from the filter screen, passed back to it when it opens again.
     */
    private ArrayList<String> airlines;

    /**
     * Flight handlers of every segment of every schedule shown since the last clear, offered to
     * the filter screen as airline choices; the set drops duplicates.
     */
    private Set<FlightHandler> selectedHandlers = new HashSet<>();

    private ScheduleSortCallback sortCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives loading and progress calls, so attaching to any other context fails
        // here rather than later.
        if (context instanceof FlightScheduleHost) {
            host = (FlightScheduleHost) context;
        } else {
            throw new IllegalStateException("Context attached to " + BaseFlightScheduleFragment2.class.getSimpleName() + " must implement " + FlightScheduleHost.class.getSimpleName());
        }
    }

    /**
     * Runs after the views are bound. initialize makes the presenter call showError, which builds
     * the adapter and sort callback, and then showEmpty, which attaches that adapter to the list;
     * in the reverse order a null adapter would be attached.
     */
    final void initPresenter() {
        presenter = new FlightSchedulePresenter2(this);
        presenter.initialize();
        app2 = KudoMobileApplication_.cancelNotifications();
    }

    @Override
    public final void showError() {
        adapter = new FlightScheduleAdapter(returnSchedule, host);
        sortCallback = new ScheduleSortCallback(adapter);
        adapter.initList(new ArrayList<FlightSchedule>(), sortCallback);
    }

    @Override
    public final void showEmpty() {
        scheduleList.setAdapter(adapter);
        scheduleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The touch listener only records that the user touched the list and returns false, so
        // scrolling still works.
        scheduleList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrolled = true;
                return false;
            }
        });
        changeDateButton.setText(R.string.change_date);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is recomputed from inProgress and the adapter count on every resume; reload
        // then makes the presenter call hideEmpty to set up the empty-state text and button.
        loadingView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(!inProgress && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        scheduleList.setVisibility(!inProgress && adapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        presenter.reload();
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // The presenter answers through setFilterEnabled, appendSchedules and
        // showFilteredSchedules. Together they show the loading view while refreshing, the empty
        // view when idle with no schedules held, and the list when idle with some.
        inProgress = refreshing;
        presenter.updateLoadingState(inProgress);
    }

    @Override
    public final void setFilterEnabled(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void hideEmpty() {
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_msg_error);
        // The host is told the leg flag each time the empty state is prepared.
        host.setInProgress(returnSchedule);
        // date comes from setDate and is formatted with the flight date pattern into the message.
        String dateString = DateUtil.formatDate(date, DateUtil.flightDatePattern);
        String msg;
        int textStringId;
        View.OnClickListener listener;
        if (filter == null) {
            msg = getString(R.string.no_flight_result_message, dateString);
            textStringId = R.string.change_search_date;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setInProgressState(returnSchedule);
                }
            };
        } else {
            msg = getString(R.string.no_flight_filtered_message, dateString);
            textStringId = R.string.reset_search_filter;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the filter refills the adapter with every held schedule, so the
                    // empty and list views are toggled by the new count.
                    presenter.clearFilter();
                    if (adapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        scheduleList.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        scheduleList.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
        emptyText.setText(msg);
        actionButton.setText(textStringId);
        actionButton.setOnClickListener(listener);
    }

    /**
     * Appends a batch to the presenter's full list; the presenter stops refreshing once it holds
     * any schedule and passes only this batch to showSchedules.
     */
    public final void loadSchedules(List<FlightSchedule> schedules) {
        presenter.addSchedules(schedules);
    }

    public final void clearSchedules() {
        presenter.clearSchedules();
    }

    @Override
    public final void appendSchedules(boolean inProgress, List<FlightSchedule> mergedList) {
        emptyView.setVisibility(!inProgress && mergedList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showFilteredSchedules(boolean scheduleInProgress, List<FlightSchedule> mergedList) {
        scheduleList.setVisibility(!scheduleInProgress && !mergedList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showSchedules(List<FlightSchedule> schedules) {
        // Only the new batch is added to the adapter, and the handlers of all its segments join
        // the filter's airline choices.
        adapter.addSchedules(schedules);
        for (FlightSchedule schedule : schedules) {
            for (ItenerarySegment segment : schedule.getSegmentList()) {
                selectedHandlers.add(segment.getFlightHandler());
            }
        }

        if (!scrolled) {
            scrollToTop();
        }
    }

    @Override
    public final void hideLoading() {
        // Called after the presenter empties its list, so the adapter, the handler set and the
        // scroll flag are all reset for a new search.
        adapter.clearSchedules();
        selectedHandlers.clear();
        scrolled = false;
    }

    @Override
    public final void hideRetry() {
        // Forgets the filter and airlines, so hideEmpty goes back to the plain no-result message
        // and the filter screen is next opened with null for both.
        filter = null;
        airlines = null;
    }

    protected final void onFilterClicked() {
        app2.getAnalyticsTracker().trackStateEvent("FLIGHT_OPEN_FILTER_MENU", "FLIGHT_SCHEDULE");
        // The presenter copies the handler set into a list and calls showAirlines with it.
        presenter.openFilter(selectedHandlers);
    }

    @Override
    public final void showAirlines(List<FlightHandler> availableHandlersList) {
        // Request code 1213 routes the answer to onFilterResult through onActivityResult in the
        // subclass.
        FlightFilterActivity_.intent(this)
                .airlines(Parcels.wrap(availableHandlersList))
                .checkedAirlines(airlines)
                .wrappedFilter(Parcels.wrap(filter))
                .startForResult(1213);
    }

    protected final void onSortClicked() {
        app2.getAnalyticsTracker().trackStateEvent("FLIGHT_OPEN_SORT_MENU", "FLIGHT_SCHEDULE");
        presenter.requestSort();
    }

    @Override
    public final void onRetry() {
        // Request code 4422 routes the answer to onSortResult; the current order is passed along.
        FlightSortActivity_.builder(this)
                .setSortBy(sortBy)
                .startForResult(4422);
    }

    protected final void onChangeDateClicked() {
        app2.getAnalyticsTracker().trackStateEvent("FLIGHT_OPEN_CHANGE_DATE_MENU", "FLIGHT_SCHEDULE");
        // Passes returnSchedule to the presenter, which forwards it to host.setLoading.
        presenter.setInProgressState(returnSchedule);
    }

    @Override
    public final void setLoading(boolean visible) {
        host.setLoading(visible);
    }

    @Override
    public final void showDepartures(List<FlightSchedule> schedules) {
        // Replaces the adapter content with the given list rather than appending, so filter, sort
        // and clear-filter results all go through here.
        adapter.initList(schedules, sortCallback);
        adapter.notifyDataSetChanged();
        scrollToTop();
    }

    final void onFilterResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // The filter and airlines are kept so hideEmpty and the next filter screen see them.
            // The presenter filters its full list, not what is shown, so an earlier filter does
            // not narrow a later one.
            filter = Parcels.unwrap(intent.getParcelableExtra("filter"));
            airlines = intent.getStringArrayListExtra("airline");
            presenter.applyFilter(filter, airlines);
        }
    }

    final void onSortResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // sortBy is stored before applySort because ScheduleSortCallback.compare reads this
            // field. applySort copies the adapter's schedules, feeds them back through showReturns
            // to showDepartures, then calls showSortBy.
            sortBy = (TicketSortBy) intent.getSerializableExtra("sort");
            presenter.applySort(sortBy, adapter);
        }
    }

    @Override
    public final void showSortBy(TicketSortBy sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public final void showReturns(List<FlightSchedule> sortedList) {
        // Routes a filtered or re-sorted list back through the presenter to showDepartures.
        presenter.showSchedules(sortedList);
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    private void scrollToTop() {
        scheduleList.scrollToPosition(0);
    }

    public interface FlightScheduleHost {

        void onScheduleSelected(FlightSchedule schedule, boolean selected);

        void onScheduleDetailToggled(FlightSchedule schedule, boolean selected);

        void setInProgress(boolean inProgress);

        void setLoading(boolean loading);
    }

    /**
     * Orders adapter items by the fragment's current sortBy, and treats two schedules as the same
     * item with the same content when equals says so.
     */
    private final class ScheduleSortCallback extends SortedListAdapterCallback<FlightSchedule> {

        ScheduleSortCallback(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public final int compare(FlightSchedule option1, FlightSchedule option2) {
            switch (BaseFlightScheduleFragment2.this.sortBy) {
                case SORT_MIN_PRICE:
                    // Each case subtracts the second value from the first and narrows it to int,
                    // so a negative result puts option1 first; for example, fares 500000 and
                    // 750000 give -250000, and the cheaper flight comes first.
                    return (int) (option1.getAdultFinalFare() - option2.getAdultFinalFare());
                case SORT_TIME_ARRIVAL:
                    return (int) (option1.getArrivalTime().getTime() - option2.getArrivalTime().getTime());
                case SORT_SHORTEST_DURATION:
                    return (int) (option1.durationInMillis() - option2.durationInMillis());
                case SORT_TIME_DEPATURE:
                    return (int) (option1.getDepartureTime().getTime() - option2.getDepartureTime().getTime());
                // Any other order compares every pair as equal.
                default:
                    return 0;
            }
        }

        @Override
        public final boolean areContentsTheSame(FlightSchedule oldItem, FlightSchedule newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public final boolean areItemsTheSame(FlightSchedule item1, FlightSchedule item2) {
            return item1.equals(item2);
        }
    }

}
