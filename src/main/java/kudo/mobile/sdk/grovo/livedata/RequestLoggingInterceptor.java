/*
 * Records each outgoing request's method, URL and connection in the Crashlytics log at VERBOSE
 * level, then forwards the request unchanged.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  This class creates the API request logging.
 */
public final class RequestLoggingInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // chain.connection() is null when this runs as an application interceptor, and the message
        // then ends with "on null".
        String logMessage = String.format(Locale.US,
                "Calling %s %s on %s",
                request.method(),
                request.url(),
                chain.connection()
        );

        Crashlytics.log(Log.VERBOSE, "Crashlytics Log", logMessage);
        return chain.proceed(request);
    }
}
