/*
 * Reads the request body as UTF-8 text, empty when there is none, and signs it with RequestSigner
 * before the request proceeds. Dss supplies the partner ID and an optional session token. Error
 * responses with a JSON content type are buffered so their envelope code can be checked. They are
 * then rebuilt so later readers still get the body.
 */
package kudo.mobile.sdk.dss.network;

import android.text.TextUtils;

import java.io.IOException;

import kudo.mobile.app.ui.log.ThrowableLogger;
import kudo.mobile.sdk.dss.Dss;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs each request body and adds partner headers. It also checks JSON responses whose
 * isSuccessful() is false for API code 2019.
 */
public final class SignatureInterceptor implements Interceptor {

  @Override
  public final Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // For multipart uploads the signature covers the whole encoded multipart body, boundaries
    // included.
    String signature = RequestSigner.sign(readBody(request.body()));

    Request.Builder builder =
        request.newBuilder()
            .header("X-Signature", signature)
            .header("X-Partner-ID", Dss.getApiKey())
            .method(request.method(), request.body());

    // TextUtils.isEmpty treats null and the empty string alike, so a missing token leaves out the
    // session header.
    if (!TextUtils.isEmpty(Dss.getToken())) {
      builder.header("X-Partner-Agent-Session", Dss.getToken());
    }

    Request signedRequest = builder.build();
    Response response = chain.proceed(signedRequest);
    if (!response.isSuccessful() && response.body().contentType() != null
        && response.body().contentType().toString().toLowerCase().contains(
        "application/json")) {
      ResponseBody resBody = response.body();
      MediaType contentType = resBody.contentType();
      // string() consumes the body, so newResponse carries a rebuilt copy.
      String body = resBody.string();
      Response newResponse = response.newBuilder().body(ResponseBody.create(contentType, body)).build();

      try {
        JSONObject root = new JSONObject(body);
        int code = root.getInt("code");
        // Code 2019 passes the text of the signed request's url() to Dss.handleEvent.
        if (code == 2019) {
          Dss.handleEvent(signedRequest.url().toString());
        }
      } catch (JSONException e) {
        // A body that is not the expected envelope is only logged, and the rebuilt response is
        // still returned.
        ThrowableLogger.logException(e);
      }
      return newResponse;
    }
    return response;
  }

  private static String readBody(final RequestBody request) {
    try {
      Buffer buffer = new Buffer();
      if (request != null) {
        request.writeTo(buffer);
      } else {
        return "";
      }
      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    }
  }
}
