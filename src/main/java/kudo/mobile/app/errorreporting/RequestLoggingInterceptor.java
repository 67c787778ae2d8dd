/*
 * Logs a VERBOSE breadcrumb with method, URL and connection for each request, then passes the
 * request on unchanged.
 */
package kudo.mobile.app.errorreporting;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestLoggingInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    // chain.connection() is null in an application interceptor, so the message then ends with "on
    // null".
    String message = String
        .format(Locale.US, "Calling %s %s on %s", request.method(), request.url(), chain.connection());
    Crashlytics.log(Log.VERBOSE, "Crashlytics Log", message);

    return chain.proceed(request);
  }
}
