/*
 * Keeps the auth token encrypted at rest. saveAuthToken encrypts through the inherited cipher and
 * then writes to the credential store. getAuthToken reads the stored value and decrypts it, so
 * both calls depend on the same keystore-backed cipher.
 */
package kudo.mobile.sdk.phantom.config;

import android.content.Context;

import kudo.mobile.sdk.phantom.crypto.KeyStoreManager;
import kudo.mobile.sdk.phantom.crypto.SecureStringCipher;

public final class AuthPreferences extends SecureStringCipher {

    private final CredentialPreferences credentialPreferences;

    public AuthPreferences(Context context, KeyStoreManager keyStoreManager, CredentialPreferences credentialPreferences) {
        super(context, keyStoreManager);
        this.credentialPreferences = credentialPreferences;
    }

    public final void saveAuthToken(String s) {
        credentialPreferences.getAuthToken().put(encrypt(s));
    }

    public final String getAuthToken() {
        return decrypt(credentialPreferences.getAuthToken().get());
    }
}
