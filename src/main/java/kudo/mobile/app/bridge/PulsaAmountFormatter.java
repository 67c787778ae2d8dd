/*
 * Formats a long timestamp by handing it to IdEncoder.encode and returning that string unchanged.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.product.pulsa.backwardcompatibility.TimestampFormatter;

public final class PulsaAmountFormatter implements TimestampFormatter {

  @Override
  public final String formatTimestamp(final long value) {
    return IdEncoder.encode(value);
  }
}
