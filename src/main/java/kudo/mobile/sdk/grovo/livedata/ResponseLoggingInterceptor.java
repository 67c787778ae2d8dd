/*
 * Logs the outcome of each call to Crashlytics and passes the response on. Transport failures are
 * logged and rethrown. JSON replies are read in full, classed as success with a code, success with
 * a malformed body, or HTTP error, and then wrapped in a fresh body so the caller can still read
 * them. HTTP errors and malformed bodies are also recorded as non-fatal exceptions.
 */
package kudo.mobile.sdk.grovo.livedata;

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
 *  This class provides the response logging.
 */
public final class ResponseLoggingInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;
        ResponseBody responseBody;

        try {
            response = chain.proceed(request);
            responseBody = response.body();
        } catch (IOException exception) {
            Crashlytics.log(Log.WARN, "Crashlytics Log", String.format(Locale.US,
                    "%s %s fails with %s: %s",
                    request.method(),
                    request.url(),
                    exception.getClass().getSimpleName(),
                    exception.getMessage()
            ));

            // Rethrowing keeps the failure visible to the caller; the log entry only adds context.
            throw exception;
        }

        MediaType contentType = responseBody.contentType();
        // Only bodies whose content type's subtype() equals "json" are read; any other body, or one
        // with no content type, passes through unread.
        if (contentType == null || !contentType.subtype().equals("json")) {
            // Because this check comes first, a non-2xx reply with an HTML or absent content type
            // is not logged at all. application/json; charset=utf-8 has subtype json and is read,
            // while application/problem+json is not.
            return response.newBuilder().body(responseBody).build();
        }

        // string() drains the one-shot body, which is why a new body is created before the
        // response is returned.
        String rawJson = responseBody.string();
        String logMessage;
        int logLevel;

        // When isSuccessful() holds, the reply is logged at DEBUG if it holds an integer code, and at
        // ERROR otherwise.
        if (response.isSuccessful()) {
            try {
                JSONObject jsonResponse = new JSONObject(rawJson);
                // A body of [] or one without an integer code throws JSONException and takes the
                // malformed path.
                int code = jsonResponse.getInt("code");

                logLevel = Log.DEBUG;
                logMessage = String.format(Locale.US,
                        "%s %s returns success with API code %d",
                        request.method(),
                        request.url(),
                        code
                );
            } catch (JSONException e) {
                logLevel = Log.ERROR;
                logMessage = String.format(Locale.US,
                        "%s %s returns success with malformed response body: %s",
                        request.method(),
                        request.url(),
                        e.getMessage()
                );

                Crashlytics.logException(new MalformedResponseException(logMessage));
            }
        } else {
            logLevel = Log.WARN;

            int statusCode = response.code();
            String statusMessage = response.message();
            // For a 404 reply the message reads like: GET <url> returns http code 404 Not Found.
            logMessage = String.format(Locale.US,
                    "%s %s returns http code %d %s",
                    request.method(),
                    request.url(),
                    statusCode,
                    statusMessage
            );

            Crashlytics.logException(new HttpErrorException(logMessage));
        }


        Crashlytics.log(logLevel, "Crashlytics Log", logMessage);

        // The body is recreated from the text already read, with the original content type,
        // because the first one cannot be read twice.
        responseBody = ResponseBody.create(contentType, rawJson);
        return response.newBuilder().body(responseBody).build();
    }
}
