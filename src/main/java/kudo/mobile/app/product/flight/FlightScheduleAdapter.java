/*
 * Shows flight schedules in a RecyclerView, keeping every schedule in schedules and a filtered,
 * sorted subset in sortedSchedules, which drives item count and binding. initList must run before
 * anything else: it adopts the caller's list, wraps a SortedList around the given callback and
 * fills it through the filter. applyFilter sets a first-leg schedule and rebuilds the visible list
 * from the flights that depart more than six hours after that leg lands. addSchedules extends both
 * lists under the same rule. Each row passes detail toggles and selections to the host together
 * with the selectable flag.
 */
package kudo.mobile.app.product.flight;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.ui.holder.FlightScheduleViewHolder;

public final class FlightScheduleAdapter extends RecyclerView.Adapter {

  private final BaseFlightScheduleFragment2.FlightScheduleHost clickHandler;

  /**
   * Built in the constructor; its filterFor reads schedules and its setItems writes
   * sortedSchedules, so it works only after initList has set both.
   */
  private final ScheduleFilter2 filter;

  /**
   * Unfiltered list; it is the same object passed to initList, so addSchedules and clearSchedules
   * change the caller's list as well.
   */
  private List<FlightSchedule> schedules;
  private SortedList<FlightSchedule> sortedSchedules;

  private final boolean selectable;
  /**
   * First-leg schedule the visible list is filtered against; null shows every schedule.
   */
  private FlightSchedule filterSchedule;

  public FlightScheduleAdapter(boolean isSelectable, BaseFlightScheduleFragment2.FlightScheduleHost clickHandler) {
    this.clickHandler = clickHandler;
    selectable = isSelectable;

    filter = new ScheduleFilter2() {
      @Override public List<FlightSchedule> filterFor(FlightSchedule schedule) {
        List<FlightSchedule> result = new ArrayList<FlightSchedule>();
        if (schedule != null) {
          for (int i = 0; i < schedules.size(); i++) {
            FlightSchedule flightSchedule = schedules.get(i);
            if (isConnectable(schedule, flightSchedule)) {
              result.add(flightSchedule);
            }
          }
        } else {
          result.addAll(schedules);
        }
        return result;
      }

      @Override public void setItems(List<FlightSchedule> result) {
        // Clearing before adding makes each filter pass a full replacement rather than a merge.
        sortedSchedules.clear();
        sortedSchedules.addAll(result);
      }
    };
  }

  @Override public int getItemCount() {
    return sortedSchedules.size();
  }

  /**
   * Every item joins the full list, but only connectable ones reach the visible list; batching
   * lets the SortedList callback report the changes as a group.
   */
  public void addSchedules(Collection<FlightSchedule> items) {
    schedules.addAll(items);
    sortedSchedules.beginBatchedUpdates();
    for (FlightSchedule item : items) {
      if (filterSchedule == null || isConnectable(filterSchedule, item)) {
        sortedSchedules.addAll(item);
      }
    }
    sortedSchedules.endBatchedUpdates();
  }

  public void clearSchedules() {
    schedules.clear();
    sortedSchedules.clear();
  }

  /**
   * Returns the live backing list, not a copy.
   */
  public List<FlightSchedule> getSchedules() {
    return schedules;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FlightScheduleViewHolder viewHolder = (FlightScheduleViewHolder) holder;
    viewHolder.bind(sortedSchedules.get(position));
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_schedule_flight_2, parent, false);
    // Every row is a ScheduleViewHolder, which is what lets onBindViewHolder cast to
    // FlightScheduleViewHolder.
    return new ScheduleViewHolder(view);
  }

  public void initList(List<FlightSchedule> scheduleList, SortedList.Callback<FlightSchedule> callback) {
    schedules = scheduleList;
    sortedSchedules = new SortedList<>(FlightSchedule.class, callback);
    filter.setItems(filter.filterFor(filterSchedule));
  }

  public void applyFilter(FlightSchedule filterCriteria) {
    filterSchedule = filterCriteria;
    filter.setItems(filter.filterFor(filterSchedule));
  }

  // A connection has to depart more than six hours after the first flight arrives
  private static boolean isConnectable(FlightSchedule origin, FlightSchedule connection) {
    // Example: an arrival at 09:00 gives a limit of 15:00; a connection leaving at 15:00 is
    // rejected because before is strict, while one leaving at 15:30 is kept.
    Calendar upperLimit = Calendar.getInstance();
    upperLimit.setTime(origin.getArrivalTime());
    upperLimit.add(Calendar.HOUR_OF_DAY, 6);

    Calendar target = Calendar.getInstance();
    target.setTime(connection.getDepartureTime());

    return upperLimit.before(target);
  }

  interface ScheduleFilter2 {
    List<FlightSchedule> filterFor(FlightSchedule schedule);

    void setItems(List<FlightSchedule> result);
  }

  final class ScheduleViewHolder extends FlightScheduleViewHolder {
    ScheduleViewHolder(View itemView) {
      super(itemView);

      itemView.findViewById(R.id.schedule_ll_show_detail).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          clickHandler.onScheduleDetailToggled(getSchedule(), selectable);
        }
      });

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          onItemClick();
        }
      });
    }

    void onItemClick() {
      clickHandler.onScheduleSelected(getSchedule(), selectable);
    }
  }
}
