/*
 * Strips every non-digit and turns a leading country code 62 into a local 0, so "+62 812-3"
 * becomes "628123" and then "08123".
 */
package kudo.mobile.sdk.phantom.util;

public final class PhoneFormatter {

  public static String normalizePhoneNumber(String phoneNumber) {
    String normalized = phoneNumber.replaceAll("[^\\d]", "");
    if (normalized.startsWith("+62")) {
      normalized = normalized.replaceFirst("\\+62", "0");
    } else if (normalized.startsWith("62")) {
      normalized = normalized.replaceFirst("62", "0");
    }
    return normalized;
  }
}
