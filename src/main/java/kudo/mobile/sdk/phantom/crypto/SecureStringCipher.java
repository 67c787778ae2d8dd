/*
 * Encrypts strings for subclasses with the XOR cipher, keyed by the KeyStoreManager key.
 * Decryption tries XOR first and falls back to AES keys that the constructor derives from the
 * device's Android ID. Decrypt turns blank input, or blank output, into an empty string, while
 * encrypt returns null for null or "null" text. Subclasses reach both paths only through the
 * protected encrypt and decrypt, and the key manager is asked for its key on each call.
 */
package kudo.mobile.sdk.phantom.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kudo.mobile.sdk.phantom.util.ErrorPrinter;

public abstract class SecureStringCipher {
    protected final Context context;
    private final KeyStoreManager keyManager;
    /**
     * Null when key derivation failed; decryptAes then skips the AES step and returns null.
     */
    private AesCbcWithIntegrity.SecretKeys secretKey;

    private static final Pattern pattern = Pattern.compile("");

    public SecureStringCipher(Context context, KeyStoreManager keyManager) {
        this.context = context;
        this.keyManager = keyManager;
        String uniqueKey = readAndroidId(this.context);

        // AES keys are derived from the device's Android ID
        try {
            // The Android ID is both the password and, as bytes, the salt, so one device always
            // derives the same keys.
            secretKey = AesCbcWithIntegrity.generateKeyFromPassword(uniqueKey, readAndroidId(this.context).getBytes());
        } catch (GeneralSecurityException e) {
            secretKey = null;
            ErrorPrinter.logThrowable(e);

            if (io.fabric.sdk.android.Fabric.isInitialized() && Crashlytics.getInstance() != null && !"release".equals("debug")) {
                Crashlytics.log("Failed to generate AES keys");
            }
        }
    }


    @SuppressLint("HardwareIds")
    private static String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    protected final String encrypt(String text) {
        // Text that trims to the literal "null" is treated like null and is not encrypted.
        if (text != null && !"null".equals(text.trim())) {
            return XorCipher.encrypt(text, keyManager.getKey());
        }
        else {
            // don't encrypt
            return null;
        }
    }

    /**
     * Second stage of decryption, reached only when XOR decryption throws; returning null here
     * lets decrypt map the failure to an empty string.
     */
    private String decryptAes(String wrappedText) {
        if (TextUtils.isEmpty(wrappedText)) {
            return wrappedText;

        } else if (wrappedText.matches("")) {
            Matcher matcher = pattern.matcher(wrappedText);
            if (matcher.find()) {
                return matcher.group(1);
            } else {
                if (!"release".equals("debug")) {
                    Crashlytics.log("Failed to find match. wrappedText :".concat(String.valueOf(
                            wrappedText)));
                }
                return wrappedText;
            }

        } else if (secretKey != null) {
            try {
                // The text must be in the form that CipherTextIvMac parses; a malformed string
                // raises IllegalArgumentException, which is caught below.
                return AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(wrappedText), secretKey);

            } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {

                ErrorPrinter.logThrowable(e);
                if (io.fabric.sdk.android.Fabric.isInitialized() && Crashlytics.getInstance() != null && !"release".equals("debug")) {
                    Crashlytics.log("Failed to decrypt using AES, cipherText : ".concat(String.valueOf(
                            wrappedText)));
                }

                return null;
            }
        }
        return null;
    }

    private String decryptXor(String cipherText) {
        try {
            if (!TextUtils.isEmpty(cipherText) && !cipherText.trim().isEmpty()) {
                return XorCipher.decrypt(cipherText, keyManager.getKey());
            }
            else {
                return cipherText;
            }
        } catch (GeneralSecurityException e) {

            // XOR rejects text that is not Base64 or fails its prefix check, so such text is
            // handed to the AES path.
            return decryptAes(cipherText);
        }
    }

    private static boolean isBlank(String cipherText) {
        // Blank means null, whitespace-only, or the literal "null" after trimming; for example "
        // null " counts as blank.
        return cipherText == null || cipherText.trim().isEmpty() || "null".equals(cipherText.trim());
    }

    protected final String decrypt(String cipherText) {

        if (isBlank(cipherText))
            return "";

        // A null from the AES fallback, or "null" recovered as plain text, is caught by the second
        // blank check below.
        final String decrypted = decryptXor(cipherText);

        if (isBlank(decrypted))
            return "";

        return decrypted;
    }
}
