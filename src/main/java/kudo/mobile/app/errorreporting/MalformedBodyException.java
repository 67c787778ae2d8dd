/*
 * Checked exception raised for a 2xx response whose JSON body lacks a usable API code.
 */
package kudo.mobile.app.errorreporting;

final class MalformedBodyException extends Exception {
  MalformedBodyException(String message) {
    super(message);
  }
}
