/*
 * Shows a calendar picker that runs from today to calendarAmount units of calendarField later, in
 * single mode for a departure date or range mode for departure and return. setupCalendar expects
 * calendarView, titleText and the date and range fields to be set before it runs. confirm passes
 * the picker's current selection to the listener and closes the dialog. In range mode every cell
 * tap is intercepted and handled by re-initialising the picker.
 */
package kudo.mobile.app.product;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.ui.CalendarTextSizeDecorator;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Dialog for picking a departure date or a departure/return date range.
 */
public class CalendarDialog extends BackKeyDialogFragment {

    CalendarPickerView calendarView;
    boolean singleSelection;
    Date departDate;
    Date returnDate;
    KudoTextView titleText;
    private DateSelectListener listener;
    /**
     * Starts at the creation time; each setupCalendar call adds the range to it again, and it is
     * then read as the last selectable date.
     */
    private final Calendar calendar = Calendar.getInstance();
    private ArrayList<Date> selectedDates = new ArrayList<>();
    int calendarField;
    int calendarAmount;

    protected final void setupCalendar() {
        // Example: calendarField Calendar.MONTH with calendarAmount 3 sets the end three months
        // after now.
        calendar.add(calendarField, calendarAmount);
        if (departDate != null) {
            selectedDates.add(departDate);
        }

        if (returnDate != null) {
            selectedDates.add(returnDate);
        }

        calendarView.clearHighlightedDates();
        calendarView.setDecorators(Collections.singletonList(new CalendarTextSizeDecorator()));

        if (singleSelection) {
            titleText.setText(getString(R.string.date_depature));
            // Month and weekday names are shown in Indonesian.
            calendarView.init(new Date(), calendar.getTime(), new Locale("in", "ID"))
                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(departDate);
        } else {
            titleText.setText(getString(R.string.date_arrival));
            calendarView
                    .init(new Date(), calendar.getTime(), new Locale("in", "ID"))
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(Arrays.asList(departDate, returnDate));
            calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
                @Override
                public boolean onCellClicked(Date date) {
                    // A date before departure only shows the error toast and leaves the selection
                    // unchanged.
                    if (date.before(departDate)) {
                        Toast.makeText(getContext(), getResources().getString(R.string.msg_error_date_return_more_than_date_depart),
                                Toast.LENGTH_SHORT).show();
                    } else if (!date.after(calendar.getTime())) {
                        try {
                            calendarView.init(new Date(), calendar.getTime(), new Locale("in", "ID"))
                                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                                    .withSelectedDates(Arrays.asList(departDate, date));
                        } catch (IllegalArgumentException e) {
                            // Rejected date combinations are logged rather than shown to the user.
                            CrashReporter.logError(e);
                        }
                    }
                    // Returning true consumes the tap, so the picker's own selection logic never
                    // runs.
                    return true;
                }
            });
        }
    }

    public interface DateSelectListener {
        void onDatesSelected(List<Date> dates);
    }

    public final void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public final void confirm() {
        if (this.listener != null) {
            this.listener.onDatesSelected(this.calendarView.getSelectedDates());
        }
        dismiss();
    }

    @Override
    public void onResume() {
        // Before super.onResume the dialog is stretched to full width and set to resize when the
        // keyboard opens.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
    }
}
