/*
 * Formats amounts as Indonesian Rupiah using the JDK currency formatter for the in-ID locale.
 */
package kudo.mobile.app.driveronboarding.util;

import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormatUtil {

  private static final Locale INDONESIAN_LOCALE = new Locale("in", "ID");

  /**
   * Formats [amount] to Rupiah format with currency symbol
   */
  public static String formatCurrency(double amount) {
    // A new formatter is made per call, so calls share no formatter, as NumberFormat is not
    // thread-safe.
    NumberFormat instance = NumberFormat.getCurrencyInstance(INDONESIAN_LOCALE);
    return instance.format(amount);
  }
}
