/*
 * Date helpers plus app-wide strings built once when the class loads. The static block reads the
 * app name and the localized month and weekday names from the resources of GrovoSdk's context, so
 * that context must be available before the class is first used.
 */
package kudo.mobile.sdk.grovo.util;

import android.content.res.Resources;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.GrovoSdk;

public final class DateUtils {
  public static final String appName;
  public static final DateFormatSymbols dateSymbols;

  static {
    Resources resources = GrovoSdk.getContext().getResources();
    appName = resources.getString(AppResources.AppStrings.appName);

    dateSymbols = new DateFormatSymbols();
    dateSymbols.setMonths(resources.getStringArray(AppResources.ArrayResources.months));
    dateSymbols.setShortMonths(resources.getStringArray(AppResources.ArrayResources.shortMonths));
    dateSymbols.setWeekdays(resources.getStringArray(AppResources.ArrayResources.weekdays));
  }

  /**
   * Parses with the given pattern in the default locale; returns null instead of throwing when the
   * text does not match.
   */
  public static Date parseDate(String date, String serverPattern) {
    SimpleDateFormat dt = new SimpleDateFormat(serverPattern, Locale.getDefault());
    try {
      return dt.parse(date);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Converts yyyy-MM-dd text to dd MMM yyyy using the default locale's month abbreviations, not
   * dateSymbols. Unparseable input prints a stack trace and returns an empty string.
   */
  public static String reformatDate(String strDate) {
    String out = "";
    Date date;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      date = dateFormat.parse(strDate);
      dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
      out = dateFormat.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return out;
  }
}
