/*
 * Compares doubles within an absolute tolerance: 1e-7 for almostEqual and 1e-2 for nearlyEqual.
 */
package kudo.mobile.app.common.util;

public final class DoubleUtils {
  public static boolean almostEqual(double a, double b) {
    final double EPSILON = 1e-7;
    return Math.abs(a - b) < EPSILON;
  }

  public static boolean nearlyEqual(double a, double b) {
    final double epsilon = 1e-2;
    return Math.abs(a - b) < epsilon;
  }
}
