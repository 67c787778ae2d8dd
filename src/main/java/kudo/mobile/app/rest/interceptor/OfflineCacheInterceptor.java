/*
 * Falls back to OkHttp's cache when the network is missing or slow. With no active network it
 * forces a cached response, and on a socket timeout it retries once with FORCE_CACHE. Requests
 * whose Cache-Control lists no-cache or no-store opt out: offline they fail with RetryException,
 * and a timeout is rethrown.
 */
package kudo.mobile.app.rest.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import kudo.mobile.app.rest.RetryException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OfflineCacheInterceptor implements Interceptor {

    private Context context;

    public OfflineCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // Any active network counts as connected, even one without working internet access.
        boolean isConnected = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;

        if (isConnected) {
            try {
                return chain.proceed(request);
            } catch (SocketTimeoutException e) {
                if (!isCacheAllowed(request)) {
                    throw e;
                } else {
                    return chain.proceed(withCacheControl(request));
                }
            }
        } else {
            if (!isCacheAllowed(request)) {
                throw new RetryException();
            } else {
                return chain.proceed(withCacheControl(request));
            }
        }
    }

    private static Request withCacheControl(
            Request request) {
        // FORCE_CACHE makes OkHttp answer only from the cache, returning a 504 when nothing is
        // stored.
        return request.newBuilder()
                .addHeader("Cache-Control", CacheControl.FORCE_CACHE.toString())
                .build();
    }

    private static boolean isCacheAllowed(
            Request request) {
        // Only whole header values are compared, so a combined value such as "no-cache, max-age=0"
        // does not match.
        final List<String> cacheControls = request.headers("Cache-Control");

        return cacheControls == null ||
                (!cacheControls.contains("no-cache") && !cacheControls.contains("no-store"));
    }
}
