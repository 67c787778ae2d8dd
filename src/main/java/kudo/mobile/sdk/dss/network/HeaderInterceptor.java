/*
 * Rebuilds every outgoing OkHttp request with device, version and channel headers, a URL-encoded
 * User-Agent and a default JSON Accept header. The public constructor fixes the channel to
 * "MOBILE".
 */
package kudo.mobile.sdk.dss.network;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

  private final String deviceId;
  private final String userLocation;

  private final String appVersion;
  private final String channel;

  public HeaderInterceptor(final String deviceId, final String appVersion) {
    this(deviceId, appVersion, "MOBILE");
  }

  private HeaderInterceptor(final String deviceId, final String appVersion, final String channel) {
    this.deviceId = deviceId;
    this.userLocation = null;
    this.appVersion = appVersion;
    this.channel = channel;
  }

  @Override
  public final Response intercept(Chain chain) throws IOException {
    final Request originalRequest = chain.request();

    // header() replaces any value of the same name set earlier in the chain. OkHttp rejects a null
    // value, so deviceId and appVersion must be non-null.
    final Request.Builder builtReq =
        originalRequest.newBuilder()
            .header("Device-Id", deviceId)
            .header("x-version", appVersion)
            .header("Channel", channel)
            .method(originalRequest.method(), originalRequest.body());

    if (originalRequest.method().equalsIgnoreCase("GET")) {
      builtReq.header("Content-Length", "0");
    }

    // The JVM http.agent property is percent-encoded because OkHttp rejects header values with
    // non-ASCII characters.
    final String userAgent = System.getProperty("http.agent");
    if (!TextUtils.isEmpty(userAgent)) {
      builtReq.header("User-Agent", Uri.encode(userAgent));
    }

    // A caller-set Accept header is kept; only an absent or empty one becomes application/json.
    final String accept = originalRequest.header("Accept");
    if (accept == null || accept.isEmpty()) {
      builtReq.header("Accept", "application/json");
    }
    if (userLocation != null && !TextUtils.isEmpty(userLocation)) {
      builtReq.header("User-Location", userLocation);
    }

    return chain.proceed(builtReq.build());
  }
}
