/*
 * Checked exception storing only the detail message it hands to Exception.
 */
package kudo.mobile.app.error;

public final class NetworkException extends Exception {
    public NetworkException(String detailMessage) {
        super(detailMessage);
    }
}
