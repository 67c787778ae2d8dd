/*
 * OkHttp interceptor that stamps every request with an Authorization header taken from the
 * SessionStore. When the server answers 401, it posts a StringPair event on the default EventBus.
 */
package kudo.mobile.app.rest.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import kudo.mobile.app.common.activity.StringPair;
import kudo.mobile.app.common.preference.SessionStore;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthTokenInterceptor implements Interceptor {

    private SessionStore tokenSource;

    public AuthTokenInterceptor(SessionStore tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        String authToken = tokenSource.getToken();

        // A null or empty stored token is replaced by a Base64-encoded constant.
        if (TextUtils.isEmpty(authToken)) {
            authToken = Base64.encodeToString("".getBytes(), Base64.NO_WRAP);
        }

        Request request = chain.request();

        final Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Authorization", authToken);
        requestBuilder.method(request.method(), request.body());

        final Response rawResponse = chain.proceed(requestBuilder.build());

        // The response is returned unchanged whatever its status. Only 401 triggers the event;
        // other failure codes pass silently.
        if (!rawResponse.isSuccessful()) {
            switch (rawResponse.code()) {
                case 401:
                    de.greenrobot.event.EventBus.getDefault().post(new StringPair());
                    break;
            }
        }

        return rawResponse;
    }
}
