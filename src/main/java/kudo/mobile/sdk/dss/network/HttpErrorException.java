package kudo.mobile.sdk.dss.network;

/**
 * Reported by ResponseLogInterceptor for JSON responses whose isSuccessful() is false. The message
 * is the logged line.
 */
public final class HttpErrorException extends Exception {

  HttpErrorException(String message) {
    super(message);
  }
}
