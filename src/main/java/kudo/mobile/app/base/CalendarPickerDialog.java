/*
 * A calendar dialog fragment that is configured through Builder. Builder setters store values in
 * the fragment's argument bundle, and onCreate copies each key that is present into the parent's
 * fields. onCreateView then supplies the calendar layout, and onViewCreated fires the notifier, so
 * onViewChanged binds the calendar, the title and the two buttons before calling initCalendar. The
 * pick button passes the calendar's selected dates to selectionListener and dismisses the dialog;
 * the reset button only dismisses it.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete {@link DatePickerDialogFragment} that reads its fragment arguments and binds its views.
 */
public final class CalendarPickerDialog extends DatePickerDialogFragment implements HasViews, OnViewChangedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so internalFindViewById only finds views
     * while they exist.
     */
    private View contentView;
    /**
     * This fragment's own notifier; onViewCreated fires it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration below attaches to it, then
        // restores the previous notifier at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        // Each key is read only if present, so a Builder setter that was never called leaves the
        // parent's field as the parent initialised it.
        if (arguments != null) {
            if (arguments.containsKey("start")) {
                selectingStart = arguments.getBoolean("start");
            }
            if (arguments.containsKey("dateStart")) {
                startDate = (Date) arguments.getSerializable("dateStart");
            }
            if (arguments.containsKey("dateEnd")) {
                endDate = (Date) arguments.getSerializable("dateEnd");
            }
            if (arguments.containsKey("minDate")) {
                minDate = (Date) arguments.getSerializable("minDate");
            }
            if (arguments.containsKey("maxDate")) {
                maxDate = (Date) arguments.getSerializable("maxDate");
            }
        }
        // The argument values are already in the fields when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; onViewChanged null-checks the
        // buttons but not the calendar or the title.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the calendar layout only when the parent supplies no view of its own.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_calendar_picker, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view so later lookups return null instead of views that belong to a destroyed
        // layout.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists, so onViewChanged can find every id.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static CalendarPickerDialog.Builder builder() {
        return new CalendarPickerDialog.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Cast without a null check; the layout must contain both the calendar and the title ids.
        calendarView = (CalendarPickerView) hasViews.internalFindViewById(R.id.dialog_cpv_date_calender);
        hintView = (KudoTextView) hasViews.internalFindViewById(R.id.dialog_tv_title);
        View resetButton = hasViews.internalFindViewById(R.id.btn_reset);
        View pickButton = hasViews.internalFindViewById(R.id.btn_pick);
        if (resetButton != null) {
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CalendarPickerDialog.this.dismiss();
                }
            });
        }
        if (pickButton != null) {
            pickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The selected dates are read at click time. With no selectionListener, the
                    // dialog simply closes.
                    DatePickerDialogFragment dialog = CalendarPickerDialog.this;
                    if (dialog.selectionListener != null) {
                        dialog.selectionListener.onListSelectedDate(dialog.calendarView.getSelectedDates());
                    }
                    dialog.dismiss();
                }
            });
        }
        // Runs last, once calendarView and hintView are assigned.
        initCalendar();
    }

    /**
     * Builds a {@link CalendarPickerDialog} with its fragment arguments.
     */
    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return create();
        }

        /**
         * The shared args bundle becomes the fragment's arguments, so every setter must be called
         * before create.
         */
        public final DatePickerDialogFragment create() {
            CalendarPickerDialog fragment = new CalendarPickerDialog();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The keys written by these setters must match the strings onCreate looks up, or the value
         * is silently ignored.
         */
        public final CalendarPickerDialog.Builder start(boolean start) {
            args.putBoolean("start", start);
            return this;
        }

        public final CalendarPickerDialog.Builder dateStart(Date dateStart) {
            args.putSerializable("dateStart", dateStart);
            return this;
        }

        public final CalendarPickerDialog.Builder dateEnd(Date dateEnd) {
            args.putSerializable("dateEnd", dateEnd);
            return this;
        }

        public final CalendarPickerDialog.Builder minDate(Date minDate) {
            args.putSerializable("minDate", minDate);
            return this;
        }

        public final CalendarPickerDialog.Builder maxDate(Date maxDate) {
            args.putSerializable("maxDate", maxDate);
            return this;
        }
    }
}
