/*
 * Formats a Date with a caller-supplied pattern in the device's default time zone and locale, so
 * the output varies with device settings.
 */
package kudo.mobile.app.wallet.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter
{
	public static String format(Date date, String pattern)
	{
		String formattedDate;
		TimeZone tz = TimeZone.getDefault();
		// A new formatter per call, because SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		sdf.setTimeZone(tz);
		formattedDate = sdf.format(date);
		return formattedDate;
	}
}
