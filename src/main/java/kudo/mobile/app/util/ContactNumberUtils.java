package kudo.mobile.app.util;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

/**
 * Pulsa numbers: finds the operator whose number prefixes a phone number starts with. The
 * operators (voucher groups) and their prefixes are the catalog stored by KudoDatabaseHelper.
 */
public final class ContactNumberUtils {

    private ContactNumberUtils() {
    }

    /**
     * The voucher group, with its voucher lists, of the operator the number belongs to; null when
     * no stored prefix matches. The longest matching prefix wins.
     */
    public static Vouchers findVouchers(String number) throws SQLException {
        final List<Vouchers> groups =
                KudoMobileApplication_.getInstance().getDatabaseHelper().getVouchersWithLists();
        final String national = nationalNumber(number);
        if (national.isEmpty()) {
            return null;
        }

        Vouchers found = null;
        int foundLength = 0;
        for (Vouchers group : groups) {
            if (group.getPrefix() == null) {
                continue;
            }
            for (int prefix : group.getPrefix()) {
                // Prefixes are stored as numbers, so a leading 0 is lost: "0812" is 812. The number
                // is matched without it, and also in its 62 form.
                final String value = String.valueOf(prefix);
                if (value.length() > foundLength
                        && (national.startsWith(value) || ("62" + national).startsWith(value))) {
                    found = group;
                    foundLength = value.length();
                }
            }
        }
        return found;
    }

    /**
     * True when the number belongs to the voucher group (operator) with the id itemGroup. A
     * catalog that can't be read makes every number invalid.
     */
    public static boolean isValidNumber(int itemGroup, String number) {
        try {
            final Vouchers group = findVouchers(number);
            return group != null && group.getId() == itemGroup;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Digits only, without the leading 0 or the country code 62: "+62 812-345" and "0812345" both
     * give "812345". A null number gives an empty string.
     */
    private static String nationalNumber(String number) {
        if (number == null) {
            return "";
        }
        final String digits = number.replaceAll("[^\\d]", "");
        if (digits.startsWith("62")) {
            return digits.substring(2);
        } else if (digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits;
    }
}
