/*
 * Formats a date chosen in the spinner dialog as a zero-padded day/month/year string for the
 * form's birth date input, and stores the same date as a Calendar on the form. Cancelling only
 * removes focus from the input.
 */
package kudo.mobile.app.product.insurance;

import java.util.Calendar;

import kudo.mobile.app.base.SpinnerDatePickerDialog;

/**
 * Writes the picked date into the birth date field of the form.
 */
final class BirthDatePickerListener implements SpinnerDatePickerDialog.DatePickerListener {

  final FormActivityOld form;

  BirthDatePickerListener(final FormActivityOld form) {
    this.form = form;
  }

  @Override public void onDateChosen(final int year, final int monthOfYear, final int dayOfMonth) {
    // monthOfYear is zero-based
    final String month = (monthOfYear + 1 > 9) ? String.valueOf(monthOfYear + 1)
        : "0" + String.valueOf(monthOfYear + 1);
    // Example: year 1990, monthOfYear 2 and dayOfMonth 7 become "07/03/1990".
    final String day = (dayOfMonth < 10) ? "0" + String.valueOf(dayOfMonth)
        : String.valueOf(dayOfMonth);
    final String date = day + "/" + month + "/" + year;
    form.birthDateInput.setText(date);
    form.birthDateInput.clearFocus();

    // Only year, month and day are set, so the stored Calendar keeps the current time of day.
    final java.util.Calendar cal = java.util.Calendar.getInstance();
    cal.set(Calendar.YEAR, year);
    cal.set(Calendar.MONTH, monthOfYear);
    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    form.birthDate = cal;
  }

  @Override public void onCancel() {
    form.birthDateInput.clearFocus();
  }
}
