/*
 * Holds the auth token in its own private shared-preferences file, apart from the app settings
 * file. The value stored here is the already-encrypted text that AuthPreferences writes and reads.
 */
package kudo.mobile.sdk.phantom.config;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class CredentialPreferences extends SharedPreferencesHelper {

  public CredentialPreferences(Context context) {
    super(context.getSharedPreferences("PhantomSecureCredentialSharedPref", Context.MODE_PRIVATE));
  }

  public final StringPrefField getAuthToken() {
    return stringField("authToken", "");
  }
}
