/*
 * Dialog fragment that shows a calendar for picking either a single start date or a start-to-end
 * range between minDate and maxDate. The fields and views must be filled before initCalendar is
 * called. initCalendar uses selectingStart to choose single or range mode and sets the matching
 * hint. In range mode, a click interceptor sets up the calendar again so the range always starts
 * at startDate. onResume stretches the dialog to full width.
 */
package kudo.mobile.app.base;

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

import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.ui.CalendarTextSizeDecorator;
import kudo.mobile.app.ui.KudoTextView;

public class DatePickerDialogFragment extends BackKeyDialogFragment {

    //Calendar view
    CalendarPickerView calendarView;

    //Boolean for select date format Range or Single
    boolean selectingStart;

    //Start Date
    Date startDate;

    //End Date
    Date endDate;

    //calender min date
    Date minDate;

    //calender max date
    Date maxDate;

    //call back for setting return date
    DateSelectionListener selectionListener;

    //Label showing start or end date
    KudoTextView hintView;

    // Array holding two selected date
    ArrayList<Date> selectedDates = new ArrayList<>();

    private static final Locale INDONESIAN_LOCALE = new Locale("in", "ID");

    /**
     * Initializes the calendar.
     */
    final protected void initCalendar() {
        // Dates are added without clearing first, so each call appends the current start and end
        // to selectedDates.
        if (startDate != null) selectedDates.add(startDate);
        if (endDate != null) selectedDates.add(endDate);
        calendarView.clearHighlightedDates();

        calendarView.setDecorators(
                Collections.singletonList(new CalendarTextSizeDecorator()));

        if (selectingStart) {

            hintView.setText(getString(R.string.start_date));

            calendarView.init(minDate, maxDate, INDONESIAN_LOCALE)
                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(startDate);

        } else {

            hintView.setText(getString(R.string.end_date));

            // Range mode starts from startDate alone, or from startDate to endDate when an end
            // date is already set.
            calendarView.init(minDate, maxDate, INDONESIAN_LOCALE)
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(endDate != null
                            ? Arrays.asList(startDate, endDate)
                            : Collections.singletonList(startDate));

            // Returning true consumes every click, so the library applies no selection of its own;
            // this interceptor alone decides what is selected.
            calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
                @Override
                public boolean onCellClicked(Date date) {
                    // A click before startDate only shows a toast, and a click after maxDate is
                    // ignored. Any other date, startDate included, becomes the new end of the
                    // range.
                    if (date.before(startDate)) {
                        Toast.makeText(getContext(),
                                getString(R.string.history_filter_min_date_error),
                                Toast.LENGTH_SHORT).show();
                    } else if (!date.after(maxDate)) {
                        try {
                            // Setting the calendar up again shows startDate through the clicked
                            // date as the range; an IllegalArgumentException the library raises
                            // for a date it rejects is swallowed.
                            calendarView.init(minDate, maxDate, INDONESIAN_LOCALE)
                                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                                    .withSelectedDates(Arrays.asList(startDate, date));
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                    return true;
                }
            });
        }
    }

    public final void setSelectionListener(DateSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public void onResume() {
        // The size is set before super.onResume; if getWindow returns null, the default size is
        // kept.
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
    }

    public interface DateSelectionListener {
        /**
         * Called with the selected dates
         *
         * @param date selected dates
         */
        void onListSelectedDate(List<Date> date);
    }
}
