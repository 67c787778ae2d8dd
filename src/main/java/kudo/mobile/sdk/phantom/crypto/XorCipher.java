package kudo.mobile.sdk.phantom.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;

import kudo.mobile.sdk.phantom.util.HashUtils;

/**
 * <code>XorCipher</code> Provides encryption and decryption with a XOR cipher.
 */
public final class XorCipher {

  private static final String PREFIX = "";

  /**
   * Encrypts given plain text with XOR cipher
   *
   * @param data The string to encrypt, must not be null.
   */
  public static String encrypt(String data, String key) {
    StringBuilder builder = new StringBuilder();
    String sha256key = HashUtils.sha256(key);
    // the original string is prefixed with:
    // first digit: number of digits of the length
    // then the length itself
    // then the data.
    StringBuilder sb = new StringBuilder(data);
    String substring = String.valueOf(data.length());
    sb.insert(0, substring.length());
    sb.insert(1, substring);
    data = sb.toString();
    sb = new StringBuilder(data);
    sb.insert(0, PREFIX);
    data = sb.toString();
    // pad to a multiple of 64 before XOR

    data = pad(data);


    for (int i = 0; i < data.length(); i++) {

      char keyChar = sha256key.charAt(i % sha256key.length());

      // XOR each character with the hashed key; running it again with the same key restores it
      char xorChar = (char) (data.charAt(i) ^ keyChar);
      builder.append(xorChar);
    }


    return Base64.encodeToString(builder.toString().getBytes(), Base64.NO_WRAP);
  }

  /**
   * Decrypts given cipher text with key with XOR cipher.
   *
   * @param cipherText The cipher text to decrypt, should not be null or empty.
   */
  @SuppressWarnings("WeakerAccess") public static String decrypt(String cipherText, String key)
      throws GeneralSecurityException {
    StringBuilder builder = new StringBuilder();
    String sha256key = HashUtils.sha256(key);
    String originalText;
    try {
      originalText = new String(Base64.decode(cipherText, Base64.NO_WRAP));
    } catch (IllegalArgumentException e) {

      // not valid base64
      throw new GeneralSecurityException("Failed to decrypt");
    }


    for (int i = 0; i < originalText.length(); i++) {

      char keyChar = sha256key.charAt(i % sha256key.length());
      char xorChar = (char) (originalText.charAt(i) ^ keyChar);
      builder.append(xorChar);
    }
    if (!TextUtils.equals(builder.substring(0, PREFIX.length()), PREFIX)) {

      throw new GeneralSecurityException("Failed to decrypt");
    }
    // after the prefix, the first character is the number of digits of the length,
    // followed by the length of the original text
    builder = new StringBuilder(builder.substring(PREFIX.length()));
    int begin = 1;
    char c = builder.charAt(0);
    int intLengthValue = Character.getNumericValue(c) + begin;
    String parsedIntLength = builder.substring(begin, intLengthValue);
    builder.delete(0, intLengthValue);
    int includeIndex = Integer.valueOf(parsedIntLength);
    // cut off the padding
    builder = new StringBuilder(builder.substring(0, includeIndex));
    return builder.toString();
  }

  /**
   * Pads data with 'K' up to the next multiple of 64.
   */
  private static String pad(String data) {

    int countMissing = 64 - data.length() % 64;

    StringBuilder sb = new StringBuilder(data);


    for (int i = 0; i < countMissing; i++) {
      sb.append('K');
    }
    return sb.toString();
  }
}
