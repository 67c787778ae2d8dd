/*
 * Updates a date picker view: it mirrors the chosen day and month, picks a departure or arrival
 * title, and checks a start and end date pair. Titles are string resources fetched through the
 * application instance, with a "choose" variant for each side.
 */
package kudo.mobile.app.product.flight;

import java.util.Calendar;
import java.util.Date;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;

public final class DatePickerPresenter extends ValueHolder<DatePickerContract.DatePickerView> {

  DatePickerPresenter(DatePickerContract.DatePickerView datePickerView) {
    setValue(datePickerView);
  }

  public void updateDateSelection(boolean withSelectedDate, int day, int month) {
    value.showDateValue(day, month);
    value.setClearVisible(withSelectedDate);
    value.setDateEnabled(withSelectedDate);
  }

  public void showDateLabel(boolean withDeparture, boolean withChoose) {
    if (withDeparture) {
      value.showDateTitle(withChoose ? KudoMobileApplication_.getInstance()
          .getString(R.string.choose_date_depature)
          : KudoMobileApplication_.getInstance().getString(R.string.date_depature));
    } else {
      value.showDateTitle(withChoose ? KudoMobileApplication_.getInstance()
          .getString(R.string.choose_date_arrival)
          : KudoMobileApplication_.getInstance().getString(R.string.date_arrival));
    }
  }

  /**
   * When start is before end the picker closes. Otherwise, if start is not after today, the range
   * is shown with the arguments swapped (end first). If start is after today, nothing is called.
   */
  public void validateDates(Date start, Date end, Calendar today) {
    if (start.before(end)) {
      value.closeDatePicker();
    } else {
      if (!start.after(today.getTime())) {
        value.showDateRange(end, start, today);
      }
    }
  }
}
