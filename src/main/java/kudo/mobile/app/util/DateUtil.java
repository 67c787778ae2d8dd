/*
 * Holds the app's date and time patterns and formats and parses dates with them. Each pattern is
 * read from string resources once, when the class initializes, so the application must already
 * exist by then; three patterns are composed from others through ResourceArrays.getString. Each
 * format or parse method builds a new SimpleDateFormat in the default locale and applies the month
 * and day names from DateSymbolsCache, in reformatDate only while useFormatSymbols is true.
 */
package kudo.mobile.app.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

public final class DateUtil {

    /**
     * Only reformatDate reads this flag; when false, its parser and formatter keep the default
     * locale's own month and day names.
     */
    private static boolean useFormatSymbols = true;

    private static final String imageNamePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.image_name_pattern);

    public static final String serverDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.server_date_pattern);
    public static final String timePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.time_pattern);
    public static final String fullTimePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.full_time_pattern);
    public static final String fullDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.full_date_pattern);
    public static final String dayDateMonthPattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.day_date_month_pattern);
    public static final String mediumDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.medium_date_pattern);
    public static final String shortDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.short_date_pattern);
    public static final String datePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.date_pattern);
    /**
     * Built from the date_time_pattern template with timePattern and fullDatePattern as its
     * arguments; both must be declared above, since static fields initialize in textual order and
     * a later one would still be null here.
     */
    public static final String dateTimePattern = ResourceArrays.getString(
            R.string.date_time_pattern,
            timePattern,
            fullDatePattern);
    public static final String flightDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.flight_date_pattern);
    public static final String topupDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.topup_date_pattern);
    public static final String headerDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.header_date_pattern);
    public static final String cartDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.cart_date_pattern);

    /**
     * Same template as dateTimePattern, but with the medium date pattern as first argument and the
     * time pattern second.
     */
    public static final String dateTimeMediumPattern = ResourceArrays.getString(
            R.string.date_time_pattern,
            mediumDatePattern,
            timePattern);

    public static final String fundHistoryDateRangePattern =
            KudoMobileApplication_.cancelNotifications().getString(R.string.fund_history_date_range_pattern);
    public static final String historyHeaderDatePattern =
            KudoMobileApplication_.cancelNotifications().getString(R.string.history_header_date_pattern);
    public static final String fullDateAndTimePattern =
            KudoMobileApplication_.cancelNotifications().getString(R.string.full_date_and_time_pattern);
    public static final String simpleDatePattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.date_simple_pattern);

    public static final String analyticDateAndTimePattern = KudoMobileApplication_
            .cancelNotifications().getString(R.string.analytic_date_and_time_pattern);

    /**
     * Combines the server date pattern and the full time pattern through its own template; both
     * are initialized above for the same ordering reason.
     */
    public static final String isoDateTimePattern =
            ResourceArrays.getString(R.string.date_time_iso_compliant_pattern, serverDatePattern, fullTimePattern);

    public static final String orderTrackingPattern = KudoMobileApplication_.cancelNotifications()
            .getString(R.string.order_tracking_pattern);

    /**
     * Captured once at class load; it is the same instance DateSymbolsCache hands out, so changing
     * it would change every formatter built here.
     */
    private static final DateFormatSymbols symbols = DateSymbolsCache.getSymbols();

    public static String formatDate(final Date date, final String pattern) {
        return formatDateInZone(date, pattern, TimeZone.getDefault());
    }

    public static String formatDateInZone(
            final Date date, final String pattern, final TimeZone timeZone) {
        // A fresh formatter per call, since SimpleDateFormat is not thread-safe; the zone only
        // changes how the instant is rendered, e.g. one Date can print as different days in two
        // zones.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setDateFormatSymbols(symbols);
        formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }

    public static boolean isSameDay(final Date date1, final Date date2) {
        final Calendar cal1 = Calendar.getInstance();
        final Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // Compares year and day-of-year in the default time zone, so two instants a few minutes
        // apart across local midnight count as different days.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                && (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static Date parseDate(final String source, final String pattern)
            throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.getDefault());
        parser.setDateFormatSymbols(symbols);
        parser.setTimeZone(TimeZone.getDefault());
        // parse throws ParseException when the start of source does not match the pattern; text
        // after a successful match is ignored.
        return parser.parse(source);
    }

    public static Date parseDateInZone(
            final String source, final String pattern, final TimeZone timeZone)
            throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.getDefault());
        parser.setDateFormatSymbols(symbols);
        parser.setTimeZone(timeZone);
        return parser.parse(source);
    }

    public static String reformatDate(
            final String source, final String fromPattern, final String toPattern)
            throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat(fromPattern, Locale.getDefault());
        if (useFormatSymbols) {
            parser.setDateFormatSymbols(symbols);
        }
        // The parser keeps the default zone, same as the formatter below, so the instant
        // round-trips and only the text layout changes.
        Date date = parser.parse(source);
        SimpleDateFormat formatter = new SimpleDateFormat(toPattern, Locale.getDefault());
        if (useFormatSymbols) {
            formatter.setDateFormatSymbols(symbols);
        }
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static long currentTimeMillis() {
        // Same epoch milliseconds as System.currentTimeMillis; the locale does not affect this
        // value.
        return Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
    }
}
