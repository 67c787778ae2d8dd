/*
 * Replaces the labels of a spinner-style DatePicker's month picker with the string array
 * StringProvider.array.months, reaching private framework fields through reflection. It first
 * finds the object that holds the month spinner: the picker itself, or its internal spinner
 * delegate, depending on the platform level. It then rewrites that spinner's range, displayed
 * values and short month names. Any failure is logged, and the picker keeps its platform labels.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.Locale;

import kudo.mobile.app.ui.log.ThrowableLogger;

/**
 * DatePicker whose month spinner shows the month names from the app's resources.
 */
public class CustomDatePicker extends DatePicker {
  public static final String TAG = "CustomDatePicker";

  public CustomDatePicker(Context context, AttributeSet attrs) {
    super(context, attrs);

    try {
      // Changes the default Locale for the whole process, not just this view, to language "in",
      // country "ID", before the month names are applied.
      Locale.setDefault(new Locale("in", "ID"));
      Object datepicker = null;
      Field[] datePickerFields;

      // From Lollipop on, the spinner fields live in the picker's delegate
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
        Class<?> delegateClass =
            Class.forName("android.widget.DatePicker$DatePickerSpinnerDelegate");
        datePickerFields = delegateClass.getDeclaredFields();
        for (Field field : DatePicker.class.getDeclaredFields()) {
          field.setAccessible(true);
          if (TextUtils.equals(field.getName(), "mDelegate")) {
            datepicker = field.get(this);
            break;
          }
        }
      } else {
        datePickerFields = DatePicker.class.getDeclaredFields();
        datepicker = this;
      }

      String[] months = getResources().getStringArray(StringProvider.array.months);

      for (Field datePickerField : datePickerFields) {
        datePickerField.setAccessible(true);
        if (TextUtils.equals(datePickerField.getName(), "mMonthSpinner")) {
          NumberPicker mMonthSpinner = (NumberPicker) datePickerField.get(datepicker);
          mMonthSpinner.setMinValue(0);
          mMonthSpinner.setMaxValue(11);
          // NumberPicker rejects a displayed-values array shorter than the 0..11 range, so the
          // resource must hold at least 12 names; fewer lands in the catch.
          mMonthSpinner.setDisplayedValues(months);
        }
        if (TextUtils.equals(datePickerField.getName(), "mShortMonths")) {
          datePickerField.set(datepicker, months);
        }
      }
    } catch (Exception ex) {
      ThrowableLogger.logException(ex);
    }
  }
}
