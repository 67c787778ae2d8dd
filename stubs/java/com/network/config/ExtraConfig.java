/*
 * Stand-in for com.network.config.ExtraConfig, an outside OkHttp add-on that no registry here
 * serves; the grovo SDK adds it to its OkHttp chain as com.extra.interceptor.ExtraInterceptor is
 * added to the app's. The stand-in passes every request through unchanged.
 */
package com.network.config;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ExtraConfig implements Interceptor {

    public ExtraConfig(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
