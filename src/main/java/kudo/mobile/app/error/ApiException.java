/*
 * Checked exception whose only state is the detail message given to Exception.
 */
package kudo.mobile.app.error;

public final class ApiException extends Exception {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
