/*
 * OkHttp interceptor that leaves a Crashlytics breadcrumb for the outcome of each call passing
 * through it. A transport IOException is logged at WARN and rethrown unchanged. A completed
 * response is logged at DEBUG when its status is 2xx; any other status is logged at WARN and also
 * reported as a non-fatal HttpErrorException. The response body is never read here.
 */
package kudo.mobile.app.errorreporting;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpStatusLoggingInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    Response response;
    ResponseBody responseBody;

    try {
      response = chain.proceed(request);
      responseBody = response.body();
    } catch (IOException e) {
      // Produces a line such as "GET <url> fails with SocketTimeoutException: timeout" before
      // rethrowing, so the caller still sees the original exception.
      Crashlytics.log(Log.WARN, "Crashlytics Log", String
          .format(Locale.US, "%s %s fails with %s: %s", request.method(), request.url(),
              e.getClass().getSimpleName(), e.getMessage()));
      throw e;
    }

    int priority;
    String message;
    // isSuccessful covers codes 200 through 299, so a 304 or a 404 takes the WARN branch.
    if (response.isSuccessful()) {
      priority = Log.DEBUG;
      message = String.format(Locale.US, "%s %s returns success", request.method(), request.url());
    } else {
      priority = Log.WARN;
      message = String.format(Locale.US, "%s %s returns http code %d %s", request.method(), request.url(),
          response.code(), response.message());
      // The non-fatal report carries the same text that is logged below, e.g. "POST <url> returns
      // http code 500 Internal Server Error".
      Crashlytics.logException(new HttpErrorException(message));
    }
    Crashlytics.log(priority, "Crashlytics Log", message);

    // The body object taken before is reattached unread, so later interceptors and the caller can
    // still consume it.
    return response.newBuilder().body(responseBody).build();
  }
}
