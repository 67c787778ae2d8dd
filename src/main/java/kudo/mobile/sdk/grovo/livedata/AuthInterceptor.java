/*
 * Adds Cognito tokens to every outgoing request and passes successful JSON replies through a body
 * check. On each call it asks the pool's current user for a session, and that handler's onSuccess
 * stores fresh ID and access tokens under the instance lock. The interceptor then copies both
 * fields under the same lock before it builds the request. Session failures are absorbed by
 * AuthenticationHandlerAdapter, so the previous tokens stay in place.
 */
package kudo.mobile.sdk.grovo.livedata;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

import java.io.IOException;

import kudo.mobile.sdk.grovo.util.ErrorLogger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This class gives authorization service to all the requests.
 */
public final class AuthInterceptor implements Interceptor {

    private int apiVersion;
    /**
     * accessToken starts empty so the Access-Token header has a value before any session succeeds.
     * idToken may arrive null and is replaced by an empty string on first use.
     */
    private String idToken;
    private String accessToken = "";
    private final CognitoUserPool userPool;

    public AuthInterceptor(CognitoUserPool userPool, String idToken, int version) {
        this.apiVersion = version;
        this.idToken = idToken;
        this.userPool = userPool;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // OkHttp's header() rejects null values, so a null constructor token is turned into an
        // empty string before it can reach the builder.
        synchronized (this) {
            if (this.idToken == null) {
                this.idToken = "";
            }
        }

        if (this.userPool != null) {
            // The header values are read after getSession returns. If the callback has run by then
            // they are the new tokens; otherwise they are the ones from the constructor or an
            // earlier call.
            this.userPool.getCurrentUser().getSession(new AuthenticationHandlerAdapter() {
                @Override
                public final void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                    synchronized (AuthInterceptor.this) {
                        idToken = userSession.getIdToken().getJWTToken();
                        accessToken = userSession.getAccessToken().getJWTToken();
                    }
                }
            });
        }

        final String requestIdToken;
        final String requestAccessToken;
        // Both tokens are read inside one lock so a concurrent onSuccess cannot pair the ID token
        // of one session with the access token of another.
        synchronized (this) {
            requestIdToken = this.idToken;
            requestAccessToken = this.accessToken;
        }

        Response response = chain.proceed(
                request.newBuilder()
                        .header("Authorization", requestIdToken)
                        .header("Access-Token", requestAccessToken)
                        .method(request.method(), request.body())
                        .build());

        // Only successful replies whose content type is JSON are read and rebuilt; every other
        // response is returned as received.
        if (response.isSuccessful()) {
            return isJsonResponse(response) ? injectFakeCode(response) : response;
        }
        return response;
    }

    private static boolean isJsonResponse(Response response) {
        MediaType mediaType = response.body().contentType();
        if (mediaType == null) {
            return false;
        }
        String contentType = mediaType.toString().toLowerCase();
        // For example, application/json; charset=utf-8 matches, while text/html or a body with no
        // content type does not.
        return contentType.contains("application/json");
    }

    private static Response injectFakeCode(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();

        // string() drains the one-shot body, so newResponse carries a new body built from the same
        // text and the caller can still read it.
        String rawJson = responseBody.string();

        Response newResponse = response.newBuilder().body(ResponseBody.create(contentType, rawJson)).build();

        try {
            // A body such as [] or one without an integer code is only logged. The same rebuilt
            // response is returned either way.
            JSONObject jsonBody = new JSONObject(rawJson);
            jsonBody.getInt("code");
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }

        return newResponse;
    }

    /**
     * Holds two int constants, 1 and 2. The protected constructor keeps instances from being
     * created outside the package and its subclasses.
     */
    public static final class Mode {
        public static final int FIRST = 1;
        public static final int SECOND = 2;

        @SuppressWarnings("unused")
        protected Mode() {
        }
    }
}
