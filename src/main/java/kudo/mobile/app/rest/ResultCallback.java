/*
 * Receives a parsed result, an API error code with its message, or a thrown failure.
 */
package kudo.mobile.app.rest;

public interface ResultCallback<T> {
  void onSuccess(T result);
  void onError(final int code, final String message);
  void onFailure(final Throwable throwable);
}
