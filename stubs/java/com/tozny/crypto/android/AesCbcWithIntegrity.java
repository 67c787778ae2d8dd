/*
 * Stand-in for Tozny's java-aes-crypto (com.tozny.crypto.android.AesCbcWithIntegrity), which is
 * published only on Jitpack, not on a registry served here. Written for this project; only the
 * members the app calls are here. It reads the library's stored format, so values written by it
 * still decrypt: AES-128/CBC/PKCS5Padding with an HmacSHA256 over IV + ciphertext, keys derived
 * with PBKDF2WithHmacSHA1 (10000 iterations, 128 bits for AES then 256 bits for the MAC), and a
 * ciphertext string "base64(iv):base64(mac):base64(ciphertext)".
 */
package com.tozny.crypto.android;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCbcWithIntegrity {
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CIPHER = "AES";
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final String PBE_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final int PBE_ITERATION_COUNT = 10000;
    private static final int AES_KEY_LENGTH_BITS = 128;
    private static final int HMAC_KEY_LENGTH_BITS = 256;
    private static final int BASE64_FLAGS = Base64.NO_WRAP;

    private AesCbcWithIntegrity() {
    }

    /**
     * Derives the AES and MAC keys from a password and salt (PBKDF2, one 384-bit output split
     * into the 128-bit AES key and the 256-bit MAC key).
     */
    public static SecretKeys generateKeyFromPassword(String password, byte[] salt)
            throws GeneralSecurityException {
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, PBE_ITERATION_COUNT,
                AES_KEY_LENGTH_BITS + HMAC_KEY_LENGTH_BITS);
        byte[] keyBytes = SecretKeyFactory.getInstance(PBE_ALGORITHM).generateSecret(keySpec)
                .getEncoded();
        int aesLength = AES_KEY_LENGTH_BITS / 8;
        byte[] confidentialityKeyBytes = Arrays.copyOfRange(keyBytes, 0, aesLength);
        byte[] integrityKeyBytes = Arrays.copyOfRange(keyBytes, aesLength,
                aesLength + HMAC_KEY_LENGTH_BITS / 8);
        return new SecretKeys(new SecretKeySpec(confidentialityKeyBytes, CIPHER),
                new SecretKeySpec(integrityKeyBytes, HMAC_ALGORITHM));
    }

    /**
     * Checks the MAC, then decrypts and decodes the text as UTF-8.
     *
     * @throws GeneralSecurityException if the MAC does not match or the cipher fails
     */
    public static String decryptString(CipherTextIvMac civ, SecretKeys secretKeys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] ivCipherText = new byte[civ.iv.length + civ.cipherText.length];
        System.arraycopy(civ.iv, 0, ivCipherText, 0, civ.iv.length);
        System.arraycopy(civ.cipherText, 0, ivCipherText, civ.iv.length, civ.cipherText.length);

        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(secretKeys.integrityKey);
        byte[] computedMac = mac.doFinal(ivCipherText);
        if (!MessageDigest.isEqual(computedMac, civ.mac)) {
            throw new GeneralSecurityException("MAC stored in civ does not match computed MAC.");
        }

        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.confidentialityKey,
                new IvParameterSpec(civ.iv));
        return new String(cipher.doFinal(civ.cipherText), "UTF-8");
    }

    /**
     * The AES key and the MAC key, derived together.
     */
    public static final class SecretKeys {
        private final SecretKey confidentialityKey;
        private final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }
    }

    /**
     * IV, MAC and ciphertext, read from their stored "iv:mac:ciphertext" base64 form.
     */
    public static final class CipherTextIvMac {
        private final byte[] iv;
        private final byte[] mac;
        private final byte[] cipherText;

        /**
         * @throws IllegalArgumentException if the text has not three parts or a part is not
         *         base64
         */
        public CipherTextIvMac(String base64IvAndCiphertext) {
            String[] parts = base64IvAndCiphertext.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:ciphertext");
            }
            iv = Base64.decode(parts[0], BASE64_FLAGS);
            mac = Base64.decode(parts[1], BASE64_FLAGS);
            cipherText = Base64.decode(parts[2], BASE64_FLAGS);
        }
    }
}
