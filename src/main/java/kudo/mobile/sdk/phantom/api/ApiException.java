/*
 * Message-only checked exception, likewise constructible only inside this package.
 */
package kudo.mobile.sdk.phantom.api;

public final class ApiException extends Exception {

	ApiException(String message) {
		super(message);
	}
}
