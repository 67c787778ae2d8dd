/*
 * Produces lowercase hex digests in two forms: an HMAC-SHA256 of a normalized message plus a
 * timestamp under a string key, and a plain SHA-256 of a string. Failures from the crypto
 * providers are sent to the crash logger and turned into a null result, so callers must handle
 * null.
 */
package kudo.mobile.sdk.phantom.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils {

  private static final String tag = "n";

  /**
   * The message is trimmed and lowercased in the default locale, then the timestamp is appended: "
   * Abc " with 1700 gives "abc1700". Both key and text use the platform default charset. On any
   * failure null is returned.
   */
  public static String hmacSha256(String message, String key, long timestamp) {
    String hash;
    String concat = message.trim().toLowerCase(Locale.getDefault()) + String.valueOf(timestamp);
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
      byte[] sha = mac.doFinal(concat.getBytes());
      hash = toHexString(sha);
    } catch (Exception e) {
      CrashLogger.logException(e);
      hash = null;
    }
    return hash;
  }

  private static String toHexString(byte[] bytes) {
    Formatter formatter = new Formatter();
    try {
      for (byte b : bytes) {
        // Each byte is printed as two lowercase hex digits. A negative byte such as -1 shows as ff
        // because %x treats a byte as unsigned.
        formatter.format("%02x", b);
      }
      return formatter.toString();
    } finally {
      formatter.close();
    }
  }

  public static long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  public static String sha256(String input) {
    try {
      MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
      byte[] digest = sha256.digest(input.getBytes());
      char[] c = new char[digest.length * 2];
      for (int i = 0; i < digest.length; i++) {
        // Masking with 0xFF makes the byte unsigned. The high nibble and then the low nibble index
        // HEX_CHARS, so 0xA7 becomes "a" followed by "7".
        int v = digest[i] & 0xFF;
        c[2 * i] = HEX_CHARS[v >>> 4];
        c[2 * i + 1] = HEX_CHARS[v & 0x0F];
      }
      return new String(c);
    } catch (NoSuchAlgorithmException e) {
      CrashLogger.logException(e);
      return null;
    }
  }

  private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
}
