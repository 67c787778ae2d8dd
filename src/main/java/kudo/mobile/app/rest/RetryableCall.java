/*
 * Retrofit Call over a raw ResponseBody that also delivers parsed results with retry notices. In
 * RetryableCallImpl, cloneRetryable wraps a fresh copy of the call so it can be restarted.
 */
package kudo.mobile.app.rest;

import android.os.Handler;

import okhttp3.ResponseBody;
import retrofit2.Call;

public interface RetryableCall<M> extends Call<ResponseBody> {

    void enqueue(ResultCallback<M> listener, RetryCallback retryCallback);

    void enqueue(ResultCallback<M> listener, RetryCallback retryCallback, Handler handler);

    RetryableCall<M> cloneRetryable();
}
