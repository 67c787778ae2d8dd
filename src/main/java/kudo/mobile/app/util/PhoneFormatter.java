package kudo.mobile.app.util;

/**
 * Indonesian phone numbers: the country code 62 becomes a leading 0, and numbers are shown in
 * groups of four digits.
 */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    /**
     * Keeps digits only and turns a leading 62 into 0, e.g. "+62 812-345" becomes "0812345".
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String normalized = phoneNumber.replaceAll("[^\\d]", "");
        if (normalized.startsWith("62")) {
            normalized = normalized.replaceFirst("62", "0");
        }
        return normalized;
    }

    /**
     * The normalized number in groups of four, e.g. "081234567890" becomes "0812 3456 7890". A null
     * number gives an empty string.
     */
    public static String format(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        String digits = normalizePhoneNumber(phoneNumber);
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }
}
