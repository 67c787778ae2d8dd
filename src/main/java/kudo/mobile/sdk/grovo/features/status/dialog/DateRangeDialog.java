/*
 * Shows a calendar in a full-screen dialog and passes the chosen date to an optional listener.
 * onCreateDialog reads the arguments, builds the view and sets up the picker. Single mode spans
 * one year back to one year ahead with startDate preselected. Range mode starts at startDate and
 * intercepts cell clicks, so onDateClicked rebuilds the range from startDate to the tapped day.
 * The close and confirm buttons tell their listeners and dismiss, and onResume stretches the
 * window over the screen with a transparent background.
 */
package kudo.mobile.sdk.grovo.features.status.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kudo.mobile.app.ui.CalendarTextSizeDecorator;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.base.BaseDialogFragment;

/**
 * Calendar picker in single or range mode that reports one date on confirm. Its fields are set
 * only through newInstance and are restored from the fragment arguments.
 */
public final class DateRangeDialog extends BaseDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_SINGLE_SELECTION = "single_selection";
    private static final String ARG_START_DATE = "start_date";
    private static final String ARG_END_DATE = "end_date";

    CharSequence title;
    boolean singleSelection;
    Date startDate;
    Date endDate;
    /**
     * Listeners are plain fields, not arguments, so a re-created dialog has none until they are
     * set again.
     */
    private OnDateSelectedListener dateSelectedListener;
    private OnDateClosedListener dateClosedListener;

    /**
     * currentDate becomes startDate: the preselected day in single mode, and both the earliest
     * selectable day and the range start in range mode.
     */
    public static DateRangeDialog newInstance(CharSequence title, boolean singleSelection, Date currentDate, Date endDate) {
        DateRangeDialog dialog = new DateRangeDialog();
        dialog.title = title;
        dialog.singleSelection = singleSelection;
        dialog.startDate = currentDate;
        dialog.endDate = endDate;

        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putBoolean(ARG_SINGLE_SELECTION, singleSelection);
        args.putSerializable(ARG_START_DATE, currentDate);
        args.putSerializable(ARG_END_DATE, endDate);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // When arguments exist they override the fields, so the values from newInstance also
        // survive re-creation.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getCharSequence(ARG_TITLE);
            singleSelection = args.getBoolean(ARG_SINGLE_SELECTION);
            startDate = (Date) args.getSerializable(ARG_START_DATE);
            endDate = (Date) args.getSerializable(ARG_END_DATE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), AppResources.AppStyles.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        View view = inflater.inflate(AppResources.AppLayouts.dialog_date_picker, null, false);

        TextView tvTitle = view.findViewById(AppResources.ViewIds.tv_title);
        // A null or empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        ImageView ivClose = view.findViewById(AppResources.ViewIds.iv_close);
        // The close listener, when set, is told before the dialog is dismissed.
        ivClose.setOnClickListener(v -> {
            if (this.dateClosedListener != null) {
                this.dateClosedListener.onDateClosed();
            }
            dismiss();
        });

        CalendarPickerView calendar = view.findViewById(AppResources.ViewIds.calendar_picker);
        calendar.fixDialogDimens();
        // Text sizing is applied first, then colorSundays recolors Sunday cells.
        calendar.setDecorators(Arrays.asList(new CalendarCellDecorator[]{new CalendarTextSizeDecorator(), this::colorSundays}));
        // Both bounds come from the current time: one year back and one year ahead. Range mode
        // uses only the upper one.
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.YEAR, -1);
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.YEAR, 1);

        if (singleSelection) {
            calendar.init(startCal.getTime(), endCal.getTime(), new Locale("in", "ID")).inMode(CalendarPickerView.SelectionMode.SINGLE).
                    withSelectedDate(startDate);
        } else {
            // startDate is also the lower bound here, so no earlier day is shown as selectable.
            calendar.init(startDate, endCal.getTime(), new Locale("in", "ID")).
                    inMode(CalendarPickerView.SelectionMode.RANGE).
                    withSelectedDates(Arrays.asList(new Date[]{startDate, endDate}));
            // The interceptor takes over every cell tap in range mode, so the range always begins
            // at startDate.
            calendar.setCellClickInterceptor(date -> onDateClicked(calendar, endCal, date));
        }

        KudoButton bConfirm = view.findViewById(AppResources.ViewIds.b_confirm);
        bConfirm.setOnClickListener(v -> onConfirmClicked(calendar, v));

        builder.setView(view);
        return builder.create();
    }

    private void colorSundays(CalendarCellView cell, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Uses the default Calendar for the device's time zone and locale.
        boolean isSunday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

        if (isSunday) {
            TextView textSunday = cell.getDayOfMonthTextView();
            textSunday.setTextColor(ContextCompat.getColor(getActivity(), AppResources.AppColors.sunday_text));
        }
    }

    /**
     * A day before startDate shows a short snackbar (-1 is Snackbar.LENGTH_SHORT). A day past the
     * upper bound is ignored. Otherwise the picker is rebuilt with startDate through the tapped
     * day, so a start on the 3rd and a tap on the 10th select the 3rd to the 10th.
     */
    private boolean onDateClicked(CalendarPickerView calendar, Calendar endCal, Date date) {
        if (date.before(startDate)) {
            Snackbar.make(calendar, getString(AppResources.AppStrings.error_date_before_start), -1).show();
        } else {
            if (!date.after(endCal.getTime())) {
                // Rebuilding can throw IllegalArgumentException for a date the picker rejects; it
                // is swallowed here.
                try {
                    calendar.init(startDate, endCal.getTime(), new Locale("in", "ID")).
                            inMode(CalendarPickerView.SelectionMode.RANGE).
                            withSelectedDates(Arrays.asList(new Date[]{startDate, date}));
                } catch (IllegalArgumentException e) {
                    // an invalid range leaves the current selection as it is
                }
            }
        }
        // Always reports the click as handled, so the picker never applies its own selection.
        return true;
    }

    /**
     * Single mode reports the picked day. Range mode reports the last entry of the picker's list.
     * The selected-date listener, when set, is told before the dialog is dismissed.
     */
    private void onConfirmClicked(CalendarPickerView calendar, View v) {
        if (singleSelection) {
            if (this.dateSelectedListener != null) {
                this.dateSelectedListener.onDateSelected(calendar.getSelectedDate());
            }
            dismiss();
        } else {
            List<Date> dates = calendar.getSelectedDates();
            if (this.dateSelectedListener != null) {
                this.dateSelectedListener.onDateSelected(dates.get(dates.size() - 1));
            }
            dismiss();
        }
    }

    public final void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public final void setOnDateClosedListener(OnDateClosedListener dateClosedListener) {
        this.dateClosedListener = dateClosedListener;
    }

    @Override
    public final void onResume() {
        // getDialog is set once onCreateDialog has returned, so it is available by onResume.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The transparent background leaves only the inflated layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onResume();
    }

    public interface OnDateSelectedListener {

        void onDateSelected(Date date);
    }

    public interface OnDateClosedListener {

        void onDateClosed();
    }
}
