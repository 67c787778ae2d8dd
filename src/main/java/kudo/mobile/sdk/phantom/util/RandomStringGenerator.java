/*
 * Generates 64-character strings of digits and lowercase letters, each drawn uniformly with
 * SecureRandom.
 */
package kudo.mobile.sdk.phantom.util;

import java.security.SecureRandom;

public final class RandomStringGenerator {
  
  /**
   * Holds 36 symbols, 0-9 followed by a-z, built once when the class loads.
   */
  private static char[] ALPHANUMERIC;

  static {
    StringBuilder builder = new StringBuilder();
    for (char c = '0'; c <= '9'; c++) builder.append(c);
    for (char c = 'a'; c <= 'z'; c++) builder.append(c);
    ALPHANUMERIC = builder.toString().toCharArray();
  }

  private final SecureRandom random = new SecureRandom();
  /**
   * Reused on each call, and each result is a new String built from its contents.
   */
  private final char[] buffer = new char[64];

  public String generate() {
    for (int i = 0; i < buffer.length; i++) {
      buffer[i] = ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)];
    }
    return new String(buffer);
  }
}
