/*
 * Told to retry after a RetryException, or cancelled on timeouts, connection failures and 504.
 */
package kudo.mobile.app.rest;

public interface RetryCallback {
  void onRetry();

  void onCancel();
}
