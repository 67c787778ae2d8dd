package kudo.mobile.sdk.dss.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts sent with this SDK's requests.
 */
public final class DeviceUtil {

  private DeviceUtil() {
  }

  /**
   * The device id sent in the Device-Id header: the ANDROID_ID of this device.
   */
  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
