/*
 * Checked exception holding just the detail message handed to its Exception superclass.
 */
package kudo.mobile.app.error;

public final class AuthException extends Exception {
    public AuthException(String detailMessage) {
        super(detailMessage);
    }
}
