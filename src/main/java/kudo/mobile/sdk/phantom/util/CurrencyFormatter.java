/*
 * Formats an amount as currency using the Indonesian locale's currency symbol and digit grouping.
 */
package kudo.mobile.sdk.phantom.util;

import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormatter {

  private static final Locale indonesianLocale = new Locale("in", "ID");

  public static String formatCurrency(double currency) {
    return NumberFormat.getCurrencyInstance(indonesianLocale).format(currency);
  }
}
