/*
 * Unchecked exception for this SDK, with an optional detail message.
 */
package kudo.mobile.sdk.grovo.base.exception;

public final class GrovoException extends RuntimeException {
  static final long serialVersionUID = 1L;

  public GrovoException() {
    super();
  }

  public GrovoException(String detailMessage) {
    super(detailMessage);
  }
}
