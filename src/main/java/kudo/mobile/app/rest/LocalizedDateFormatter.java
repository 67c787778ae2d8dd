/*
 * Formats dates with a pattern chosen by the caller. It uses the default locale and time zone, but
 * takes month, short-month and weekday names from the app's localized string arrays, so "MMMM"
 * prints those names.
 */
package kudo.mobile.app.rest;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LocalizedDateFormatter {

    private final DateFormatSymbols symbols;

    public LocalizedDateFormatter(final Context context) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(context.getResources().getStringArray(R.array.localized_months));
        symbols.setShortMonths(context.getResources().getStringArray(R.array.localized_short_months));
        symbols.setWeekdays(context.getResources().getStringArray(R.array.localized_weekday));
        this.symbols = symbols;
    }

    public String format(final Date date, final String pattern) {
        TimeZone timeZone = TimeZone.getDefault();
        // A new SimpleDateFormat per call means no formatter is shared between calls; only the
        // symbols object is shared.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setDateFormatSymbols(symbols);
        formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }
}
