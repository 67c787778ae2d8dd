/*
 * Keeps four session strings encrypted in CredentialPrefs and moves any plain-text copies left in
 * AppPrefs across on first read. Each setter encrypts into the CredentialPrefs key and removes the
 * AppPrefs key of the same name. Each getter first runs that setter on a leftover plain value,
 * then decrypts through SecureValueReader.getString. Method names do not match keys: the email
 * pair uses otpToken, setPhoneNumber/getUserName use trainToken, and setUserName/getPhoneNumber
 * use guestToken.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.crypto.SecureValueReader;
import kudo.mobile.app.webkit.webview.AuthTokenProvider;

public final class TokenStore extends SecureValueReader implements SessionStore, AuthTokenProvider {

    private final AppPrefs appPrefs;
    private final CredentialPrefs credentialPrefs;

    public TokenStore(
            final Context context,
            final KeyManager baseStore,
            final AppPrefs appPrefs,
            final CredentialPrefs credentialPrefs) {
        super(context, baseStore);
        this.appPrefs = appPrefs;
        this.credentialPrefs = credentialPrefs;
    }

    @Override
    public void setToken(String val) {
        // The encrypted copy is written before the plain one is removed, so the value sits in at
        // least one store at every step. The other setters keep the same order.
        credentialPrefs.authToken().put(encrypt(val));
        appPrefs.authToken().remove();
    }

    @Override
    public String getToken() {
        // A plain-text value left in the app prefs is moved into the encrypted store first
        if (appPrefs.authToken().exists()) {
            setToken(appPrefs.authToken().get());
        }
        return getString(credentialPrefs.authToken().get());
    }

    /**
     * Web views send the same auth token as the HTTP client.
     */
    @Override
    public String getAuthToken() {
        return getToken();
    }

    @Override
    public boolean isVerified() {
        // Checks only key presence in either file, without decrypting, so a stored value of any
        // content counts.
        return appPrefs.authToken().exists() || credentialPrefs.authToken().exists();
    }

    @Override
    public void setEmail(String val) {
        credentialPrefs.otpToken().put(encrypt(val));
        appPrefs.otpToken().remove();
    }

    @Override
    public String getEmail() {
        if (appPrefs.otpToken().exists()) {
            setEmail(appPrefs.otpToken().get());
        }
        return getString(credentialPrefs.otpToken().get());
    }

    @Override
    public void clearSession() {
        // Removes only the otpToken entries. The auth, train and guest tokens stay.
        appPrefs.otpToken().remove();
        credentialPrefs.otpToken().remove();
    }

    @Override
    public void setPhoneNumber(String val) {
        credentialPrefs.trainToken().put(encrypt(val));
        appPrefs.trainToken().remove();
    }

    @Override
    public String getUserName() {
        if (appPrefs.trainToken().exists()) {
            setPhoneNumber(appPrefs.trainToken().get());
        }
        return getString(credentialPrefs.trainToken().get());
    }

    @Override
    public void setUserName(String val) {
        credentialPrefs.guestToken().put(encrypt(val));
        appPrefs.guestToken().remove();
    }

    @Override
    public String getPhoneNumber() {
        if (appPrefs.guestToken().exists()) {
            setUserName(appPrefs.guestToken().get());
        }
        return getString(credentialPrefs.guestToken().get());
    }
}
