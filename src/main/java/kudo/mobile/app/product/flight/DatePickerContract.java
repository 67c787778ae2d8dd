/*
 * Holds the view interface that date picker logic drives: enabling and clearing a selection,
 * showing day and month, a title, a selectable range, and closing.
 */
package kudo.mobile.app.product.flight;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerContract {

  interface DatePickerView {

    void setDateEnabled(boolean visible);

    void setClearVisible(boolean visible);

    void showDateValue(int date, int month);

    void showDateTitle(String title);

    void showDateRange(Date from, Date to, Calendar current);

    void closeDatePicker();
  }
}
