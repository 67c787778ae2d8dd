/*
 * Keeps the date range of a filterable list and turns picker events into view updates.
 * setDefaultDateBounds sets the pickable window from 89 days back to one day ahead. Picking a
 * start date proposes a seven-day range and may narrow maxDate. Picking an end date completes the
 * range, retitles the screen and sets filterChanged. setFilterType comes from subclasses and is
 * called with page on end picks, load-more and refresh.
 */
package kudo.mobile.app.transactions;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.util.DateUtil;

public abstract class DateFilterPresenter<T extends DateFilterContract.DateFilterView>
    extends ValueHolder<T> implements DateFilterContract.DateFilterActions {

  /**
   * Package-private picker bounds, null until resetDates or onApplyFilter runs; onDatesPicked with
   * isStart reads maxDate, so one of those must come first.
   */
  Date minDate;
  Date maxDate;
  protected Date startDate;
  protected Date endDate;
  protected int filterType;
  protected int page = 1;

  protected boolean filterChanged;

  protected DateFilterPresenter(T ValueHolder) {
    setValue(ValueHolder);
  }

  @Override public void resetDates() {
    // The default range covers seven calendar days, from six days back up to now.
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DAY_OF_MONTH, -6);
    this.startDate = cal.getTime();
    this.endDate = Calendar.getInstance().getTime();

    setDefaultDateBounds();

    value.showDefaultDates();
  }

  @Override public final void onDatesPicked(List<Date> dates, boolean isStart) {
    if (dates != null && !dates.isEmpty()) {
      if (isStart) {
        this.startDate = dates.get(0);

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.DAY_OF_MONTH, 6);
        endDate = cal.getTime();

        // Limit max date to 30 days after the start date
        int diff =
            (int) TimeUnit.DAYS.convert(maxDate.getTime() - startDate.getTime(),
                TimeUnit.MILLISECONDS);
        // The day count truncates, so a gap of 30 days and some hours counts as 30 and leaves
        // maxDate as it is.
        if (diff > 30) {
          cal = Calendar.getInstance();
          cal.setTime(startDate);
          cal.add(Calendar.DAY_OF_MONTH, 30);
          maxDate = cal.getTime();
        }

        // Caps the end at one day before maxDate: if the start is yesterday, maxDate is tomorrow,
        // so the proposed end of start plus 6 days is pulled back to today.
        cal = Calendar.getInstance();
        cal.setTime(maxDate);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        if (cal.getTime().before(endDate)) {
          endDate = cal.getTime();
        }
        value.updateDateRange(false, minDate, maxDate, startDate, endDate);
      } else {
        // The end is the last element of the list; startDate keeps whatever the earlier start pick
        // or resetDates left.
        endDate = dates.get(dates.size() - 1);

        value.clearDateSelection();

        // the pattern depends on whether both dates fall in the same year
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        String pattern;
        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
          pattern = DateUtil.fundHistoryDateRangePattern;
        } else {
          pattern = DateUtil.mediumDatePattern;
        }
        value.showTitle(
            (DateUtil.formatDate(startDate, pattern) + " - " + DateUtil.formatDate(endDate, pattern))
                .toUpperCase());

        filterChanged = true;

        this.setFilterType(page);
      }
    }
  }

  @Override public final void onApplyFilter() {
    setDefaultDateBounds();

    value.updateDateRange(true, minDate, maxDate, startDate, endDate);
  }

  @Override public final void onClearFilter() {
    value.showFilterCount(filterType);
  }

  @Override public final void onFilterSelected(int type) {
    setFilterType(type);
  }

  @Override public void onResetClicked() {
    value.showRefreshing();

    filterChanged = true;

    resetDates();
  }

  @Override public final void onLoadMore() {
    value.showPreviousRange();
    this.setFilterType(page);
  }

  @Override public final void onRefresh() {
    value.showNextRange();
    this.setFilterType(page);
  }

  private void setDefaultDateBounds() {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DAY_OF_MONTH, 1);
    this.maxDate = cal.getTime();

    cal = Calendar.getInstance();
    cal.add(Calendar.DAY_OF_MONTH, -89);
    this.minDate = cal.getTime();
  }
}
