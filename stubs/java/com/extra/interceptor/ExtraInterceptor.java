/*
 * Stand-in for com.extra.interceptor.ExtraInterceptor, an outside OkHttp add-on that no registry
 * here serves. The app adds it last to its OkHttp chain for extra network tooling; the stand-in
 * passes every request through unchanged.
 */
package com.extra.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ExtraInterceptor implements Interceptor {

    public ExtraInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
