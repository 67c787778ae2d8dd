/*
 * Unchecked exception for SDK errors, optionally carrying a message.
 */
package kudo.mobile.sdk.dss.base;

public final class DssBaseException extends RuntimeException {

  static final long serialVersionUID = 1L;

  public DssBaseException() {
  }

  public DssBaseException(final String message) {
    super(message);
  }
}
