/*
 * Checked exception that carries nothing beyond the detail message passed to Exception.
 */
package kudo.mobile.app.error;

public final class ConfigException extends Exception {
    public ConfigException(String detailMessage) {
        super(detailMessage);
    }
}
