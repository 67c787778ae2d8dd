package kudo.mobile.sdk.phantom.util;

/**
 * Formats a phone number for display in groups of four characters, e.g. "+6281234567890" with
 * "-" becomes "+628-1234-5678-90". A null number gives an empty string.
 */
public final class PhoneNumberSeparator {

  private PhoneNumberSeparator() {
  }

  public static String format(String phoneNumber, String separator) {
    if (phoneNumber == null) {
      return "";
    }
    final String number = phoneNumber.trim();
    final StringBuilder builder = new StringBuilder();
    for (int i = 0; i < number.length(); i++) {
      if (i > 0 && i % 4 == 0) {
        builder.append(separator);
      }
      builder.append(number.charAt(i));
    }
    return builder.toString();
  }
}
