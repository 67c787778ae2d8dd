/*
 * Builds a seven-day strip around a chosen date and checks whether a picked day lies within
 * allowed bounds. loadCalendarDays starts three days before the date and marks each day as
 * selected, before the minimum, after the maximum or selectable. It attaches a price looked up by
 * a server-format date key and passes the list to the view. checkDateAvailable reports a picked
 * day only when it is in range and differs from the last selection. Same-day checks compare year
 * and day-of-year, ignoring time of day.
 */
package kudo.mobile.app.product.flight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.util.DateUtil;

final class DateRangePresenter extends ValueHolder<DateRangeContract.DateRangeView> {

  private List<ChangeDateState> days;

  DateRangePresenter(DateRangeContract.DateRangeView dateRangeView) {
    days = new ArrayList<>();
    setValue(dateRangeView);
  }

  public void checkDateAvailable(Date minDate, Date maxDate, Date lastSelectedDate,
      Calendar selected) {
    Calendar min = Calendar.getInstance();
    min.setTime(minDate);
    Calendar max = Calendar.getInstance();
    max.setTime(maxDate);

    // Bounds are inclusive but compared to the millisecond, so a pick on the minimum's day but
    // earlier in the clock than minDate fails. Out of range, the date is not shown and progress
    // stays visible.
    if (!selected.before(min) && !selected.after(max)) {
      Calendar lastSelected = Calendar.getInstance();
      lastSelected.setTime(lastSelectedDate);
      if (!isSameDay(selected, lastSelected)) {
        value.showSelectedDate(selected.getTime());
      }
      value.hideProgress();
    }
  }

  public void loadCalendarDays(Date dateValue, Date depart, Date arrive,
      Map<String, Double> availability) {
    Calendar start = Calendar.getInstance();
    start.setTime(dateValue);
    Calendar today = Calendar.getInstance();
    // Example: for a date on the 10th, the strip covers the 7th through the 13th, with the chosen
    // date in the middle slot.
    start.add(Calendar.DATE, -3);

    Calendar selected = Calendar.getInstance();
    selected.setTime(dateValue);
    Calendar min = Calendar.getInstance();
    min.setTime(depart);
    Calendar max = Calendar.getInstance();
    max.setTime(arrive);

    days = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(start.getTime());
      calendar.add(Calendar.DATE, i);

      boolean isToday = calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
          && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR);

      // 4: selected day, 1: before the earliest date, 2: after the latest date, 0: selectable
      int status = 0;
      // The selected check runs first, so a selected day outside min or max still gets status 4.
      if (isSameDay(calendar, selected)) {

        status = 4;
      } else if (calendar.before(min)) {
        status = 1;
      } else if (calendar.after(max)) {
        status = 2;
      }

      String dateKey = DateUtil.formatDate(calendar.getTime(), DateUtil.serverDatePattern);
      // -1 marks a day that has no entry in the availability map.
      double price = -1d;
      if (availability.containsKey(dateKey)) {
        price = availability.get(dateKey);
      }

      ChangeDateState changeDateState = new ChangeDateState();
      changeDateState.date = calendar;
      changeDateState.status = status;
      changeDateState.price = price;
      changeDateState.isToday = isToday;

      days.add(changeDateState);
    }
    value.showDays(days);
  }

  private static boolean isSameDay(Calendar src, Calendar dst) {
    return src.get(Calendar.DAY_OF_YEAR) == dst.get(Calendar.DAY_OF_YEAR)
        && src.get(Calendar.YEAR) == dst.get(Calendar.YEAR);
  }
}
