package kudo.mobile.sdk.phantom.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone's dialer with a number filled in. Nothing is called until the user confirms in
 * the dialer.
 */
public final class PhoneActionHelper {

    private PhoneActionHelper() {
    }

    public static void dial(Context context, String phoneNumber) {
        try {
            context.startActivity(dialIntent(phoneNumber));
        } catch (ActivityNotFoundException e) {
            // No dialer on this device: nothing to open.
        }
    }

    /**
     * Lets the user pick the app to call with, under the given chooser title.
     */
    public static void dialWithLabel(Context context, String label, String phoneNumber) {
        try {
            context.startActivity(Intent.createChooser(dialIntent(phoneNumber), label));
        } catch (ActivityNotFoundException e) {
            // No dialer on this device: nothing to open.
        }
    }

    private static Intent dialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
