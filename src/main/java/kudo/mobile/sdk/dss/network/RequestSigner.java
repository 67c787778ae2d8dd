/*
 * Produces the X-Signature value for a request body. The body is Base64-encoded without line
 * breaks, signed with HMAC-SHA256 under a fixed key, and written as lowercase hex.
 */
package kudo.mobile.sdk.dss.network;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RequestSigner {

  public static String sign(String body) {
    // getBytes() without a charset uses the platform default charset.
    return hmacSha256Hex("YOUR_HMAC_SECRET", Base64.encodeToString(body.getBytes(), Base64.NO_WRAP),
        "HmacSHA256");
  }

  private static String hmacSha256Hex(String key, String objBody, String algorithm) {
    try {
      final byte[] keyBytes = key.getBytes("UTF-8");
      final SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
      final Mac mac = Mac.getInstance(algorithm);
      mac.init(secretKeySpec);

      final byte[] result = mac.doFinal(objBody.getBytes("UTF-8"));
      // lowercase hex digits '0'..'9', 'a'..'f'
      final byte[] idx = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
      // Each byte gives two hex characters, so the 32-byte HMAC-SHA256 result yields 64
      // characters.
      final byte[] tmp = new byte[result.length * 2];
      for (int i = 0; i < result.length; i++) {
        // Masking turns a negative byte such as -1 into 255, which maps to 'f' and 'f'.
        int c = result[i] & 0xff;
        tmp[i * 2] = idx[c >>> 4];
        tmp[i * 2 + 1] = idx[c & 0x0f];
      }
      return new String(tmp);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
}
