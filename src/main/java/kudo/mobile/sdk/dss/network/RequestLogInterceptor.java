package kudo.mobile.sdk.dss.network;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the method, the request's url() and the chain's connection() at VERBOSE before each call.
 * The request passes on unchanged.
 */
public final class RequestLogInterceptor implements Interceptor {
  @Override
  public final Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Crashlytics.log(android.util.Log.VERBOSE, "Crashlytics Log",
        String.format(Locale.US, "Calling %s %s on %s", request.method(), request.url(),
            chain.connection()));

    return chain.proceed(request);
  }
}
