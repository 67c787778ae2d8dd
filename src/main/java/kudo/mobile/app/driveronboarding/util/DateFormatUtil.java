package kudo.mobile.app.driveronboarding.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatUtil {

  public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";
  public static final String DISPLAY_DATE_PATTERN = "d MMM yyyy";

  /**
   * Change date's format into another [givenDate] Date should have format according to [inputPattern] [inputPattern] String that
   * represent input [givenDate] format [outputPattern] String that represent output [givenDate] format
   */
  public static String reformatDate(String givenDate, String inputPattern, String outputPattern) {
    try {
      Date date = new SimpleDateFormat(inputPattern, Locale.getDefault()).parse(givenDate);

      SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
      outputFormat.setTimeZone(TimeZone.getDefault());
      return outputFormat.format(date);
    } catch (ParseException e) {
      return givenDate;
    }
  }
}
