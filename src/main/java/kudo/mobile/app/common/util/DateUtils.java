/*
 * Formats dates with the month and weekday names cached by DateSymbols, the default locale and the
 * default time zone, and compares two dates by calendar day.
 */
package kudo.mobile.app.common.util;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kudo.mobile.app.common.CommonResources;

public final class DateUtils {

  public static String formatDateWithPattern(Context context, Date date, String format) {
    TimeZone timeZone = TimeZone.getDefault();
    DateFormatSymbols symbols = DateSymbols.getSymbols(context);
    // A new formatter per call means no formatter state is shared between callers; only the
    // symbols object is.
    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
    dateFormat.setDateFormatSymbols(symbols);
    dateFormat.setTimeZone(timeZone);
    return dateFormat.format(date);
  }

  public static String formatDate(Context context, Date date) {
    // The pattern comes from a string resource.
    return formatDateWithPattern(context, date, context.getString(CommonResources.ErrorStrings.DATE_FORMAT));
  }

  /**
   * Checks if two dates are on the same day.
   *
   * @param dateOne first date
   * @param dateTwo second date
   * @return whether the dates are on the same day
   */
  public static boolean isSameDay(Date dateOne, Date dateTwo) {
    Calendar calDateOne = Calendar.getInstance();
    Calendar calDateTwo = Calendar.getInstance();
    calDateOne.setTime(dateOne);
    calDateTwo.setTime(dateTwo);
    // Year and day of year are compared in the default time zone; 31 December and 1 January of the
    // next year differ in both, so the result is false.
    return calDateOne.get(Calendar.YEAR) == calDateTwo.get(Calendar.YEAR)
        && calDateOne.get(Calendar.DAY_OF_YEAR) == calDateTwo.get(Calendar.DAY_OF_YEAR);
  }
}
