/*
 * Encodes strings by adding a length header, padding to 64-char blocks with 'K', XORing each char
 * with the repeated HashUtils.sha256 of the key, and Base64-encoding the result. decrypt runs
 * these steps backwards and throws GeneralSecurityException when the Base64, prefix or header
 * checks fail. SecureValueReader relies on that exception to tell these values apart from its AES
 * ones.
 */
package kudo.mobile.app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;

import kudo.mobile.app.common.util.HashUtils;

public final class XorCipher {

  private static final String PREFIX = "";
  private static final int BLOCK_LENGTH = 64;
  private static final char PADDING = 'K';

  public static String encrypt(final String plainText, String keyChain) {
    StringBuilder cipherText = new StringBuilder();

    keyChain = HashUtils.sha256(keyChain);

    // Layout: digit count of the length, the length, the text
    StringBuilder prefixedText = new StringBuilder(plainText);
    String lengthStr = String.valueOf(plainText.length());
    // For "hello", the length "5" has one digit, so the text becomes "1hello" and then "15hello".
    prefixedText.insert(0, lengthStr.length());
    prefixedText.insert(1, lengthStr);
    prefixedText.insert(0, PREFIX);

    String paddedText = padToBlock(prefixedText.toString());

    int keyChainLength = keyChain.length();

    for (int i = 0; i < paddedText.length(); i++) {
      cipherText.append((char) (paddedText.charAt(i) ^ keyChain.charAt(i % keyChainLength)));
    }

    // The XORed chars are turned into bytes with the default charset, and decrypt rebuilds the
    // string with that same charset.
    return Base64.encodeToString(cipherText.toString().getBytes(), Base64.NO_WRAP);
  }

  /**
   * The parameter named plainText is the Base64 string that encrypt produced.
   */
  public static String decrypt(final String plainText, String keyChain)
      throws GeneralSecurityException {

    StringBuilder decryptedText = new StringBuilder();
    keyChain = HashUtils.sha256(keyChain);

    String base64DecodedText;
    try {
      base64DecodedText = new String(Base64.decode(plainText, Base64.NO_WRAP));
    } catch (IllegalArgumentException e) {
      throw new GeneralSecurityException("Failed to decrypt");
    }

    int textLength = base64DecodedText.length();
    int keyChainLength = keyChain.length();

    for (int i = 0; i < textLength; i++) {
      decryptedText.append((char) (base64DecodedText.charAt(i) ^ keyChain.charAt(i % keyChainLength)));
    }

    if (decryptedText.length() < PREFIX.length()
        || !TextUtils.equals(decryptedText.substring(0, PREFIX.length()), PREFIX)) {
      throw new GeneralSecurityException("Failed to decrypt");
    }

    String shiftedText = decryptedText.substring(PREFIX.length());
    StringBuilder stringBuilder = new StringBuilder(shiftedText);

    if (shiftedText.length() <= 0) {
      throw new GeneralSecurityException("Failed to decrypt");
    }

    // Continuing the example, the header "15" gives numDigit 1 and length 5; deleting two chars
    // leaves "helloKKK..." and the final substring returns "hello". A header that is not digits,
    // or a length past the end of the text, ends in a runtime exception rather than
    // GeneralSecurityException.
    int numDigit = Character.getNumericValue(shiftedText.charAt(0));
    if (shiftedText.length() < (numDigit + 1)) {
      throw new GeneralSecurityException("Failed to decrypt");
    }
    String lengthStr = shiftedText.substring(1, numDigit + 1);
    stringBuilder.delete(0, numDigit + 1);

    return stringBuilder.substring(0, Integer.parseInt(lengthStr));
  }

  private static String padToBlock(final String plainText) {
    // Always adds between 1 and 64 chars, so text that is already a multiple of 64 gets a full
    // extra block of 'K'.
    int paddingLength = BLOCK_LENGTH - (plainText.length() % BLOCK_LENGTH);
    StringBuilder stringBuilder = new StringBuilder(plainText);
    for (int i = 0; i < paddingLength; i++) {
      stringBuilder.append(PADDING);
    }
    return stringBuilder.toString();
  }
}
