/*
 * Parses, formats and converts date strings with SimpleDateFormat patterns in the device's default
 * locale. parseDate feeds the day, month and year getters, which load the parsed date into a
 * Calendar and read one field.
 */
package kudo.mobile.sdk.dss.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
  public static final String ISO_DATE_PATTERN = "yyyy-MM-dd";
  public static final String SLASH_DATE_PATTERN = "dd/MM/yyyy";
  public static final String DASH_DATE_PATTERN = "dd-MM-yyyy";
  public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";

  public static final String SHORT_MONTH_DATE_PATTERN = "d MMM yyyy";

  /**
   * Returns null instead of throwing when the text does not match the pattern; each call builds
   * its own formatter.
   */
  public static Date parseDate(String dateStr, String dateFormat) {
    SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
    try {
      return formatter.parse(dateStr);
    } catch (ParseException e) {
      return null;
    }
  }

  public static int getDayOfMonth(String dateStr, String dateFormat) {
    Date date = parseDate(dateStr, dateFormat);

    Calendar c = Calendar.getInstance();
    c.setTime(date);
    return c.get(Calendar.DAY_OF_MONTH);
  }

  public static int getMonth(String date, String datePattern) {
    Date parsedDate = parseDate(date, datePattern);

    Calendar cal = Calendar.getInstance();
    cal.setTime(parsedDate);
    // Calendar.MONTH is zero-based, so a January date returns 0.
    return cal.get(Calendar.MONTH);
  }

  public static int getYear(String date, String datePattern) {
    Date parsedDate = parseDate(date, datePattern);

    Calendar cal = Calendar.getInstance();
    cal.setTime(parsedDate);
    return cal.get(Calendar.YEAR);
  }

  public static String formatDate(Date date, String outputPattern) {
    SimpleDateFormat formatter = new SimpleDateFormat(outputPattern, Locale.getDefault());
    return formatter.format(date);
  }

  /**
   * Compares case-insensitively against the slash and dash patterns and returns the matching
   * constant, so "DD-MM-YYYY" gives dd-MM-yyyy. Any other pattern, yyyy-MM-dd included, falls back
   * to dd/MM/yyyy.
   */
  public static String normalizeDateFormat(String datePattern) {
    String standardizedDateFormat = SLASH_DATE_PATTERN;
    if (SLASH_DATE_PATTERN.toUpperCase().equals(datePattern.toUpperCase())) {
      standardizedDateFormat = SLASH_DATE_PATTERN;
    } else if (DASH_DATE_PATTERN.toUpperCase().equals(datePattern.toUpperCase())) {
      standardizedDateFormat = DASH_DATE_PATTERN;
    }
    return standardizedDateFormat;
  }

  /**
   * Parses with the input pattern and prints with the output pattern, so dd/MM/yyyy text comes out
   * in yyyy-MM-dd order when those are the two patterns. Text that does not parse is returned
   * unchanged.
   */
  public static String reformatDate(String date, String inputFormat, String outputFormat) {
    try {
      Date dateInput = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
      SimpleDateFormat outputFormater = new SimpleDateFormat(outputFormat,
          Locale.getDefault());
      outputFormater.setTimeZone(TimeZone.getDefault());
      return outputFormater.format(dateInput);
    } catch (ParseException pe) {
      return date; //return the same as input if parse fails
    }
  }
}
