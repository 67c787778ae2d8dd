/*
 * Checked exception holding a message; only this package can construct it.
 */
package kudo.mobile.sdk.phantom.api;

public final class ApiErrorException extends Exception {

	ApiErrorException(String message) {
		super(message);
	}
}
