/*
 * Calendar dialog for choosing either one date or a start-to-end range between `minDate` and
 * `maxDate`. Builder setters write values into the fragment arguments under fixed keys, and
 * `onCreate` reads them back from those keys. `onViewCreated` then sets up the CalendarPickerView
 * in SINGLE or RANGE mode. In range mode, a cell interceptor takes over every tap: it keeps
 * `dateStart` fixed and rebuilds the calendar with the tapped day as the end. Confirm sends the
 * calendar's current selection to the listener and then dismisses.
 */
package kudo.mobile.app.common.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.binding.CalendarBaseBinding;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.ui.CalendarTextSizeDecorator;
import kudo.mobile.fragment.FragmentFactory;

public final class DateRangePickerDialog extends BackKeyDialogFragment {

    /**
     * Locale for the calendar's month and weekday names.
     */
    private static final Locale LOCALE_INDONESIA = new Locale ("in", "ID");

    /**
     * When true, the dialog is a single-date picker with `dateStart` preselected; when false, it
     * is a range picker.
     */
    boolean startSelection;
    Date dateStart;
    Date dateEnd;
    
    Date minDate;
    Date maxDate;

    CalendarBaseBinding binding;

    ArrayList<Date> selectedDates = new ArrayList<> ();

    DateRangePickerDialog.DateSelectionListener listener;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        // Each key is optional, and a missing one leaves its field null or false. These keys must
        // match the strings the Builder setters write.
        if (getArguments () != null) {
            Bundle args = getArguments ();
            if (args != null) {
                if (args.containsKey ("start")) {
                    startSelection = args.getBoolean ("start");
                }
                if (args.containsKey ("dateStart")) {
                    dateStart = (Date) args.getSerializable ("dateStart");
                }
                if (args.containsKey ("dateEnd")) {
                    dateEnd = (Date) args.getSerializable ("dateEnd");
                }
                if (args.containsKey ("minDate")) {
                    minDate = (Date) args.getSerializable ("minDate");
                }
                if (args.containsKey ("maxDate")) {
                    maxDate = (Date) args.getSerializable ("maxDate");
                }
            }
        }
        super.onCreate (savedInstanceState);
    }

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, CommonResources.LayoutId.calendar_base, container, false);
        return binding.getRoot ();
    }

    @Override
    public final void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        // Only the dates that were supplied are collected, so the list holds zero, one or two
        // entries.
        if (dateStart != null) {
            selectedDates.add (dateStart);
        }
        if (dateEnd != null) {
            selectedDates.add (dateEnd);
        }

        // Existing highlights are cleared before `init`, and the decorator applies the shared
        // calendar text size to each cell.
        binding.calendarView.clearHighlightedDates ();
        binding.calendarView.setDecorators (Collections.singletonList (new CalendarTextSizeDecorator ()));

        if (startSelection) {
            binding.titleText.setText (getString (CommonResources.ErrorStrings.calendar_title_single));
            // CalendarPickerView rejects bounds or preselected dates it can't accept with
            // IllegalArgumentException. That is logged here rather than crashing the dialog.
            try {
                binding.calendarView.init (minDate, maxDate, LOCALE_INDONESIA).inMode (CalendarPickerView.SelectionMode.SINGLE).withSelectedDate (dateStart);
            } catch (IllegalArgumentException e) {
                CrashReporter.logError (e);
            }
        } else {
            binding.titleText.setText (getString (CommonResources.ErrorStrings.calendar_title_range));

            /* Range selection */
            try {
                binding.calendarView.init (minDate, maxDate, LOCALE_INDONESIA).inMode (CalendarPickerView.SelectionMode.RANGE).withSelectedDates (Arrays.asList (dateStart, dateEnd));
            } catch (IllegalArgumentException e) {
                CrashReporter.logError (e);
            }
            // Returning true consumes every tap, so the library's own range logic never runs.
            // Example with start on day 5: a tap on day 2 shows the error toast, a tap on day 10
            // reselects days 5 to 10, and a tap after `maxDate` does nothing.
            binding.calendarView.setCellClickInterceptor (date -> {
                if (date.before (dateStart)) {
                    Toast.makeText (getContext (), getString (CommonResources.ErrorStrings.calendar_error_before_start), Toast.LENGTH_SHORT).show ();
                } else if (!date.after (maxDate)) {
                    try {
                        binding.calendarView.init (minDate, maxDate, LOCALE_INDONESIA).inMode (CalendarPickerView.SelectionMode.RANGE).withSelectedDates (Arrays.asList (dateStart, date));
                    } catch (IllegalArgumentException e) {
                        CrashReporter.logError (e);
                    }
                }

                return true;
            });
        }

        binding.positiveButton.setOnClickListener (this::onConfirmClicked);
        binding.negativeButton.setOnClickListener (this::onCancelClicked);
    }

    @Override
    public final void onResume () {
        // The window exists by `onResume`. It is widened to full width and wraps its height, and
        // it resizes when the keyboard opens.
        Window window = getDialog ().getWindow ();
        if (window != null) {
            window.setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        super.onResume ();
    }

    private void onCancelClicked (View view) {
        dismiss ();
    }

    private void onConfirmClicked (View view) {
        if (listener != null) {
            // Whatever the calendar holds at this moment is reported, including a start without an
            // end if no end was ever picked.
            listener.onListSelectedDate (binding.calendarView.getSelectedDates ());
        }
        dismiss ();
    }

    public final void setListener (DateRangePickerDialog.DateSelectionListener listener) {
        this.listener = listener;
    }

    public static DateRangePickerDialog.Builder newBuilder () {
        return new DateRangePickerDialog.Builder ();
    }

    /**
     * Each setter stores its value in the argument bundle under the key `onCreate` reads, and
     * returns the builder so calls can be chained.
     */
    public static final class Builder extends FragmentFactory<DateRangePickerDialog> {

        public final DateRangePickerDialog.Builder setStart (boolean start) {
            getArgs ().putBoolean ("start", start);
            return this;
        }

        public final DateRangePickerDialog.Builder setDateStart (Date date) {
            getArgs ().putSerializable ("dateStart", date);
            return this;
        }

        public final DateRangePickerDialog.Builder setDateEnd (Date date) {
            getArgs ().putSerializable ("dateEnd", date);
            return this;
        }

        public final DateRangePickerDialog.Builder setMinDate (Date date) {
            getArgs ().putSerializable ("minDate", date);
            return this;
        }

        public final DateRangePickerDialog.Builder setMaxDate (Date date) {
            getArgs ().putSerializable ("maxDate", date);
            return this;
        }
    }

    public interface DateSelectionListener {
        void onListSelectedDate (List<Date> listSelectedDate);
    }
}
