/*
 * Shows a date picker dialog in single-date or date-range mode and reports the picked dates to an
 * OnDatesSelectedListener. setupCalendar uses calendarView, headerText and the date fields, so
 * they must be set first. It picks the mode from startOnly and bounds the calendar by minDate and
 * maxDate in the Indonesian locale. In range mode it intercepts taps so that the start date stays
 * fixed and only the end moves.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.CalendarTextSizeDecorator;
import kudo.mobile.app.ui.KudoTextView;

public class CalendarDialog extends BackKeyDialogFragment {

  public interface OnDatesSelectedListener {
    void onListSelectedDate(List<Date> listDate);
  }

  CalendarPickerView calendarView;
  KudoTextView headerText;

  boolean startOnly;
  Date startDate;
  Date endDate;
  Date minDate;
  Date maxDate;

  ArrayList<Date> selectedDates = new ArrayList<>();

  private static final Locale indonesianLocale = new Locale("in", "ID");

  OnDatesSelectedListener listener;

  protected final void setupCalendar() {
    if (startDate != null) {
      selectedDates.add(startDate);
    }

    if (endDate != null) {
      selectedDates.add(endDate);
    }

    calendarView.clearHighlightedDates();
    calendarView.setDecorators(Collections.singletonList(new CalendarTextSizeDecorator()));

    if (startOnly) {
      headerText.setText(getString(R.string.calendar_title_single));
      calendarView.init(minDate, maxDate, indonesianLocale).inMode(CalendarPickerView.SelectionMode.SINGLE)
          .withSelectedDate(startDate);
    } else {
      headerText.setText(getString(R.string.calendar_title_range));
      calendarView.init(minDate, maxDate, indonesianLocale).inMode(CalendarPickerView.SelectionMode.RANGE)
          .withSelectedDates(Arrays.asList(startDate, endDate));

      // Every tap is handled here and true is returned, so the picker's own selection logic does
      // not run. Example with start 5 March and maxDate 31 March: tapping 1 March shows the error
      // toast, tapping 10 March re-inits the range as 5–10 March, and a date after 31 March does
      // nothing.
      calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
        @Override
        public boolean onCellClicked(Date date) {
          if (date.before(startDate)) {
            Toast.makeText(getContext(), getString(R.string.error_date_before_start), Toast.LENGTH_SHORT).show();
          } else if (!date.after(maxDate)) {
            // Re-initializing is how the new end is applied. An IllegalArgumentException from init
            // is swallowed, so the previous selection stays.
            try {
              calendarView.init(minDate, maxDate, indonesianLocale).inMode(CalendarPickerView.SelectionMode.RANGE)
                  .withSelectedDates(Arrays.asList(startDate, date));
            } catch (IllegalArgumentException ex) {
              // ignore
            }
          }
          return true;
        }
      });
    }
  }

  @Override
  public void onResume() {
    // Stretch the dialog to full screen width with content height, and resize it for the soft
    // keyboard, before the base class resumes.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    super.onResume();
  }
}
