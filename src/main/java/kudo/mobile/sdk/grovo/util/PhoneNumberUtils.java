/*
 * Reduces a phone string to digits and replaces a leading 62 with 0, so "+62 812-345" gives
 * "0812345".
 */
package kudo.mobile.sdk.grovo.util;

public final class PhoneNumberUtils {

  public static String normalizePhone(String originalNumber) {
    String phone = originalNumber.replaceAll("[^\\d]", "");
    if (phone.startsWith("+62")) {
      phone = phone.replaceFirst("\\+62", "0");
    } else if (phone.startsWith("62")) {
      phone = phone.replaceFirst("62", "0");
    }
    phone = phone.replaceAll(" ", "");
    return phone;
  }
}
