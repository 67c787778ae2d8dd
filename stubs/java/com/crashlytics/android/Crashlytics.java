/*
 * Stand-in for the Crashlytics SDK (com.crashlytics.android:crashlytics), which no registry here
 * serves. Crash reporting is not rebuilt: every call goes to android.util.Log under the tag
 * "Crashlytics", and keys are kept in memory. Only the members the app calls are here.
 */
package com.crashlytics.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final Crashlytics INSTANCE = new Crashlytics();

    /** Custom keys set with setString/setBool, as they would be attached to the next report. */
    private final Map<String, String> keys = new LinkedHashMap<>();

    /**
     * The one kit instance; never null, since the stand-in needs no set-up.
     */
    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    /**
     * A non-fatal report: written to the log with its stack trace and the keys set so far.
     */
    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        synchronized (INSTANCE.keys) {
            Log.w(TAG, "non-fatal, keys " + INSTANCE.keys, throwable);
        }
    }

    public static void setString(String key, String value) {
        if (key == null) {
            return;
        }
        synchronized (INSTANCE.keys) {
            INSTANCE.keys.put(key, value);
        }
    }

    public static void setBool(String key, boolean value) {
        setString(key, Boolean.toString(value));
    }
}
