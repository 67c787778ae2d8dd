package kudo.mobile.app.start;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The host's device: like a real one, it has an ANDROID_ID, which the app reads while it starts.
 */
@Implements(Settings.Secure.class)
public class DeviceSettingsShadow extends ShadowSettings.ShadowSecure {

  @Implementation
  protected static String getString(ContentResolver resolver, String name) {
    String value = ShadowSettings.ShadowSecure.getString(resolver, name);
    return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "9774d56d682e549c" : value;
  }
}
