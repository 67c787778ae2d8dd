/*
 * Stand-in for firebase-perf's OkHttp instrumentation (com.google.firebase:firebase-perf, not served
 * by any registry here): the call is enqueued as it is, without network metrics.
 */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
