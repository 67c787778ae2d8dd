/*
 * Declares printer operations for sending text and connecting, plus ready, connecting and printing
 * checks.
 */
package kudo.mobile.app.printer;

public interface PrinterCallback {
  void showMessage(final String printText);

  boolean isReady();

  void connect();

  boolean isConnecting();

  boolean isPrinting();
}
