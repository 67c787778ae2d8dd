/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics), which no
 * registry here serves. It sends nothing: fields set on it are kept in memory, and each hit is
 * written to android.util.Log with those fields. Only the members the app calls are here.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GoogleAnalytics";

    private final int configResId;
    /** Fields sent with every hit (e.g. "&uid"), as set with set(). */
    private final Map<String, String> fields = new LinkedHashMap<>();
    private boolean advertisingIdCollection;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    /**
     * Sets a field sent with every later hit; a null value removes it.
     */
    public synchronized void set(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /**
     * Logs the hit together with the tracker's fields; nothing leaves the device.
     */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        Log.d(TAG, "tracker " + configResId + " (adid " + advertisingIdCollection + ") hit " + hit);
    }
}
