/*
 * Adds an Authorization header built as the token type, a space and the token. addHeader appends,
 * so an Authorization header the request already has stays alongside the new one.
 */
package kudo.mobile.sdk.phantom.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

@Deprecated
public final class AuthorizationInterceptor implements Interceptor {

    private String tokenType;

    private String token;

    public AuthorizationInterceptor(final String tokenType, final String token) {
        this.tokenType = tokenType;
        this.token = token;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request original = chain.request();

        final Request request = original.newBuilder()
                .addHeader("Authorization", this.tokenType + " " + this.token)
                .build();

        return chain.proceed(request);
    }
}
