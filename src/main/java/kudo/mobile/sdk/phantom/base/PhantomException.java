/*
 * Unchecked exception for SDK errors, with or without a message.
 */
package kudo.mobile.sdk.phantom.base;

public final class PhantomException extends RuntimeException {

    static final long serialVersionUID = 1L;

    public PhantomException() {}

    public PhantomException(final String message) {
        super(message);
    }
}
