/*
 * Base for readers that turn stored strings back into typed values. Writing goes through encrypt,
 * which always uses XorCipher keyed by the KeyManager secret. Reading goes through setEmail, which
 * tries XorCipher first; on GeneralSecurityException it hands the text to setToken, which reads an
 * AES-with-integrity format keyed from the device's Android ID. getLong, getBoolean, getInteger
 * and getString wrap this path and map null, blank or "null" results to a default. A failed AES
 * read is announced by posting an event on the default EventBus.
 */
package kudo.mobile.app.crypto;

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

import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.common.activity.StringPair;
import kudo.mobile.app.common.log.CrashReporter;

import io.fabric.sdk.android.Fabric;

public abstract class SecureValueReader {

  private static final Pattern pattern = Pattern.compile("");

  protected final Context context;
  private final KeyManager keyManager;
  /**
   * Null when key derivation failed; setToken then treats every AES value as unreadable.
   */
  private AesCbcWithIntegrity.SecretKeys secretKey;

  public SecureValueReader(final Context context, final KeyManager keyManager) {
    this.context = context;
    this.keyManager = keyManager;

    String uniqueKey = getAndroidId(this.context);
    secretKey = null;
    try {
      String staticKey = getAndroidId(this.context);
      // Password and salt are both the Android ID, so the derived keys change whenever that ID
      // changes; a null ID lands in the NullPointerException branch.
      secretKey = AesCbcWithIntegrity.generateKeyFromPassword(uniqueKey, staticKey.getBytes());
    } catch (GeneralSecurityException | NullPointerException | SecurityException e) {
      secretKey = null;
      CrashReporter.logError(e);
      if (Fabric.isInitialized()) {
        Crashlytics crashlytics = Crashlytics.getInstance();
        if (crashlytics != null && !BuildConfig.BUILD_TYPE.equals("debug")) {
          Crashlytics.log("Failed to generate AES keys");
        }
      }
    }
  }

  private static void getToken() {
    // Posted on each failed AES read so that listeners on the default EventBus can react.
    de.greenrobot.event.EventBus.getDefault().post(new StringPair("", "decryption failure"));
  }

  @SuppressLint("HardwareIds")
  private static String getAndroidId(final Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  protected final String encrypt(final String plainText) {
    // Null and the literal text "null" are never stored; the caller gets null back.
    if (plainText == null || "null".equals(plainText.trim())) {
      return null;
    }
    return XorCipher.encrypt(plainText, keyManager.getSecret());
  }

  private String setToken(final String wrappedText) {
    if (TextUtils.isEmpty(wrappedText)) {
      return wrappedText;
    }

    if (wrappedText.matches("")) {
      final Matcher matcher = pattern.matcher(wrappedText);
      if (matcher.find()) {
        return matcher.group(1);
      }
      if (!BuildConfig.BUILD_TYPE.equals("debug")) {
        Crashlytics.log("Failed to find match. wrappedText :" + wrappedText);
      }
      return wrappedText;
    }

    // Without keys no AES decryption is attempted; the failure event is posted and null is
    // returned.
    if (secretKey == null) {
      getToken();
      return null;
    }
    try {
      return AesCbcWithIntegrity.decryptString(
          new AesCbcWithIntegrity.CipherTextIvMac(wrappedText), secretKey);
    } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
      CrashReporter.logError(e);
      if (Fabric.isInitialized()) {
        Crashlytics crashlytics = Crashlytics.getInstance();
        if (crashlytics != null && !BuildConfig.BUILD_TYPE.equals("debug")) {
          Crashlytics.log("Failed to decrypt using AES, cipherText : " + wrappedText);
        }
      }
    }

    // Reached only after a caught decryption error; callers see null, which the typed getters turn
    // into their defaults.
    getToken();
    return null;
  }

  private String setEmail(final String cipherText) {
    try {
      // Blank input is returned unchanged without touching either cipher. Only a
      // GeneralSecurityException leads to the AES path; other runtime exceptions from
      // XorCipher.decrypt reach the caller.
      if (!TextUtils.isEmpty(cipherText) && !cipherText.trim().isEmpty()) {
        return XorCipher.decrypt(cipherText, keyManager.getSecret());
      }
    } catch (GeneralSecurityException e) {
      // Values not written by XorCipher fall back to the AES format
      return setToken(cipherText);
    }
    return cipherText;
  }

  /**
   * True for null, for whitespace-only text and for "null" after trimming; it is applied to both
   * the stored and the decrypted value.
   */
  private static boolean setPhoneNumber(final String plainText) {
    return plainText == null || plainText.trim().isEmpty() || "null".equals(plainText.trim());
  }

  protected final Long getLong(final String cipherText) {
    if (setPhoneNumber(cipherText)) {
      return 0L;
    }
    // setEmail may return null from the AES path, so the result is checked again before parsing;
    // non-numeric text still makes Long.parseLong throw NumberFormatException.
    String plainText = setEmail(cipherText);
    if (setPhoneNumber(plainText)) {
      return 0L;
    }
    return Long.parseLong(plainText);
  }

  protected final Boolean getBoolean(final String cipherText) {
    if (setPhoneNumber(cipherText)) {
      return false;
    }
    String plainText = setEmail(cipherText);
    if (setPhoneNumber(plainText)) {
      return false;
    }
    // Boolean.valueOf yields true only for "true" in any letter case; any other text, such as "1",
    // gives false.
    return Boolean.valueOf(plainText);
  }

  protected final Integer getInteger(final String cipherText) {
    if (setPhoneNumber(cipherText)) {
      return 0;
    }
    String plainText = setEmail(cipherText);
    if (setPhoneNumber(plainText)) {
      return 0;
    }
    // Follows the same path as getLong; non-numeric text or a value outside int range makes
    // parseInt throw.
    return Integer.parseInt(plainText);
  }

  protected final String getString(final String cipherText) {
    if (setPhoneNumber(cipherText)) {
      return "";
    }
    String plainText = setEmail(cipherText);
    if (setPhoneNumber(plainText)) {
      return "";
    }
    return plainText;
  }
}
