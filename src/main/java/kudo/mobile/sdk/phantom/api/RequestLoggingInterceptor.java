/*
 * Writes one verbose Crashlytics line per request, with its method, URL and connection, then
 * passes the request on unchanged.
 */
package kudo.mobile.sdk.phantom.api;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

public final class RequestLoggingInterceptor implements Interceptor {

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        // chain.connection() is null in an application interceptor, so there the line ends with
        // null.
        Crashlytics.log(Log.VERBOSE, "Crashlytics Log", String.format(Locale.US, "Calling %s %s on %s",
                request.method(), request.url(), chain.connection()));

        return chain.proceed(request);
    }
}
