/*
 * OkHttp interceptor that sets an Authorization header on each request from the BillpayInfo
 * provider's value and forwards the rebuilt request. The response is always returned as received;
 * a failed one with status 401 also posts an event on the default EventBus.
 */
package kudo.mobile.app.billpay.interceptor2;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import android.text.TextUtils;
import android.util.Base64;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.common.activity.StringPair;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {

  BillpayInfo tokenProvider;

  public AuthHeaderInterceptor(BillpayInfo tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override public final Response intercept(Chain chain) throws IOException {
    Request original = chain.request();

    String token;
    String base64 = tokenProvider.getBaseUrl();
    // Null or empty provider text falls back to a Base64 value without line breaks, so the header
    // is always set.
    if (!TextUtils.isEmpty(base64)) {
      token = base64;
    } else {
      token = Base64.encodeToString("".getBytes(), Base64.NO_WRAP);
    }

    //offer the token
    Request.Builder builder = original.newBuilder().header("Authorization", token)
        .method(original.method(), original.body());
    Response response = chain.proceed(builder.build());

    // a failed request answered with 401 is reported as unauthorized
    if (!response.isSuccessful()) {
      switch (response.code()) {
        case HTTP_UNAUTHORIZED:
          EventBus.getDefault().post(new StringPair());
      }
    }
    return response;
  }
}
