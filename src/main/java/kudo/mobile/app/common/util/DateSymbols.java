/*
 * Builds one DateFormatSymbols from string-array resources on first use and keeps it for the life
 * of the process. Synchronization makes concurrent first calls build it only once, and later calls
 * ignore the context they pass.
 */
package kudo.mobile.app.common.util;

import android.content.Context;

import java.text.DateFormatSymbols;

import kudo.mobile.app.common.CommonResources;

public final class DateSymbols {

  private static DateFormatSymbols symbols;

  public static synchronized DateFormatSymbols getSymbols(Context context) {
    if (symbols == null) {
      symbols = new DateFormatSymbols();
      symbols.setMonths(ResourceArrays.getStringArray(context, CommonResources.ArrayResources.MONTHS));
      symbols.setShortMonths(ResourceArrays.getStringArray(context, CommonResources.ArrayResources.SHORT_MONTHS));
      symbols.setWeekdays(ResourceArrays.getStringArray(context, CommonResources.ArrayResources.WEEKDAYS));
    }
    return symbols;
  }
}
