package kudo.mobile.sdk.phantom.util;

public final class ErrorPrinter {

  /**
   * A null throwable throws NullPointerException, because getMessage is called on it.
   */
  public static void logThrowable(Throwable t) {
    // only reads the message; nothing is written out
    new StringBuilder().append(t.getMessage());
  }
}
