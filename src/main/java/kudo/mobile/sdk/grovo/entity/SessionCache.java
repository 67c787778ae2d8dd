/*
 * Static holder for a byte array and a separately set length, which need not equal data.length.
 * clear() nulls the array and zeroes the length.
 */
package kudo.mobile.sdk.grovo.entity;

public final class SessionCache {

  private static byte[] data;
  private static int length;

  public static void setData(final byte[] data) {
    SessionCache.data = data;
  }

  public static byte[] getData() {
    return data;
  }

  public static int getLength() {
    return length;
  }

  public static void setLength(final int length) {
    SessionCache.length = length;
  }

  public static void clear() {
    data = null;
    length = 0;
  }
}
