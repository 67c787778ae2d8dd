/*
 * Passes each OkHttp request down the chain and reports the outcome to Crashlytics. A network
 * failure is logged and rethrown. A JSON response is read in full so that its API code or HTTP
 * error can be logged, and any other response is passed through without its body being read. Error
 * cases also record a non-fatal exception, MalformedResponseException or HttpErrorException.
 */
package kudo.mobile.app.billpay.interceptor;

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

/**
 * Logging interceptor to wrap final API response code to Fabric.
 */

final public class ResponseLoggingInterceptor implements Interceptor {

    /**
     * {@link Interceptor} interface method to provide logging the response.
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;
        ResponseBody responseBody;

        try {
            // An IOException here is logged as a warning with the method, URL and exception type,
            // then rethrown unchanged so callers still see the failure.
            response = chain.proceed(request);
            responseBody = response.body();
        } catch (IOException e) {
            Crashlytics.log(Log.WARN, "Crashlytics Log",
                    String.format(Locale.US, "%s %s fails with %s: %s", request.method(),
                            request.url(), e.getClass().getSimpleName(), e.getMessage()));
            throw e;
        }

        MediaType mediaType = responseBody.contentType();
        // Matches the subtype exactly. application/json with a charset parameter is handled, while
        // a subtype such as vnd.api+json falls through to the pass-through path.
        if (mediaType != null && mediaType.subtype().equals("json")) {
            // Reads the whole body into memory; the original body cannot be read again afterwards.
            String bodyString = responseBody.string();

            int logPriority;
            String message;

            // When response.isSuccessful() is true, the body must be a JSON object with a "code" entry;
            // otherwise the HTTP status code and message are reported as an error.
            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(bodyString);
                    // Throws JSONException when the body is not a JSON object or has no code
                    // entry, which sends it to the malformed branch.
                    final String responseCode = jsonObject.getString("code");
                    logPriority = Log.DEBUG;
                    message = String.format(Locale.US, "%s %s returns success with API code %s",
                            request.method(), request.url(), responseCode);
                } catch (JSONException e) {
                    logPriority = Log.ERROR;
                    message = String.format(Locale.US,
                            "%s %s returns success with malformed response body: %s",
                            request.method(), request.url(), e.getMessage());
                    Crashlytics.logException(new MalformedResponseException(message));
                }
            } else {
                final int httpCode = response.code();
                final String httpMessage = response.message();
                logPriority = Log.WARN;
                message = String.format(Locale.US, "%s %s returns http code %d %s",
                        request.method(), request.url(), httpCode, httpMessage);
                Crashlytics.logException(new HttpErrorException(message));
            }

            Crashlytics.log(logPriority, "Crashlytics Log", message);

            // The body has been consumed, so it is rebuilt from the read string.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, bodyString))
                    .build();
        }

        // Non-JSON responses, and those without a content type, keep their unread body.
        return response.newBuilder()
                .body(responseBody)
                .build();
    }
}
