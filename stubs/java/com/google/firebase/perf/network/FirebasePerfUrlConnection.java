/*
 * Stand-in for firebase-perf's URLConnection instrumentation (com.google.firebase:firebase-perf,
 * not served by any registry here): the connection is handed back as it is.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    /** Returns the given URLConnection unchanged; callers cast it back. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
