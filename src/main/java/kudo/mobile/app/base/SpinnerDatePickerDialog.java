/*
 * A dialog for picking a date with spinners, which reports its outcome to DatePickerListener.
 * onCreateDialog inflates the layout, seeds the picked fields from selectedDate, limits the picker
 * to the range between minDate and maxDate, and wires the cancel and choose buttons. onDateChanged
 * keeps the picked fields in step with the spinners, and onDismiss reports a cancel when no button
 * has reported. newInstance returns the SavedSpinnerDatePickerDialog subclass, which saves these
 * fields across recreation.
 */
package kudo.mobile.app.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.ui.CustomDatePicker;
import kudo.mobile.app.ui.KudoButton;

public class SpinnerDatePickerDialog extends BackKeyDialogFragment implements DatePicker.OnDateChangedListener {

    /**
     * Required: onCreateDialog reads its year, month and day without a null check.
     */
    Calendar selectedDate;
    /**
     * Optional bounds. onCreateDialog changes their time fields in place, so the caller's Calendar
     * objects are modified.
     */
    Calendar minDate;
    Calendar maxDate;
    String title;
    String subtitle;
    DatePickerListener listener;

    CustomDatePicker datePicker;

    /**
     * Update this value whenever datePicker onDateChanged
     */
    int pickedYear;
    /**
     * Zero-based, as with Calendar.MONTH and DatePicker, so the third month is 2.
     */
    int pickedMonth;
    /**
     * The day of the month.
     */
    int pickedDate;

    /**
     * Set once a button has reported its result, so dismissal does not report cancel again.
     */
    private boolean resultReported;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reset for each created dialog, so a fragment that is shown again can report again.
        resultReported = false;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_spinner_datepicker, null);

        datePicker = (CustomDatePicker) view.findViewById(R.id.spinner_datepicker_dp_datepicker);
        KudoButton cancelButton = (KudoButton) view.findViewById(R.id.spinner_datepicker_btn_cancel);
        KudoButton chooseButton = (KudoButton) view.findViewById(R.id.spinner_datepicker_btn_choose);
        TextView titleTextView = (TextView) view.findViewById(R.id.spinner_datepicker_tv_title);

        titleTextView.setText(title);

        // SetupSubtitle if subtitle is exist
        if (!TextUtils.isEmpty(subtitle)) {
            TextView subtitleTextView = (TextView) view.findViewById(R.id.spinner_datepicker_tv_subtitle);
            subtitleTextView.setText(subtitle);
            subtitleTextView.setVisibility(View.VISIBLE);
        }

        // Set Cancel & Choose Button click listener
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss, so onDismiss sees that the button has already reported and
                // does not send a second cancel.
                resultReported = true;
                dismiss();

                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultReported = true;
                dismiss();

                if (listener != null) {
                    // Sends the values currently shown; for example, day 5 of the third month
                    // arrives as month 2, date 5.
                    listener.onDateChosen(pickedYear, pickedMonth, pickedDate);
                }
            }
        });

        // Seeding before init means choosing without touching the spinners returns selectedDate's
        // own day.
        pickedYear = selectedDate.get(Calendar.YEAR);
        pickedMonth = selectedDate.get(Calendar.MONTH);
        pickedDate = selectedDate.get(Calendar.DATE);

        // Keeps the spinners' inner fields from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // Registers this dialog as the listener, so every spinner change updates the picked
        // fields.
        datePicker.init(pickedYear, pickedMonth, pickedDate, this);

        try {
            if (maxDate != null) {
                // Stretches maxDate to the last millisecond of its day so that whole day stays
                // selectable; for example, 10:30 becomes 23:59:59.999.
                maxDate.set(Calendar.HOUR_OF_DAY, maxDate.getMaximum(Calendar.HOUR_OF_DAY));
                maxDate.set(Calendar.MINUTE, maxDate.getMaximum(Calendar.MINUTE));
                maxDate.set(Calendar.SECOND, maxDate.getMaximum(Calendar.SECOND));
                maxDate.set(Calendar.MILLISECOND, maxDate.getMaximum(Calendar.MILLISECOND));

                datePicker.setMaxDate(maxDate.getTimeInMillis());
                SpinnerDatePickerDialog.class.getSimpleName();
                new StringBuilder("Max date : ").append(maxDate.getTime());
            }
            if (minDate != null) {
                // Moves minDate to the first millisecond of its day, 00:00:00.000, so that day is
                // fully included.
                minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
                minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
                minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
                minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));

                datePicker.setMinDate(minDate.getTimeInMillis());
                SpinnerDatePickerDialog.class.getSimpleName();
                new StringBuilder("Min date : ").append(minDate.getTime());
            }
        } catch (IllegalArgumentException e) {
            // Do nothing
        }

        // If an IllegalArgumentException was thrown above, it was swallowed, leaving any bound set
        // before it in place, and the dialog is still built.
        dialogBuilder.setView(view);
        return dialogBuilder.create();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Keeps the picked fields in step with the spinners, so the choose button reports what is
        // shown.
        pickedYear = year;
        pickedDate = dayOfMonth;
        pickedMonth = monthOfYear;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Covers dismissals without a button, such as back or an outside touch, by reporting
        // cancel once.
        if (listener != null && !resultReported) {
            listener.onCancel();
        }
    }

    /**
     * Factory method to create new SpinnerDatePickerDialog fragment
     *
     * @return new SpinnerDatePickerDialog.
     */
    public static SavedSpinnerDatePickerDialog newInstance(
            String title,
            Calendar selectedDate,
            Calendar maxDate,
            Calendar minDate,
            DatePickerListener listener) {

        // Returns the subclass so the state is saved across recreation. subtitle is null, so no
        // subtitle line is shown.
        SavedSpinnerDatePickerDialog dialog = new SavedSpinnerDatePickerDialog();
        dialog.title = title;
        dialog.selectedDate = selectedDate;
        dialog.maxDate = maxDate;
        dialog.minDate = minDate;
        dialog.listener = listener;
        dialog.subtitle = null;
        return dialog;
    }

    /**
     * Interface listener for dialog, use this to handle response from dialog
     */
    public interface DatePickerListener {
        void onCancel();

        /**
         * The month is zero-based and date is the day of the month.
         */
        void onDateChosen(int year, int month, int date);
    }
}
