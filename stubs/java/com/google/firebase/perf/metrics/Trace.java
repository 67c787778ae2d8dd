/*
 * Stand-in for firebase-perf's Trace (com.google.firebase:firebase-perf, not served by any
 * registry here): keeps its name, attributes and start/stop times, and writes itself to
 * android.util.Log when stopped instead of uploading.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startTimeMillis = -1;
    private long stopTimeMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** Starts the clock; a second start is ignored. */
    public void start() {
        if (startTimeMillis < 0) {
            startTimeMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Stops the clock and logs the trace; ignored unless started and not yet stopped. */
    public void stop() {
        if (startTimeMillis < 0 || stopTimeMillis >= 0) {
            return;
        }
        stopTimeMillis = SystemClock.elapsedRealtime();
        Log.d(TAG, "trace " + name + " took " + (stopTimeMillis - startTimeMillis) + " ms, attributes "
                + attributes);
    }

    public void putAttribute(String attribute, String value) {
        if (attribute != null && value != null) {
            attributes.put(attribute, value);
        }
    }
}
