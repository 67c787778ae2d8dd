package kudo.mobile.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone's dialer and SMS apps. The dialer helpers return false when no app can take the
 * intent, so the caller can tell the user.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Opens the dialer with the number filled in; nothing is called until the user confirms.
     */
    public static boolean openDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        return start(context, intent);
    }

    public static boolean dialNumber(Context context, String phoneNumber) {
        return openDialer(context, phoneNumber);
    }

    /**
     * Opens the SMS app with the number and message body filled in.
     */
    public static void openSms(Context context, String body, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", body);
        start(context, intent);
    }

    public static void sendSms(Context context, String body, String phoneNumber) {
        openSms(context, body, phoneNumber);
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
