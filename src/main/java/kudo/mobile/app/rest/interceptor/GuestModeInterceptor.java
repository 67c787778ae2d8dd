/*
 * Adds a Guest-Mode header holding the string form of AccountUtils.isTypeZero(). The value is
 * computed on each request, so a change in account state applies from the next call.
 */
package kudo.mobile.app.rest.interceptor;

import java.io.IOException;

import kudo.mobile.app.util.AccountUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class GuestModeInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        String guestMode = String.valueOf(AccountUtils.isTypeZero());
        Request request = chain.request();
        Request compressedRequest = request.newBuilder()
                .header("Guest-Mode", guestMode)
                .build();
        return chain.proceed(compressedRequest);
    }
}
