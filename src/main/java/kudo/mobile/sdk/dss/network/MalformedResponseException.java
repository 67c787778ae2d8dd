/*
 * Reported by ResponseLogInterceptor when a successful JSON body has no readable integer code.
 */
package kudo.mobile.sdk.dss.network;

public final class MalformedResponseException extends Exception {

  MalformedResponseException(String message) {
    super(message);
  }
}
