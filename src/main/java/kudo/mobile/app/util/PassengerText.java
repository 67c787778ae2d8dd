/*
 * Builds a one-line passenger summary from counts and localized labels.
 */
package kudo.mobile.app.util;

import android.content.Context;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

/**
 * Formats the passenger counts for display.
 *
 */
public final class PassengerText {
    public static String formatPassengers(final int adult,
            final int children,
            final int infant) {
        final Context context = KudoMobileApplication_.cancelNotifications();
        // The adult count always appears, even when it is 0, while children and infants are added
        // only when above 0. For example, (2, 1, 0) gives "2 " + adult label + ", 1 " + child
        // label.
        return new StringBuilder()
                .append(adult)
                .append(" ")
                .append(context.getString(R.string.adult))
                .append(children > 0 ?
                        ", " + children + " " + context.getString(R.string.child) : "")
                .append(infant > 0 ?
                        ", " + infant + " " + context.getString(R.string.infant) : "")
                .toString();
    }
}
