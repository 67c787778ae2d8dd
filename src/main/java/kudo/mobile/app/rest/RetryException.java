/*
 * IOException marker; the adapter's response handler turns it into RetryCallback.onRetry instead
 * of a failure.
 */
package kudo.mobile.app.rest;

import java.io.IOException;

public final class RetryException extends IOException {
}
