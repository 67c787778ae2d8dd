package kudo.mobile.app.billpay.interceptor;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logging interceptor to monitor the request logs to Fabric.
 */


final public class RequestLoggingInterceptor implements Interceptor {

    /**
     * {@link Interceptor} interface method to provide logging the request.
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logged at VERBOSE before the call proceeds, so the entry exists even when the call later
        // fails or throws.
        Crashlytics.log(Log.VERBOSE, "Crashlytics Log",
                String.format(Locale.US, "Calling %s %s on %s",
                        request.method(), request.url(), chain.connection()));
        return chain.proceed(request);
    }
}
