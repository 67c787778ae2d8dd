/*
 * Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no registry
 * here serves. It sends nothing: trackers keep their fields and write each hit to android.util.Log
 * under the tag "GoogleAnalytics". Only the members the app calls are here.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /**
     * The one instance for the process; the context is not needed, since nothing is sent.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * A new tracker for the given tracker configuration (an XML resource id); the stand-in reads
     * nothing from it and keeps the id only to name the tracker in the log.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
