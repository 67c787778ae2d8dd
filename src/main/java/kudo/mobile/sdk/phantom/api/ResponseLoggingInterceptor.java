/*
 * Logs the outcome of each call to Crashlytics and hands the response on. Transport failures are
 * logged at WARN and rethrown. JSON responses are read in full, classified by HTTP status and API
 * code, and rebuilt from the saved text so later stages can still read the body. Non-success
 * statuses, and success bodies without a numeric code, are also recorded as non-fatal exceptions.
 */
package kudo.mobile.sdk.phantom.api;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseLoggingInterceptor implements Interceptor {

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();

        final Response response;
        final ResponseBody originalBody;
        try {
            response = chain.proceed(request);
            originalBody = response.body();
        } catch (final IOException e) {
            Crashlytics.log(Log.WARN, "Crashlytics Log", String.format(Locale.US, "%s %s fails with %s: %s",
                    request.method(), request.url(), e.getClass().getSimpleName(), e.getMessage()));
            throw e;
        }

        final MediaType contentType = originalBody.contentType();
        // When the content type is missing or its subtype() is not "json", the body is passed on
        // unread.
        if (contentType == null || !contentType.subtype().equals("json")) {
            // For example, application/problem+json has the subtype problem+json, so it is passed
            // through without logging.
            return response.newBuilder().body(originalBody).build();
        }

        // The whole body is buffered in memory, because string() consumes the stream.
        final String responseData = originalBody.string();
        String logMessage;
        int logLevel;
        if (response.isSuccessful()) {
            try {
                final JSONObject json = new JSONObject(responseData);
                // A body that is not a JSON object, or lacks an int code, lands in the catch:
                // ERROR level plus a logged ApiErrorException.
                final int apiCode = json.getInt("code");
                logMessage = String.format(
                        Locale.US,
                        "%s %s returns success with API code %d",
                        request.method(), request.url(), apiCode
                );
                logLevel = Log.DEBUG;
            } catch (final JSONException e) {
                logMessage = String.format(
                        Locale.US,
                        "%s %s returns success with malformed response body: %s",
                        request.method(), request.url(), e.getMessage()
                );
                logLevel = Log.ERROR;
                Crashlytics.logException(new ApiErrorException(logMessage));
            }
        } else {
            // Any status outside 200–299 is logged at WARN, whatever the body holds.
            final int httpCode = response.code();
            final String httpMessage = response.message();
            logMessage = String.format(Locale.US, "%s %s returns http code %d %s",
                    request.method(), request.url(), httpCode, httpMessage);
            logLevel = Log.WARN;
            Crashlytics.logException(new ApiException(logMessage));
        }

        Crashlytics.log(logLevel, "Crashlytics Log", logMessage);
        // The original content type is reused, so downstream parsing sees the same media type.
        return response.newBuilder().body(ResponseBody.create(contentType, responseData)).build();
    }
}
