/*
 * Adds client headers to every request: device id, a fixed client version, a MOBILE channel, the
 * platform user agent, a default JSON Accept type and, when given, a location. header() replaces
 * any existing value of the same name. Accept is the exception: it is only filled when the caller
 * left it absent or empty.
 */
package kudo.mobile.app.rest.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    private final String deviceId;
    private final int clientVersion;
    private final String location;

    public HeaderInterceptor(String deviceId) {
        this(deviceId, null);
    }

    public HeaderInterceptor(String deviceId,
                             String location) {
        this.deviceId = deviceId;
        this.location = location;
        // The version sent in Client-Version is a literal here.
        this.clientVersion = 114;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        builder.header("Device-Id", deviceId)
                .header("Client-Version", String.valueOf(clientVersion))
                .header("Channel", "MOBILE");

        builder.method(request.method(), request.body());

        if (request.method().equalsIgnoreCase("GET")) {
            builder.header("Content-Length", "0");
        }

        // The JVM http.agent property is percent-encoded with Uri.encode, so non-ASCII characters,
        // which OkHttp rejects in header values, are escaped.
        String mUserAgent = System.getProperty("http.agent");

        if (!TextUtils.isEmpty(mUserAgent)) {
            builder.header("User-Agent", Uri.encode(mUserAgent));
        }

        String acceptType = request.header("Accept");

        if (acceptType == null || acceptType.isEmpty()) {
            builder.header("Accept", "application/json");
        }

        if (location != null && !TextUtils.isEmpty(location)) {
            builder.header("User-Location", location);
        }

        return chain.proceed(builder.build());
    }
}
