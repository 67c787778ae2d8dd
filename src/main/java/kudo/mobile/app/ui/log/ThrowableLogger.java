/*
 * Offers one static method that takes a Throwable and reads its message, so a null argument throws
 * NullPointerException.
 */
package kudo.mobile.app.ui.log;

public final class ThrowableLogger {
    public static void logException(final Throwable throwable) {
        new StringBuilder().append(throwable.getMessage());
    }
}
