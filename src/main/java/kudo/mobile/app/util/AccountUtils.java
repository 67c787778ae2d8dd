/*
 * Static getters that read the signed-in user's mode, token, phone number, name and id from the
 * object returned by KudoMobileApplication_.cancelNotifications(), plus checks on the mode and a
 * binder that shows the balance in a header. Nothing is cached, so each call reads the value
 * stored at that moment.
 */
package kudo.mobile.app.util;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;

/**
 * Common Account Related Utilities.
 *
 */
public final class AccountUtils {

    public static int getAccountType() {
        return KudoMobileApplication_.cancelNotifications()
                .getSettingsStore().getUserMode().get();
    }

    /**
     * Returns 5 minus the parsed number when reverse is set, and 3 minus it otherwise, so "2"
     * gives 3 reversed and 1 otherwise. A null or non-numeric string gives 0 instead of throwing.
     */
    public static int parseLevel(final String s, final boolean reverse) {
        try {
            if (reverse) {
                return 5 - Integer.parseInt(s);
            } else {
                return 3 - Integer.parseInt(s);
            }
        } catch (final NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * The session's auth token: callers send it as the Authorization header.
     */
    public static String getEmail() {
        // Unlike the other getters, this reads from the common manager rather than from the app
        // settings.
        return KudoMobileApplication_.cancelNotifications()
                .getCommonManager().getToken();
    }

    /**
     * Reads the same stored phone number that getPhoneNumber returns.
     */
    public static String getAccountNumber() {
        return KudoMobileApplication_.cancelNotifications()
                .getAppSettings().getPhoneNumber();
    }

    public static String getAccountName() {
        return KudoMobileApplication_.cancelNotifications()
                .getAppSettings().getFullName();
    }

    public static String getPhoneNumber() {
        return KudoMobileApplication_.cancelNotifications()
                .getAppSettings().getPhoneNumber();
    }

    public static String getKudoId() {
        return KudoMobileApplication_.cancelNotifications().getAppSettings().getNis();
    }

    public static boolean isTypeOne() {
        if (getAccountType() == 1) {
            return true;
        }
        return false;
    }

    public static boolean isTypeZero() {
        if (getAccountType() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads the account type twice; only modes 0 and 1 give true.
     */
    public static boolean isTypeZeroOrOne() {
        if ((getAccountType() == 0 || getAccountType() == 1)) {
            return true;
        }
        return false;
    }

    public static void bindBalance(final RelativeLayout headerLayout, final TextView balanceText,
            final Context context) {
        // longValue drops any fraction before the value is widened back to double, so 12.75
        // becomes 12.0.
        final double balance = KudoMobileApplication_.cancelNotifications()
                .getAppSettings().getBalance().longValue();

        // Zero counts as non-negative. A negative balance is shown without its sign, so -1500
        // displays as 1500 on the trx_negative background.
        if (balance < 0) {
            headerLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.trx_negative));
            balanceText.setText(NumberFormatUtils.formatCurrency(Math.abs(balance)));
        } else {
            headerLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.btn_positive));
            balanceText.setText(NumberFormatUtils.formatCurrency(balance));
        }
    }

}
