package kudo.mobile.app.prefs;

import android.content.Context;

import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.crypto.SecureValueReader;
import kudo.mobile.app.webkit.webview.WebViewTokenProvider;

/**
 * Each getter/setter pair shares one slot in both files: setToken/getToken use authToken,
 * setEmail/getEmail otpToken, setPhoneNumber/getUserName trainToken, and
 * setUserName/getPhoneNumber guestToken.
 */
public final class TokenStore extends SecureValueReader implements SessionStore, WebViewTokenProvider {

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
        credentialPrefs.authToken().b(encrypt(val));
        appPrefs.authToken().c();
    }

    @Override
    public String getToken() {
        // A plain-text value left in the app prefs is moved into the encrypted store first
        if (appPrefs.authToken().a()) {
            setToken(appPrefs.authToken().b());
        }
        return getString(credentialPrefs.authToken().b());
    }

    @Override
    public boolean isVerified() {
        // Reads both files directly and never calls getToken, so nothing is moved or passed to
        // getString here.
        return appPrefs.authToken().a() || credentialPrefs.authToken().a();
    }

    @Override
    public void setEmail(String val) {
        credentialPrefs.otpToken().b(encrypt(val));
        appPrefs.otpToken().c();
    }

    @Override
    public String getEmail() {
        if (appPrefs.otpToken().a()) {
            setEmail(appPrefs.otpToken().b());
        }
        return getString(credentialPrefs.otpToken().b());
    }

    @Override
    public void clearSession() {
        // Only the otpToken entries are touched. authToken, trainToken and guestToken keep their
        // values.
        appPrefs.otpToken().c();
        credentialPrefs.otpToken().c();
    }

    @Override
    public void setPhoneNumber(String val) {
        credentialPrefs.trainToken().b(encrypt(val));
        appPrefs.trainToken().c();
    }

    @Override
    public String getUserName() {
        if (appPrefs.trainToken().a()) {
            // Moves the value through setPhoneNumber, since getUserName shares the trainToken slot
            // with it.
            setPhoneNumber(appPrefs.trainToken().b());
        }
        return getString(credentialPrefs.trainToken().b());
    }

    @Override
    public void setUserName(String val) {
        credentialPrefs.guestToken().b(encrypt(val));
        appPrefs.guestToken().c();
    }

    @Override
    public String getPhoneNumber() {
        if (appPrefs.guestToken().a()) {
            setUserName(appPrefs.guestToken().b());
        }
        return getString(credentialPrefs.guestToken().b());
    }
}
