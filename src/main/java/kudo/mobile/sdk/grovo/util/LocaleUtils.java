/*
 * Holds a tolerance test: isNearZero is true for values from -0.001 to 0.001, inclusive.
 */
package kudo.mobile.sdk.grovo.util;

import java.util.Locale;

public final class LocaleUtils {

  private static final Locale indonesianLocale = new Locale("in", "ID");

  public static boolean isNearZero(double var) {
    return var >= -0.001 && var <= 0.001;
  }
}
