/*
 * Parses a date string with a pattern given by the caller in the default locale, then pulls out
 * one calendar field. Each getter parses the text afresh, and parseDate returns null when the text
 * does not match the pattern.
 */
package kudo.mobile.sdk.phantom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static Date parseDate(String dateText, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return sdf.parse(dateText);
        } catch (ParseException ignored) {
        }
        return null;
    }

    public static int getDayOfMonth(String s, String format) {
        Date date = parseDate(s, format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(String s, String format) {
        Date date = parseDate(s, format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based, so a January date gives 0 and a December date gives 11.
        return calendar.get(Calendar.MONTH);
    }

    public static int getYear(String s, String format) {
        Date date = parseDate(s, format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
