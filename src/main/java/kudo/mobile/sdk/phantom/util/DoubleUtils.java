/*
 * Treats any value within one ten-millionth of zero as zero.
 */
package kudo.mobile.sdk.phantom.util;

public final class DoubleUtils {

    public static boolean isZero(double d) {
        return Math.abs(d - 0) < 0.0000001;
    }
}
