/*
 * Reports whether device location is switched on. On API 19 and above it reads the LOCATION_MODE
 * secure setting. On older versions it checks that the allowed-providers string includes the GPS
 * provider.
 */
package kudo.mobile.sdk.grovo.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

internal class LocationUtils {

    companion object {
        fun isLocationEnabled(context: Context): Boolean {

            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    // Any mode other than off, such as a battery-saving mode, counts as enabled.
                    return Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    // A missing setting is treated as location being off.
                    return false
                }

            }
            val providers = Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            // A null or empty providers string gives false, and because only GPS is checked,
            // network-only location also gives false.
            return if (TextUtils.isEmpty(providers)) {
                false
            } else providers.contains(android.location.LocationManager.GPS_PROVIDER)

        }
    }
}
