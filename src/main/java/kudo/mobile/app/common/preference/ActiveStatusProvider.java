/*
 * Reads the activeStatus string from the secure user preferences and passes it to the inherited
 * getInteger to get an int back. Each call reads the stored value again.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.crypto.SecureValueReader;

public final class ActiveStatusProvider extends SecureValueReader {

  private final SecureUserPreferences securePrefs;

  public ActiveStatusProvider(Context context, KeyManager info,
      SecureUserPreferences securePrefs) {
    super(context, info);
    this.securePrefs = securePrefs;
  }

  public final int getToken() {
    return getInteger(securePrefs.getString("activeStatus"));
  }
}
