package kudo.mobile.sdk.phantom.crypto;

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

import kudo.mobile.sdk.phantom.util.CrashLogger;

/**
 * <code>KeyStoreManager</code> reads or stores a unique key for encryption or decryption.
 * The key is kept as part of a key alias inside the Android KeyStore.
 */
public final class KeyStoreManager {

    private KeyStore keyStore;
    private String cachedKey;
    private boolean fallback;

    /**
     * create a {@link KeyStoreManager} instance.
     */
    public KeyStoreManager(Context context, String uniqueKey) {
        StringBuilder sb = new StringBuilder();
        sb.append("kudo.mobile.app");
        sb.append(",");
        sb.append(uniqueKey);
        String alias = sb.toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                if (!hasAppAlias()) {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    keyGenerator.init(
                            new KeyGenParameterSpec.Builder(alias,
                                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .setRandomizedEncryptionRequired(false)
                                    .build());
                    keyGenerator.generateKey();
                }

            } catch (Exception e) {

                CrashLogger.logException(e);
                fallback = true;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {

                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                if (!hasAppAlias()) {

                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    // key pair is valid for 30 years
                    end.add(Calendar.YEAR, 30);

                    //noinspection deprecation
                    KeyPairGeneratorSpec rsaGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(alias)
                            .setSubject(new X500Principal("CN=kudo.mobile.app"))
                            .setSerialNumber(BigInteger.TEN)
                            .setStartDate(start.getTime()).setEndDate(end.getTime())
                            .build();

                    KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    kpGenerator.initialize(rsaGeneratorSpec);
                    kpGenerator.generateKeyPair();
                }
            } catch (Exception e) {

                CrashLogger.logException(e);
                fallback = true;
            }
        } else {

            fallback = true;
        }
    }

    private boolean hasAppAlias() {

        try {

            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {

                String alias = aliases.nextElement();
                if (alias != null && alias.startsWith("kudo.mobile.app")) {

                    return true;
                }
            }
        } catch (KeyStoreException e) {
            CrashLogger.logException(e);
        }

        return false;
    }

    /**
     * get unique key crafted for encrypting and decrypting data
     *
     * <pre>
     * The key is the part after the comma of the first alias in the Android KeyStore
     * that starts with the app prefix. A static key is used when the KeyStore is
     * unavailable or no such alias exists.
     * </pre>
     *
     * @return unique key crafted for encrypting and decrypting data
     */
    public synchronized String getKey() {

        if (cachedKey == null) {
            if (fallback) {
                cachedKey = "YOUR_FALLBACK_KEY";
            } else {
                try {

                    Enumeration<String> aliases = keyStore.aliases();
                    while (aliases.hasMoreElements()) {
                        String keys = aliases.nextElement();
                        if (keys != null && keys.startsWith("kudo.mobile.app")) {
                            String key = keys.split(",")[1];
                            cachedKey = key;
                            break;
                        }
                    }
                } catch (KeyStoreException e) {

                    CrashLogger.logException(e);
                }

                if (cachedKey == null) {
                    // fallback to the static key
                    cachedKey = "YOUR_FALLBACK_KEY";
                }
            }
        }

        return cachedKey;
    }
}
