/*
 * Edits a date through three spinners for day, month and year. bind builds the month, year and day
 * adapters in that order and wires each spinner's listener. It then reads the field's "dateFormat"
 * constraint and preselects the spinners from a stored value. Each listener rebuilds the date from
 * all three positions as an ISO year-month-day string, reparses it and writes it in dateFormat to
 * the shared map. The month and year listeners first refill the day list through updateDays, so
 * its length fits that month.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.databinding.SpinnerFieldBinding;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.ui.StringSpinnerAdapter;
import kudo.mobile.sdk.dss.util.DateUtils;

public final class DateViewHolder extends FieldViewHolder<SpinnerFieldBinding> {

  private StringSpinnerAdapter dayAdapter;
  private StringSpinnerAdapter monthAdapter;
  private StringSpinnerAdapter yearAdapter;

  private Context context;
  Spinner daySpinner;
  Spinner monthSpinner;
  Spinner yearSpinner;
  FieldActionListener listener;
  /**
   * This starts as the slash pattern and is replaced in bind from the "dateFormat" constraint. The
   * listeners read it when they fire, so they format with the replaced pattern.
   */
  String dateFormat = DateUtils.SLASH_DATE_PATTERN;
  /**
   * This is the year at adapter position 0, so position p stands for startYear + p. Only "date"
   * and "expiry_date" set it; for any other type it keeps its previous value.
   */
  int startYear;

  public DateViewHolder(SpinnerFieldBinding binding, MutableLiveData<Map<String, String>> fieldValues) {
    super(binding, fieldValues);
    context = binding.getRoot().getContext();
    daySpinner = binding.spinnerFirst;
    monthSpinner = binding.spinnerSecond;
    yearSpinner = binding.spinnerThird;
  }

  @Override
  public final void bind(FieldItem field) {
    super.bind(field);
    // "date" lists the last 70 years, "expiry_date" the 70 years from now on
    if ("date".equals(field.getType())) {
      // Subtracting 69 puts the current year at position 69, the last of the 70 entries.
      startYear = Calendar.getInstance().get(Calendar.YEAR) - 69;
    } else if ("expiry_date".equals(field.getType())) {
      startYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    monthAdapter = new StringSpinnerAdapter(context);
    String[] months = context.getResources().getStringArray(DssResources.array.months);
    monthAdapter.setItems(months);
    monthSpinner.setAdapter(monthAdapter);
    monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Month positions are 0-based like Calendar months. They go to updateDays unchanged and
        // get +1 only in the date string.
        updateDays(position, yearSpinner.getSelectedItemPosition() + startYear);
        int dayCount = daySpinner.getAdapter().getCount();
        // This clamps the day after the list shrinks. If day 31 (position 30) was selected and the
        // new month lists 28 days, the selection moves to position 27, which is day 28.
        if (daySpinner.getSelectedItemPosition() >= dayCount) {
          daySpinner.setSelection(dayCount - 1);
        }
        // With startYear S, year position 5, month position 1 and day position 28, the string is
        // "(S+5)-2-29" in ISO order. It is then parsed and rewritten in dateFormat.
        String dateFieldString = DateUtils.formatDate(DateUtils.parseDate(
            (yearSpinner.getSelectedItemPosition() + startYear)
                + (("-") + ((monthSpinner.getSelectedItemPosition() + 1)) + ("-"))
                + ((daySpinner.getSelectedItemPosition() + 1)), DateUtils.ISO_DATE_PATTERN),
            dateFormat);
        updateValue(dateFieldString);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    yearAdapter = new StringSpinnerAdapter(context);
    // Seventy entries mean a "date" field spans from 69 years ago to the current year. An
    // "expiry_date" field spans the current year and the 69 after it.
    String[] years = new String[70];
    for (int i = 0; i < years.length; i++) {
      years[i] = "" + (startYear + i);
    }
    yearAdapter.setItems(years);
    yearSpinner.setAdapter(yearAdapter);
    yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateDays(monthSpinner.getSelectedItemPosition(), position + startYear);
        String dateFieldString = DateUtils.formatDate(
            DateUtils.parseDate(yearSpinner.getSelectedItemPosition() + startYear + ("-")
                + ((monthSpinner.getSelectedItemPosition() + 1))
                + ("-") + ((daySpinner.getSelectedItemPosition() + 1)), DateUtils.ISO_DATE_PATTERN),
            dateFormat);
        updateValue(dateFieldString);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {

      }
    });
    dayAdapter = new StringSpinnerAdapter(context);
    // The day list is filled before the adapter is attached. This way the day spinner starts with
    // the right count for the initially selected month and year.
    updateDays(monthSpinner.getSelectedItemPosition(),
        yearSpinner.getSelectedItemPosition() + startYear);
    daySpinner.setAdapter(dayAdapter);
    daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String dateFieldString = DateUtils.formatDate(
            DateUtils.parseDate((yearSpinner.getSelectedItemPosition() + startYear) + ("-")
                + ((monthSpinner.getSelectedItemPosition() + 1)) + "-"
                + (daySpinner.getSelectedItemPosition() + 1), DateUtils.ISO_DATE_PATTERN),
            dateFormat);
        updateValue(dateFieldString);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {

      }
    });
    binding.setViewModel(listener);
    binding.setFieldItem(field);
    binding.notifyChange();
    // This is read after the listeners are set but before preselection, because getYear, getMonth
    // and getDayOfMonth parse the stored value with this format.
    dateFormat = DateUtils.normalizeDateFormat(findConstraintValue("dateFormat"));
    if (!TextUtils.isEmpty(field.getValue())) {
      // Year and day are found by their text in their adapters. The month is selected directly
      // with the value getMonth returns.
      yearSpinner.setSelection(
          yearAdapter.getPosition("" + DateUtils.getYear(field.getValue(), dateFormat)));
      monthSpinner.setSelection(DateUtils.getMonth(field.getValue(), dateFormat));
      daySpinner.setSelection(
          dayAdapter.getPosition("" + DateUtils.getDayOfMonth(field.getValue(), dateFormat)));
    }
  }

  /**
   * Clears and refills the one day adapter. The day spinner's selected position is not changed
   * here; the month listener clamps it.
   */
  public final void updateDays(int monthPosition, int year) {
    dayAdapter.clear();
    dayAdapter.setItems(daysInMonth(monthPosition, year));
    dayAdapter.notifyDataSetChanged();
  }

  private static String[] daysInMonth(int month, int year) {
    // The day is set to 1 before asking for the maximum, so the current day of the month cannot
    // roll the calendar into the next month. For example, month 1 in a leap year yields the 29
    // strings "1" to "29".
    Calendar cal = new GregorianCalendar();
    cal.set(year, month, 1);
    int length = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    String[] daysInMonth = new String[length];
    for (int i = 0; i < length; i++) {
      daysInMonth[i] = "" + (i + 1);
    }
    return daysInMonth;
  }
}
