/*
 * Turns a long timestamp into a display string.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

public interface TimestampFormatter {
  String formatTimestamp(long timestamp);
}
