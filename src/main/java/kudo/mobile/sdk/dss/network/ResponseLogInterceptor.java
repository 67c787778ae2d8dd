/*
 * Logs each call's outcome to Crashlytics. Transport failures are logged at WARN and rethrown. A
 * JSON body is read in full to log its API code at DEBUG, or is reported as
 * MalformedResponseException or HttpErrorException. The response is then rebuilt with a fresh
 * body, because reading consumed the original.
 */
package kudo.mobile.sdk.dss.network;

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

public final class ResponseLogInterceptor implements Interceptor {

  @Override
  public final Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response;
    ResponseBody body;

    try {
      response = chain.proceed(request);
      body = response.body();
    } catch (IOException e) {
      final String fmt = "%s %s fails with %s: %s";
      final String msg =
          String.format(Locale.US, fmt, request.method(), request.url(), e.getClass().getSimpleName(),
              e.getMessage());
      Crashlytics.log(Log.WARN, "Crashlytics Log", msg);
      throw e;
    }

    // subtype() ignores parameters, so application/json; charset=utf-8 is read while
    // application/problem+json is not.
    MediaType contentTypeEnum = body.contentType();
    // Only bodies whose media type subtype() equals "json" are read. All others pass through
    // unread.
    if (contentTypeEnum == null || !contentTypeEnum.subtype().equals("json")) {
      return response.newBuilder().body(body).build();
    }

    String contentBody = body.string();
    int logLevel;

    String msg;
    if (response.isSuccessful()) {
      try {
        // A 200 response with body {"code":1000} logs "GET <url> returns success with API code
        // 1000" at DEBUG. A body that is not valid JSON is logged at ERROR instead.
        int code = new JSONObject(contentBody).getInt("code");
        msg = String.format(Locale.US, "%s %s returns success with API code %d",
            request.method(), request.url(), code);
        logLevel = Log.DEBUG;
      } catch (JSONException e) {
        msg = String.format(Locale.US,
            "%s %s returns success with malformed response body: %s",
            request.method(), request.url(), e.getMessage());
        logLevel = Log.ERROR;
        Crashlytics.logException(new MalformedResponseException(msg));
      }
    } else {
      int code = response.code();
      String message = response.message();
      msg = String.format(Locale.US, "%s %s returns http code %d %s", request.method(),
          request.url(), code, message);
      logLevel = Log.WARN;
      Crashlytics.logException(new HttpErrorException(msg));
    }
    Crashlytics.log(logLevel, "Crashlytics Log", msg);
    // ResponseBody.create keeps the charset from the content type and uses UTF-8 when none is
    // given, so later readers get the same text.
    return response.newBuilder().body(ResponseBody.create(contentTypeEnum, contentBody)).build();
  }
}
