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
        final Request request = chain.a();

        final Response response;
        final ResponseBody originalBody;
        // Network failures are logged with the request details and rethrown unchanged.
        try {
            response = chain.a(request);
            originalBody = response.g();
        } catch (final IOException e) {
            Crashlytics.log(Log.WARN, "Crashlytics Log", String.format(Locale.US, "%s %s fails with %s: %s",
                    request.b(), request.a(), e.getClass().getSimpleName(), e.getMessage()));
            throw e;
        }

        final MediaType contentType = originalBody.a();
        // When the content type is missing or its b() is not "json", the body is passed on unread.
        if (contentType == null || !contentType.b().equals("json")) {
            return response.h().a(originalBody).a();
        }

        // Reading the body here consumes it, which is why the response is rebuilt with the same
        // text at the end.
        final String responseData = originalBody.g();
        String logMessage;
        int logLevel;
        // A successful response with a code logs at DEBUG. A malformed body logs at ERROR, and an
        // HTTP failure at WARN. The last two are also reported as exceptions.
        if (response.c()) {
            try {
                final JSONObject json = new JSONObject(responseData);
                final int apiCode = json.getInt("code");
                logMessage = String.format(
                        Locale.US,
                        "%s %s returns success with API code %d",
                        request.b(), request.a(), apiCode
                );
                logLevel = Log.DEBUG;
            } catch (final JSONException e) {
                logMessage = String.format(
                        Locale.US,
                        "%s %s returns success with malformed response body: %s",
                        request.b(), request.a(), e.getMessage()
                );
                logLevel = Log.ERROR;
                Crashlytics.logException(new ApiErrorException(logMessage));
            }
        } else {
            final int httpCode = response.b();
            final String httpMessage = response.d();
            logMessage = String.format(Locale.US, "%s %s returns http code %d %s",
                    request.b(), request.a(), httpCode, httpMessage);
            logLevel = Log.WARN;
            Crashlytics.logException(new ApiException(logMessage));
        }

        Crashlytics.log(logLevel, "Crashlytics Log", logMessage);
        return response.h().a(ResponseBody.a(contentType, responseData)).a();
    }
}
