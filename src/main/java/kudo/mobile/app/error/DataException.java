/*
 * Checked exception whose single piece of state is the given detail message.
 */
package kudo.mobile.app.error;

public final class DataException extends Exception {
    public DataException(String detailMessage) {
        super(detailMessage);
    }
}
