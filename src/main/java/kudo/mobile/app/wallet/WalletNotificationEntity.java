/*
 * Empty outer class with three empty nested static classes, each marked @Keep so code shrinking
 * leaves it in place.
 */
package kudo.mobile.app.wallet;

import android.support.annotation.Keep;

@Keep
public class WalletNotificationEntity {

    @Keep
    public static class Button {
    }

    @Keep
    public static class AlertNotification {
    }

    @Keep
    public static class ConstantNotification {
    }
}
