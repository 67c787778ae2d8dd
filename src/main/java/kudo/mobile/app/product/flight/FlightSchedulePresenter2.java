/*
 * Keeps every flight schedule received for one search leg in a synchronized list and drives the
 * fragment view through FlightScheduleContract calls. Batches are added to the list and passed to
 * the view. Filtering rebuilds a list from all held schedules by departure time of day, direct or
 * transit, and airline. Sorting re-feeds the adapter's current schedules. Filtered, sorted and
 * unfiltered lists all reach the view through showDepartures.
 */
package kudo.mobile.app.product.flight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.TicketDay;
import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;

public final class FlightSchedulePresenter2 extends ValueHolder<FlightScheduleContract.FlightScheduleView> {

    /**
     * Full list of schedules since the last clear; it is null until initialize runs.
     */
    private List<FlightSchedule> schedules;

    FlightSchedulePresenter2(FlightScheduleContract.FlightScheduleView view) {
        setValue(view);
    }

    public final void initialize() {
        // The list is synchronized, and applyFilter also locks on it while iterating.
        schedules = Collections.synchronizedList(new ArrayList<FlightSchedule>());
        value.showError();
        value.showEmpty();

    }

    public final void addSchedules(List<FlightSchedule> flightSchedules) {
        schedules.addAll(flightSchedules);

        // Refreshing is switched off as soon as any schedule is held; an empty first batch leaves
        // the view loading.
        if (!schedules.isEmpty()) {
            value.setRefreshing(false);
        }
        value.showSchedules(flightSchedules);
    }

    public final void clearSchedules() {
        schedules.clear();
        value.hideLoading();
    }

    public final void reload() {
        value.hideEmpty();
    }

    public final void updateLoadingState(boolean loading) {
        value.setFilterEnabled(loading);
        // All three view calls get the same flag and full list, so the loading, empty and list
        // views agree.
        value.appendSchedules(loading, schedules);
        value.showFilteredSchedules(loading, schedules);
    }

    public final void setInProgressState(boolean isReturnSchedule) {
        value.setLoading(isReturnSchedule);
    }

    public final void openFilter(Set<FlightHandler> selectedHandlers) {
        ArrayList<FlightHandler> handlers = new ArrayList<>(selectedHandlers);
        value.showAirlines(handlers);
    }

    public final void requestSort() {
        value.onRetry();
    }

    public final void applyFilter(TicketFilter filter, ArrayList<String> airlines) {
        // Time slots chosen in the filter are gathered into a set of day parts; an empty set later
        // lets every departure time pass.
        Set<TicketDay> days = new HashSet<>();
        for (TicketTime time : filter.getTimes()) {
            days.add(time.getTicketDay());
        }

        List<FlightSchedule> merged = new ArrayList<>();
        // Iterating a synchronized list needs its lock held, so a batch added by addSchedules
        // cannot change the list mid-loop.
        synchronized (schedules) {
            for (FlightSchedule schedule : schedules) {
                if (matchesFilter(schedule, days, filter.getDurations(), airlines)) {
                    merged.add(schedule);
                }
            }
        }

        value.showReturns(merged);
    }

    public final void applySort(TicketSortBy sortBy, FlightScheduleAdapter adapter) {
        List<FlightSchedule> list = adapter.getSchedules();
        List<FlightSchedule> sortedList = new ArrayList<>();
        // Copies the adapter's schedules into a new list; the sortBy argument is only passed to
        // showSortBy, so the order comes from the view's own field.
        for (int i = 0; i < list.size(); i++) {
            sortedList.add(list.get(i));
        }
        value.showReturns(sortedList);
        value.showSortBy(sortBy);
    }

    private static boolean matchesFilter(FlightSchedule schedule, Set<TicketDay> days,
            List<TicketDuration> durations, List<String> airlines) {
        // The departure instant is read as hour and minute in the time zone of the first segment's
        // origin.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(schedule.getDepartureTime());
        calendar.setTimeZone(schedule.getSegmentList().get(0).getOrigin().getTimezone());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TicketDay day;
        // Day parts are 04:00 to 10:59 morning, 11:00 to 14:59 noon, 15:00 to 18:29 afternoon, and
        // everything else night; for example, 18:45 has hour 18 and minute 45, fails the afternoon
        // test and counts as night.
        if (hour >= 4 && hour < 11) {
            day = TicketDay.MORNING;
        } else if (hour >= 11 && hour < 15) {
            day = TicketDay.NOON;
        } else if (hour >= 15 && (hour < 18 || hour == 18 && minute < 30)) {
            day = TicketDay.AFTERNOON;
        } else {
            day = TicketDay.NIGHT;
        }

        // More than one segment means TRANSIT; a single segment means LANGSUNG.
        TicketDuration duration = schedule.getSegmentList().size() > 1
                ? TicketDuration.TRANSIT : TicketDuration.LANGSUNG;

        // An empty airline list accepts any carrier; otherwise one segment with a listed carrier
        // name is enough.
        boolean containAirline = airlines.size() == 0;

        if (!containAirline) {
            for (ItenerarySegment segment : schedule.getSegmentList()) {
                if (airlines.contains(segment.getFlightHandler().getCarrierName())) {
                    containAirline = true;
                    break;
                }
            }
        }

        boolean matchesTime = days.isEmpty() || days.contains(day);
        boolean matchesAirline = containAirline;
        boolean matchesDuration = durations.isEmpty() || durations.contains(duration);

        // All three checks must pass, and empty days or durations place no limit.
        return matchesTime && matchesAirline && matchesDuration;
    }

    public final void clearFilter() {
        // Clears the view's filter first, then shows the whole held list again.
        value.hideRetry();
        showSchedules(schedules);
    }

    public final void showSchedules(List<FlightSchedule> sortedList) {
        value.showDepartures(sortedList);
    }
}
