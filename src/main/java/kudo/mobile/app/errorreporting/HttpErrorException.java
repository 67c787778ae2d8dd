/*
 * Checked exception whose message is a formatted failed-HTTP line, reported as a non-fatal error.
 */
package kudo.mobile.app.errorreporting;

final class HttpErrorException extends Exception {
  HttpErrorException(String message) {
    super(message);
  }
}
