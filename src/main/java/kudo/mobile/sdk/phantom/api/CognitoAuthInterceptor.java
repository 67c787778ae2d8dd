package kudo.mobile.sdk.phantom.api;

import android.text.TextUtils;
import android.util.Base64;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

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

/**
 * Sets Authorization and Access-Token on each request, and watches JSON responses for code 2019.
 */
public final class CognitoAuthInterceptor implements Interceptor {

    private CognitoUserPool userPool;

    private AuthPreferences tokenProvider;

    private int authType;

    private String authorization;

    private String accessToken = "";

    public CognitoAuthInterceptor(final CognitoUserPool userPool, final AuthPreferences tokenProvider, final int authType) {
        this.userPool = userPool;
        this.tokenProvider = tokenProvider;
        this.authType = authType;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request original = chain.a();

        if (this.userPool != null) {
            // Only a successful session overwrites the tokens. Every other outcome hits the
            // adapter's no-ops and leaves earlier values in place.
            this.userPool.b().b(new AuthenticationHandlerAdapter() {
                @Override
                public final void a(final CognitoUserSession session) {
                    authorization = session.a().a();
                    accessToken = session.b().a();
                }
            });
        }

        // With no session token, the stored token from AuthPreferences is used.
        if (TextUtils.isEmpty(this.authorization)) {
            this.authorization = this.tokenProvider.getAuthToken();
        }

        // In basic mode, or when no token exists, the client credentials string is Base64-encoded
        // without line breaks. The result stays in the field, so later calls reuse it unless a
        // session overwrites it.
        if (TextUtils.isEmpty(this.authorization) || this.authType == AuthMode.MODE_BASIC) {
            this.authorization = Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
        }

        // Access-Token is sent even before any session has set it.
        final Request request = original.e()
                .a("Authorization", this.authorization)
                .a("Access-Token", this.accessToken)
                .a(original.b(), original.d())
                .a();

        final Response response = chain.a(request);
        // An OkHttp body can be read only once, so the text read here goes into a rebuilt
        // response.
        if (response.c() && response.g().a().toString().toLowerCase().contains("application/json")) {
            final ResponseBody body = response.g();
            final MediaType types = body.a();
            final String bodyString = body.g();
            final Response newResponse = response.h().a(ResponseBody.a(types, bodyString)).a();

            try {
                final JSONObject json = new JSONObject(bodyString);
                final int responseCode = json.getInt("code");
                // Code 2019 sends SessionInvalidEvent, and the response is still returned.
                if (responseCode == 2019) {
                    de.a.a.c_2.a().d(new SessionInvalidEvent());
                }
            } catch (final JSONException ex) {
                ErrorPrinter.logThrowable(ex);
            }

            return newResponse;
        }

        return response;
    }

    public static final class AuthMode {
        public static final int MODE_BASIC = 1;

        public static final int MODE_TOKEN = 2;

        private static final int[] modes = new int[] {MODE_BASIC, MODE_TOKEN};

        protected AuthMode() {

        }
    }
}
