/*
 * Makes sure the Android keystore holds an entry whose alias starts with "kudo.mobile.app" and
 * carries a secret after the comma, then hands that secret out through getSecret. The constructor
 * creates an AES key on API 23 and up and an RSA key pair on API 18 to 22. On older releases, or
 * when any setup step throws, it only sets keyStoreUnavailable. getSecret reads the alias back,
 * caches the result, and returns a fixed constant when the keystore path is off or yields nothing.
 */
package kudo.mobile.app.crypto;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Calendar;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.security.auth.x500.X500Principal;

import kudo.mobile.app.common.log.CrashReporter;

public final class KeyManager {

  /**
   * Set on the first getSecret call and then returned unchanged for the life of this instance.
   */
  private String cachedPassword;
  private KeyStore keyStore;
  /**
   * True below API 18 or when keystore setup threw; getSecret then never reads the keystore.
   */
  private boolean keyStoreUnavailable;

  public KeyManager(final Context context, final String uniqueKey) {
    // The secret is stored as the part of the key alias after the comma
    String alias = "kudo.mobile.app," + uniqueKey;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Any alias with the prefix counts, so an entry made earlier with a different uniqueKey is
        // kept, and getSecret returns that older secret rather than the new one.
        if (!hasAlias()) {
          KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
              "AndroidKeyStore");
          keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
              .setRandomizedEncryptionRequired(false)
              .build());
          keyGenerator.generateKey();
        }
        return;
      } catch (Exception e) {
        CrashReporter.logError(e);
        keyStoreUnavailable = true;
        return;
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      try {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!hasAlias()) {
          Calendar start = Calendar.getInstance();
          Calendar end = Calendar.getInstance();
          // The certificate is valid from now until thirty years ahead.
          end.add(Calendar.YEAR, 30);

          KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(alias)
              .setSubject(new X500Principal("CN=kudo.mobile.app"))
              .setSerialNumber(BigInteger.TEN)
              .setStartDate(start.getTime())
              .setEndDate(end.getTime())
              .build();
          KeyPairGenerator generator =
              KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
          generator.initialize(spec);
          generator.generateKeyPair();
        }
        return;
      } catch (Exception e) {
        CrashReporter.logError(e);
        keyStoreUnavailable = true;
        return;
      }
    }

    keyStoreUnavailable = true;
  }

  /**
   * Needs keyStore to be loaded first; a KeyStoreException is logged and reported as no alias,
   * which makes the constructor generate a new key.
   */
  private boolean hasAlias() {
    try {
      Enumeration<String> aliases = keyStore.aliases();
      while (aliases.hasMoreElements()) {
        String currentAlias = aliases.nextElement();
        if (currentAlias != null && currentAlias.startsWith("kudo.mobile.app")) {
          return true;
        }
      }
    } catch (KeyStoreException e) {
      CrashReporter.logError(e);
    }
    return false;
  }

  /**
   * Synchronized so that concurrent first calls compute and cache a single value.
   */
  public synchronized String getSecret() {
    if (cachedPassword != null) {
      return cachedPassword;
    }

    if (keyStoreUnavailable) {
      cachedPassword = "FALLBACK_SECRET_PLACEHOLDER";
      return cachedPassword;
    }

    try {
      Enumeration<String> aliases = keyStore.aliases();
      while (aliases.hasMoreElements()) {
        String currentAlias = aliases.nextElement();
        if (currentAlias != null && currentAlias.startsWith("kudo.mobile.app")) {
          // The alias is split on commas and element 1 is taken, e.g. "kudo.mobile.app,abc" gives
          // "abc"; a uniqueKey that itself contains a comma is cut at that comma.
          cachedPassword = currentAlias.split(",")[1];
          break;
        }
      }
    } catch (KeyStoreException e) {
      CrashReporter.logError(e);
    }

    // Reached when no alias matched or listing the aliases threw.
    if (cachedPassword == null) {
      cachedPassword = "FALLBACK_SECRET_PLACEHOLDER";
    }

    return cachedPassword;
  }
}
