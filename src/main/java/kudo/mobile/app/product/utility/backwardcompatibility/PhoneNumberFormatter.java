/*
 * Normalizes a phone number to digits only, turning a leading 62 into 0.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

public final class PhoneNumberFormatter {
    public static String normalizePhoneNumber(String phoneNumber) {
        // For example, "+62 812-3456" becomes "628123456" here and "08123456" after the 62 is
        // replaced.
        String normalized_phone = phoneNumber.replaceAll("[^\\d]", "");
        if (normalized_phone.startsWith("+62")) {
            normalized_phone = normalized_phone.replaceFirst("\\+62", "0");
        } else if (normalized_phone.startsWith("62")) {
            normalized_phone = normalized_phone.replaceFirst("62", "0");
        }
        return normalized_phone;
    }
}
