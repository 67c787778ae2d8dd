/*
 * Encrypts a string with AES-CBC under a caller-given key and wraps the result in a Base64-encoded
 * JSON envelope. The envelope carries the IV, the ciphertext and a hex HMAC-SHA256 tag made with
 * the same key. The tag covers the Base64 IV text followed by the Base64 ciphertext text, so a
 * receiver must recompute it over those exact strings.
 */
package kudo.mobile.app.util;

import android.util.Base64;

import com.google.gson.Gson;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kudo.mobile.app.entity.registration.tiered.AesEncryptionData;

/**
 * Encryption Utils.
 *
 */
public final class EncryptionUtils {

    /** HexString Chars. */
    private static char[] hexChars = {};

    public static String encrypt(final String key, final String input) throws Exception {
        // The UTF-8 key bytes serve directly as the AES key, so they must be 16, 24 or 32 bytes
        // long or init throws.
        final byte[] keyBytes = key.getBytes("UTF-8");

        final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        // The input is framed as its byte length from getBytes(), a colon and the quoted text
        // followed by a semicolon, so "abc" becomes 3:"abc";.
        String plainText = "" + input.getBytes().length + ":\"" + input + "\";";
        final byte[] plainTextBytes = plainText.getBytes("UTF-8");

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // No IV is passed, so the cipher generates one, and getIV reads it back for the envelope.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        final byte[] iv = cipher.getIV();

        final byte[] encryptedBytes = cipher.doFinal(plainTextBytes);

        final String encryptedText = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        final SecretKeySpec hmacKey = new SecretKeySpec(keyBytes, "HmacSHA256");

        final Mac mac = Mac.getInstance("HmacSHA256");

        mac.init(hmacKey);

        // Base64.DEFAULT inserts line breaks, and those characters are part of what the MAC
        // covers.
        mac.update(Base64.encodeToString(iv, Base64.DEFAULT).getBytes("UTF-8"));

        final byte[] hmac = mac.doFinal(encryptedText.getBytes("UTF-8"));

        final String hmacHex = toHex(hmac);

        final AesEncryptionData aesEncryptionData = new AesEncryptionData(
                Base64.encodeToString(iv, Base64.DEFAULT), encryptedText, hmacHex);

        final Gson gson = new Gson();

        final String encryptedData = gson.toJson(aesEncryptionData);

        return Base64.encodeToString(encryptedData.getBytes("UTF-8"),
                Base64.DEFAULT);
    }

    /**
     * Converts the byte array to HEX string.
     *
     * @param bytes
     *            array to be converted
     * @return string containing hex values
     */
    private static String toHex(final byte[] bytes) {
        // Each byte becomes two characters, high nibble first. Masking with 0xFF stops negative
        // bytes from sign-extending, so byte -1 becomes 255 and indexes positions 15 and 15.
        final char[] hexChar = new char[bytes.length * 2];
        for (int j = 0;j < bytes.length;j++) {
            int v = bytes[j] & 0xFF;
            hexChar[j * 2] = hexChars[v >>> 4];
            hexChar[j * 2 + 1] = hexChars[v & 0x0F];
        }
        return new String(hexChar);
    }

}
