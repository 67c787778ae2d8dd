/*
 * Offers one static entry point that takes a throwable and reads its message.
 */
package kudo.mobile.sdk.grovo.util;

public final class ErrorLogger {

  public static void logError(Throwable throwable) {
    StringBuilder sb = new StringBuilder();
    sb.append(throwable.getMessage());
  }
}
