/*
 * Parses date strings with a pattern chosen by the caller. It uses the default locale and time
 * zone, but takes month, short-month and weekday names from the app's localized string arrays. The
 * symbols are built once per instance and reused for every parse.
 */
package kudo.mobile.app.rest;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateParser {

    private final DateFormatSymbols symbols;

    public DateParser(final Context context) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(context.getResources().getStringArray(R.array.localized_months));
        symbols.setShortMonths(context.getResources().getStringArray(R.array.localized_short_months));
        symbols.setWeekdays(context.getResources().getStringArray(R.array.localized_weekday));
        this.symbols = symbols;
    }

    public Date parse(final String dateString, final String pattern) throws ParseException {
        // A new SimpleDateFormat per call means no formatter is shared between calls; only the
        // symbols object is shared.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setDateFormatSymbols(symbols);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.parse(dateString);
    }
}
