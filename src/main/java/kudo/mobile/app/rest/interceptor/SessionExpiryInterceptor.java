/*
 * Sets the Authorization header from AccountUtils.getEmail() and inspects successful JSON
 * responses for a body code of 2019. On that code it posts a StringPair holding the request URL
 * and a session-expired message on the default EventBus. Failed or non-JSON responses pass through
 * untouched.
 */
package kudo.mobile.app.rest.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import kudo.mobile.app.common.activity.StringPair;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.util.AccountUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionExpiryInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        final Request.Builder requestBuilder = request.newBuilder();

        String authToken = AccountUtils.getEmail();

        // An empty value is replaced by a Base64-encoded constant.
        if (TextUtils.isEmpty(authToken)) {
            authToken = Base64.encodeToString("".getBytes(), Base64.NO_WRAP);
        }

        requestBuilder.header("Authorization", authToken);
        requestBuilder.method(request.method(), request.body());

        final Response rawResponse = chain.proceed(requestBuilder.build());

        if (rawResponse.isSuccessful() && rawResponse.body().contentType().toString().toLowerCase().contains("application/json")) {
            final ResponseBody responseBody = rawResponse.body();
            final MediaType contentType = responseBody.contentType();
            // string() consumes the one-shot body stream. The response is therefore rebuilt with a
            // new body holding the same text and media type, so later readers still get the
            // content.
            final String responseBodyString = responseBody.string();

            Response newResponse = rawResponse.newBuilder()
                    .body(ResponseBody.create(contentType, responseBodyString))
                    .build();

            // a body code of 2019 means the session has expired
            try {
                // A missing or non-integer code, or a body that is not a JSON object, raises
                // JSONException. The exception is only logged, and the rebuilt response is still
                // returned.
                JSONObject rootJSONObject = new JSONObject(responseBodyString);
                int responseCode = rootJSONObject.getInt("code");
                if (responseCode == 2019) {
                    de.greenrobot.event.EventBus.getDefault().post(new StringPair(rawResponse.request().url().toString(), "session expired"));
                }
            } catch (JSONException e) {
                CrashReporter.logError(e);
            }

            return newResponse;
        } else {
            return rawResponse;
        }
    }
}
