package kudo.mobile.app.common.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Util class containing utility methods for formatting numbers
 */
public final class NumberFormatUtils {

  /**
   * "in" is the legacy code Java uses for Indonesian.
   */
  private static final Locale LOCALE = new Locale("in", "ID");

  /**
   * Formats a number to ID-specific number format. Float values widen to double exactly.
   *
   * @param value the number to be formatted
   */
  public static String formatNumber(double value) {
    // Grouping uses '.' and decimals use ','. For example, 1234.5 → "1.234,5".
    NumberFormat format = NumberFormat.getInstance(LOCALE);
    return format.format(value);
  }

  /**
   * Formats a float number representation to ID-specific percentage format.
   *
   * @param value the float percentage to be formatted
   */
  public static String formatPercent(float value) {
    // Percent format multiplies by 100: 0.25f → "25%".
    NumberFormat percentFormat = NumberFormat.getPercentInstance(LOCALE);
    return percentFormat.format(value);
  }

  /**
   * Formats the given value into a currency format.
   *
   * @param value the value to be formatted
   * @return formatted currency value
   */
  public static String formatCurrency(double value) {
    // Symbol and fraction digits follow the runtime's rupiah conventions for this locale.
    NumberFormat format = NumberFormat.getCurrencyInstance(LOCALE);
    return format.format(value);
  }
}
