/*
 * Adds Authorization and Access-Token headers to each request and checks JSON responses for API
 * code 2019. The Authorization value comes from the current Cognito session when a user pool is
 * set. Failing that it comes from the stored auth token, and failing that from a Base64 client
 * credential. The token lookup and the copy of the header values run under the interceptor's lock,
 * because the token fields are shared between calls. After the call, the body of a successful JSON
 * response is read for its code, and code 2019 posts a SessionInvalidEvent on the default
 * EventBus.
 */
package kudo.mobile.sdk.phantom.api;

import android.text.TextUtils;
import android.util.Base64;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import kudo.mobile.sdk.phantom.config.AuthPreferences;
import kudo.mobile.sdk.phantom.location.SessionInvalidEvent;
import kudo.mobile.sdk.phantom.util.ErrorPrinter;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class CognitoAuthInterceptor implements Interceptor {

    private CognitoUserPool userPool;

    private AuthPreferences tokenProvider;

    /**
     * Only a comparison with AuthMode.MODE_BASIC matters here; any other value lets a session or
     * stored token be used.
     */
    private int authType;

    /**
     * Kept between requests: once it is non-empty it is reused until the session callback replaces
     * it or MODE_BASIC overrides it.
     */
    private String authorization;

    /**
     * Starts empty, so the Access-Token header is an empty string until a session lookup succeeds.
     */
    private String accessToken = "";

    public CognitoAuthInterceptor(final CognitoUserPool userPool, final AuthPreferences tokenProvider, final int authType) {
        this.userPool = userPool;
        this.tokenProvider = tokenProvider;
        this.authType = authType;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request original = chain.request();
        final String authHeader;
        final String accessHeader;

        // The lock stops two concurrent requests from interleaving writes to authorization and
        // accessToken. The values are copied to locals before the lock is released.
        synchronized (this) {
        if (this.userPool != null) {
            // The callback writes the fields only on success. If it runs before getSession
            // returns, the checks below see the new tokens.
            this.userPool.getCurrentUser().getSession(new AuthenticationHandlerAdapter() {
                @Override
                public final void onSuccess(final CognitoUserSession session, final CognitoDevice newDevice) {
                    authorization = session.getIdToken().getJWTToken();
                    accessToken = session.getAccessToken().getJWTToken();
                }
            });
        }

        if (TextUtils.isEmpty(this.authorization)) {
            this.authorization = this.tokenProvider.getAuthToken();
        }

        // MODE_BASIC overrides any token. For example, with authType 1 and a valid session, the
        // header still carries the Base64 client credential.
        if (TextUtils.isEmpty(this.authorization) || this.authType == AuthMode.MODE_BASIC) {
            // NO_WRAP keeps out the trailing line break that Base64.DEFAULT adds, which a header
            // value cannot contain.
            this.authorization = Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
        }
        authHeader = this.authorization;
        accessHeader = this.accessToken;
        }

        // header() replaces an existing Authorization or Access-Token value rather than adding a
        // second one.
        final Request request = original.newBuilder()
                .header("Authorization", authHeader)
                .header("Access-Token", accessHeader)
                .method(original.method(), original.body())
                .build();

        final Response response = chain.proceed(request);
        if (response.isSuccessful() && response.body().contentType() != null
                && response.body().contentType().toString().toLowerCase().contains("application/json")) {
            final ResponseBody body = response.body();
            final MediaType types = body.contentType();
            // string() consumes the body, so the response is rebuilt from the saved text for the
            // next stage to read.
            final String bodyString = body.string();
            final Response newResponse = response.newBuilder().body(ResponseBody.create(types, bodyString)).build();

            try {
                final JSONObject json = new JSONObject(bodyString);
                // getInt throws when code is missing or not numeric. That exception is logged, and
                // the rebuilt response is still returned.
                final int responseCode = json.getInt("code");
                if (responseCode == 2019) {
                    EventBus.getDefault().post(new SessionInvalidEvent());
                }
            } catch (final JSONException ex) {
                ErrorPrinter.logThrowable(ex);
            }

            return newResponse;
        }

        return response;
    }

    /**
     * Values accepted as the constructor's authType argument.
     */
    public static final class AuthMode {
        public static final int MODE_BASIC = 1;

        public static final int MODE_TOKEN = 2;

        private static final int[] modes = new int[] {MODE_BASIC, MODE_TOKEN};

        protected AuthMode() {

        }
    }
}
