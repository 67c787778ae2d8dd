package kudo.mobile.app.common;

import android.content.Context;
import android.text.Spanned;

import java.util.Date;

import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.HtmlHelper;

/**
 * One entry point to the common formatters: currency, dates, HTML text and double comparison.
 * Each method hands over to the util class of the same job.
 */
public final class CommonFormatUtils {

  private CommonFormatUtils() {
  }

  /**
   * Formats an amount as Indonesian currency, e.g. "Rp1.500".
   */
  public static String formatCurrency(double value) {
    return kudo.mobile.app.common.util.NumberFormatUtils.formatCurrency(value);
  }

  public static String formatDate(Context context, Date date, String pattern) {
    return DateUtils.formatDateWithPattern(context, date, pattern);
  }

  /**
   * Turns a string holding HTML markup into styled text.
   */
  public static Spanned format(String html) {
    return HtmlHelper.fromHtml(html);
  }

  public static boolean nearlyEqual(double a, double b) {
    return kudo.mobile.app.common.util.DoubleUtils.nearlyEqual(a, b);
  }

  public static final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String formatCurrency(double value) {
      return kudo.mobile.app.common.util.NumberFormatUtils.formatCurrency(value);
    }
  }

  public static final class DoubleUtils {

    private DoubleUtils() {
    }

    public static boolean almostEqual(double a, double b) {
      return kudo.mobile.app.common.util.DoubleUtils.almostEqual(a, b);
    }
  }
}
