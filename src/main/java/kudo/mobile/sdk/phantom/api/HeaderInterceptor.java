/*
 * Stamps every outgoing request with Device-Id, Client-Version and Channel headers, and adds
 * Accept, User-Agent and Content-Length values where needed. header() replaces any value already
 * on the request, so these headers win over ones the caller set. Accept is the exception: it is
 * filled in only when missing or empty.
 */
package kudo.mobile.sdk.phantom.api;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

public final class HeaderInterceptor implements Interceptor {

    private final String deviceId;

    private final String userLocation;

    private final int clientVersion;

    private final String channel;

    /**
     * OkHttp rejects null header values, so deviceId and channel must be non-null or intercept
     * throws.
     */
    public HeaderInterceptor(final String deviceId, final int clientVersion, final String channel) {
        this(deviceId, clientVersion, channel, null);
    }

    private HeaderInterceptor(final String deviceId, final int clientVersion, final String channel, final String userLocation) {
        this.deviceId = deviceId;
        this.userLocation = userLocation;
        this.clientVersion = clientVersion;
        this.channel = channel;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request original = chain.request();

        final Request.Builder builder = original.newBuilder()
                .header("Device-Id", this.deviceId)
                .header("Client-Version", String.valueOf(clientVersion))
                .header("Channel", this.channel)
                .method(original.method(), original.body());

                // GET requests are given an explicit zero Content-Length.
                if (original.method().equalsIgnoreCase("GET")) {
                    builder.header("Content-Length", "0");
                }

        final String userAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            // Uri.encode percent-escapes spaces and other characters in the system agent string,
            // for example a space becomes %20, so the header value stays plain ASCII.
            builder.header("User-Agent", Uri.encode(userAgent));
        }

        final String accept = original.header("Accept");
        if (accept == null || accept.isEmpty()) {
            builder.header("Accept", "application/json");
        }

        if (this.userLocation != null && !TextUtils.isEmpty(this.userLocation)) {
            builder.header("User-Location", this.userLocation);
        }

        final Request request = builder.build();

        return chain.proceed(request);
    }
}
