/*
 * Lazily builds one shared DateFormatSymbols whose month, short-month and weekday names come from
 * app string arrays; the method is synchronized so concurrent first calls build it only once.
 */
package kudo.mobile.app.util;

import java.text.DateFormatSymbols;

import kudo.mobile.app.R;

public final class DateSymbolsCache {

    private static DateFormatSymbols symbols;

    public static synchronized DateFormatSymbols getSymbols() {
        if (symbols == null) {
            symbols = new DateFormatSymbols();
            symbols.setMonths(ResourceArrays.getStringArray(R.array.month_name));
            symbols.setShortMonths(ResourceArrays.getStringArray(R.array.month_name_short));
            symbols.setWeekdays(ResourceArrays.getStringArray(R.array.day_name));
        }
        return symbols;
    }
}
