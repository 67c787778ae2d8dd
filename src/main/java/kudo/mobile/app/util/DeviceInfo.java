/*
 * Reports facts about the device: a semicolon-joined manufacturer, brand and model string, the
 * Android ID, an OS-version check, and two heuristics for running outside ordinary hardware. The
 * methods are static and independent, each reading Build fields or system settings at call time.
 */
package kudo.mobile.app.util;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.common.log.CrashReporter;

public final class DeviceInfo {

    public static String getDeviceInfo() {
        // Null or empty fields become empty strings, so the result always has two separators, e.g.
        // ";;" when all three are missing.
        return (TextUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER)
                + ";"
                + (TextUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND)
                + ";"
                + (TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL);
    }

    public static String getAndroidId() {
        String aid = "";

        try {
            aid = Settings.Secure.getString(KudoMobileApplication_.cancelNotifications().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (StackOverflowError e) {
            CrashReporter.logError(e);
        }

        return aid;
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isSandboxed() {
        try {
            // ServiceManager is a hidden platform class, reached by reflection; any reflection
            // failure lands in the catch blocks below and the method returns false.
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            Object telephonyService = getService.invoke(serviceManager.newInstance(), "phone");

            // a real device hands out the phone service as a binder proxy
            if (telephonyService != null
                    && !telephonyService.getClass().getName().equalsIgnoreCase("android.os.BinderProxy")) {
                getDeviceInfo();
                return true;
            }
        } catch (ClassNotFoundException e) {
            new StringBuilder().append("#detectSandbox ClassNotFoundException : ").append(e.getMessage());
        } catch (NoSuchMethodException e) {
            new StringBuilder().append("#detectSandbox NoSuchMethodException : ").append(e.getMessage());
        } catch (IllegalAccessException e) {
            new StringBuilder().append("#detectSandbox IllegalAccessException : ").append(e.getMessage());
        } catch (InstantiationException e) {
            new StringBuilder().append("#detectSandbox InstantiationException : ").append(e.getMessage());
        } catch (InvocationTargetException e) {
            new StringBuilder().append("#detectSandbox InvocationTargetException : ").append(e.getMessage());
        }
        return false;
    }

    public static boolean isEmulator() {
        // True if any one marker matches; brand and device must both start with "generic" for that
        // pair to count.
        return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk".equals(Build.PRODUCT);
    }
}
