/*
 * Logs call outcomes like the status interceptor, but also reads JSON bodies to log the API "code"
 * field. Transport failures are logged at WARN and rethrown. Bodies with no content type or a
 * non-JSON one pass through unread. For JSON, a 2xx with a readable integer "code" logs at DEBUG.
 * A 2xx without one logs at ERROR and reports MalformedBodyException. Any other status logs at
 * WARN and reports HttpErrorException. A consumed body is rebuilt from its string before
 * returning.
 */
package kudo.mobile.app.errorreporting;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseLoggingInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    Response response;
    ResponseBody responseBody;

    try {
      response = chain.proceed(request);
      responseBody = response.body();
    } catch (IOException e) {
      Crashlytics.log(Log.WARN, "Crashlytics Log", String
          .format(Locale.US, "%s %s fails with %s: %s", request.method(), request.url(),
              e.getClass().getSimpleName(), e.getMessage()));
      throw e;
    }

    MediaType contentType = responseBody.contentType();
    // Only the subtype is compared, so "application/json" and "text/json" match, but
    // "application/problem+json" (subtype "problem+json") does not.
    if (contentType == null || !contentType.subtype().equals("json")) {
      return response.newBuilder().body(responseBody).build();
    }

    // The body can only be read once, so it is rebuilt from the string below
    String responseBodyString = responseBody.string();

    int priority;
    String message;
    if (response.isSuccessful()) {
      try {
        // getInt also accepts a numeric string such as "200". It throws JSONException on a missing
        // key, a non-numeric value, or a body that is not a JSON object, such as an array.
        int apiCode = new JSONObject(responseBodyString).getInt("code");
        priority = Log.DEBUG;
        message = String.format(Locale.US, "%s %s returns success with API code %d", request.method(),
            request.url(), apiCode);
      } catch (JSONException e) {
        // ERROR is the highest priority used here, because a 2xx carrying an unreadable body is
        // treated as worse than an HTTP error.
        priority = Log.ERROR;
        message = String.format(Locale.US, "%s %s returns success with malformed response body: %s",
            request.method(), request.url(), e.getMessage());
        //noinspection ThrowableResultOfMethodCallIgnored
        Crashlytics.logException(new MalformedBodyException(message));
      }
    } else {
      priority = Log.WARN;
      // The body is read but not parsed on this branch; only the HTTP status code and reason
      // phrase go into the message.
      int httpCode = response.code();
      String httpMessage = response.message();
      message = String.format(Locale.US, "%s %s returns http code %d %s", request.method(), request.url(),
          httpCode, httpMessage);
      Crashlytics.logException(new HttpErrorException(message));
    }
    Crashlytics.log(priority, "Crashlytics Log", message);

    // The new body keeps the original content type, so the string is re-encoded with that type's
    // charset, or UTF-8 when the type has none.
    return response.newBuilder().body(ResponseBody.create(contentType, responseBodyString)).build();
  }
}
