package kudo.mobile.app.common.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.crypto.XorCipher;
import kudo.mobile.app.crypto.Sha256;

/**
 * Utility class for hashing a string.
 */
public final class HashUtils {

  private final static String tag = "c";

  private final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  /**
   * Each byte becomes two lowercase hex characters, high nibble first. For example, 0xAB gives
   * v=171, 171>>>4=10 → 'a', 171&0x0F=11 → 'b'. The output is twice as long as the input.
   */
  private static String toHex(byte[] bytes) {
    char[] chars = new char[bytes.length * 2];
    for (int j = 0; j < bytes.length; j++) {
      // Masking turns a negative byte such as -1 into 255, so both indexes stay within 0..15.
      int v = bytes[j] & 0xFF;
      chars[j * 2] = HEX_DIGITS[v >>> 4];
      chars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
    }
    return new String(chars);
  }

  /**
   * Hash a string into an alphanumeric sequence using SHA1 algorithm. This hash won't be used for
   * security purposes but rather for key generation only.
   *
   * @param raw the raw string to be hashed
   * @return a hashed string
   */
  public static String sha1(String raw) {
    // getBytes() uses the platform default charset. Returns null when SHA-1 is unavailable.
    try {
      return toHex(MessageDigest.getInstance("SHA-1").digest(raw.getBytes()));
    } catch (NoSuchAlgorithmException e) {
      CrashReporter.logError(e);
      return null;
    }
  }

  /**
   * Signs the trimmed, lowercased string followed by the timestamp with HmacSHA256. Returns null
   * if signing fails.
   *
   * @param toString the raw string to be signed
   * @return the hex encoded signature
   */
  public static String hmacSha256(String toString, String secret, long timestamp) {
    // The text is trimmed and lowercased before the timestamp is appended, so "ABC " and "abc"
    // sign the same. Lowercasing follows the default locale.
    String signString = toString.trim().toLowerCase(Locale.getDefault()) + timestamp;
    try {
      String hmacSHA256 = "HmacSHA256";
      Mac sha256_HMAC = Mac.getInstance(hmacSHA256);
      SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), hmacSHA256);
      sha256_HMAC.init(secretKeySpec);
      return formatHex(sha256_HMAC.doFinal(signString.getBytes()));
    } catch (Exception e) {
      CrashReporter.logError(e);
      return null;
    }
  }

  /**
   * Output matches toHex. %02x prints a byte as unsigned, so -1 becomes "ff".
   */
  private static String formatHex(byte[] hash) {
    try (Formatter formatter = new Formatter()) {
      for (byte b : hash) {
        formatter.format("%02x", b);
      }
      return formatter.toString();
    }
  }

  /**
   * Get timeStamp.
   *
   * @return time stamp
   */
  public static long now() {
    return System.currentTimeMillis();
  }

  public static String sha256(String data) {
    try {
      return toHex(MessageDigest.getInstance("SHA-256").digest(data.getBytes()));
    } catch (NoSuchAlgorithmException e1) {
      // Falls back to the bundled Sha256 routine; both paths go through toHex.
      return sha256Fallback(data);
    }
  }

  private static synchronized String sha256Fallback(String data) {
    return toHex(Sha256.digest(data.getBytes()));
  }

  /**
   * Returns "" for null input and also when MD5 is unavailable.
   */
  public static String md5(final String s) {
    if (s == null) {
      return "";
    }
    final String MD5 = "MD5";
    try {
      // Create MD5 Hash
      MessageDigest digest = MessageDigest.getInstance(MD5);
      digest.update(s.getBytes());
      byte[] messageDigest = digest.digest();

      // Create Hex String
      StringBuilder hexString = new StringBuilder();
      for (byte aMessageDigest : messageDigest) {
        // toHexString drops leading zeros (0x0A → "a"), so the loop pads each byte to two digits.
        String h = Integer.toHexString(0xFF & aMessageDigest);
        while (h.length() < 2) {
          h = "0" + h;
        }
        hexString.append(h);
      }
      return hexString.toString();
    } catch (NoSuchAlgorithmException e) {
      CrashReporter.logError(e);
      e.printStackTrace();
    }
    return "";
  }

  public static String encrypt(String toString, String secret) {
    return XorCipher.encrypt(toString, secret);
  }

  public static String base64Encode(String s) {
    // NO_WRAP keeps the output on a single line.
    return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
  }
}
