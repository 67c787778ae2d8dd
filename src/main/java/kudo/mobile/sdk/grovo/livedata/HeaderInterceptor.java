/*
 * Stamps each request with device, client-version and channel headers before passing it down the
 * chain. It also supplies defaults for Content-Length on GET, User-Agent and Accept. header()
 * replaces any value the caller already set under these names.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  This class provides headers for the requests.
 */
public final class HeaderInterceptor implements Interceptor {

    private final String deviceId;
    private final int clientVersion;
    private final String channel;
    private final String location;

    /**
     * deviceId and channel must not be null, since OkHttp's header() rejects null values.
     */
    public HeaderInterceptor(String deviceId, int clientVersion, String channel) {
        this.deviceId = deviceId;
        this.location = null;
        this.clientVersion = clientVersion;
        this.channel = channel;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder newRequest = request.newBuilder()
                .header("Device-Id", this.deviceId)
                .header("Client-Version", String.valueOf(this.clientVersion))
                .header("Channel", this.channel)
                .method(request.method(), request.body());

        if (request.method().equalsIgnoreCase("GET")) {
            newRequest.header("Content-Length", "0");
        }


        //noinspection ConstantConditions,NonNull
        String userAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            // The system user agent is percent-encoded so characters such as spaces and slashes
            // become escapes. For example, Dalvik/2.1.0 (Linux) becomes Dalvik%2F2.1.0%20(Linux).
            newRequest.header("User-Agent", Uri.encode(userAgent));
        }

        String acceptValue = request.header("Accept");
        if (acceptValue == null || acceptValue.isEmpty()) {
            // A caller's own Accept header is kept; application/json is set only when that header
            // is missing or empty.
            newRequest.header("Accept", "application/json");
        }

        if (this.location != null && !TextUtils.isEmpty(this.location)) {
            newRequest.header("User-Location", this.location);
        }

        return chain.proceed(newRequest.build());
    }
}
