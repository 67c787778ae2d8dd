/*
 * OkHttp interceptor that signs requests whose last path segment matches one fixed name and passes
 * others through unchanged. A JSON POST body is flattened into dotted keys with normalized text
 * values and sorted by key. The values, the Authorization token and a timestamp then form the text
 * that is hashed with SHA-256. The hash and the timestamp are sent as the signature and time
 * headers.
 */
package kudo.mobile.app.billpay.interceptor2;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import kudo.mobile.app.common.util.HashUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureInterceptor implements Interceptor {
  private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

  @Override public final Response intercept(Chain chain) throws IOException {
    Request original = chain.request();
    JSONObject output = new JSONObject();
    JSONObject flattenedBody = output;
    // It is milliseconds times 1000, and the same value goes into both the time header and the
    // signed text.
    long time = System.currentTimeMillis() * 1000;
    String lastSegment = original.url().pathSegments().get(original.url().pathSize() - 1);

    boolean proceed = lastSegment.equalsIgnoreCase("");
    if (proceed) {
      // MediaType equality compares the full type text, so a body qualifies only when its content
      // type matches this string exactly, charset included.
      if (original.method().equals("POST")
          && original.body().contentType().equals(JSON_MEDIA_TYPE)) {
        try {
          flattenedBody = flatten(output, "", new JSONObject(readRequestBody(original)));
        } catch (JSONException e) {
          throw new IllegalStateException("Cannot flatten request body", e);
        }
      }

      // The Authorization header, set earlier in the chain, is part of the signed text; if it is
      // absent, string concatenation inserts the word null.
      String token = original.header("Authorization");
      // signs this request's flattened body, empty when it has no JSON body
      final String signatureBase =
          buildSignatureBase(toSortedMap(flattenedBody)) + token + "" + time;

      String signature = HashUtils.sha256(signatureBase);

      Request.Builder builder = original.newBuilder()//
          .header("time", String.valueOf(time))//
          .header("signature", signature)
          .method(original.method(), original.body());

      Response response = chain.proceed(builder.build());

      return response;
    }
    return chain.proceed(original);
  }

  private static String readRequestBody(final Request request) {
    try {
      final Request copy = request.newBuilder().build();
      final Buffer buffer = new Buffer();
      copy.body().writeTo(buffer);

      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    }
  }

  // Writes the values of node into output under dotted keys; array elements get their index.
  private JSONObject flatten(final JSONObject output, final String currentPath,
      final JSONObject node) throws JSONException {
    Iterator<String> it = node.keys();
    while (it.hasNext()) {
      final String key = it.next();

      JSONArray array;
      try {
        // Nested objects recurse with only the current key as their path, so {"a":{"b":1}} yields
        // a.b = "1".
        flatten(output, key, node.getJSONObject(key));
      } catch (Exception e) {
        try {
          array = node.getJSONArray(key);
          int index = 0;
          int objectIndex = 0;
          // Scalar and object elements keep separate counters: {"ids":[5,{"n":"x"},7]} gives ids.0
          // = "5", ids.0.n = "x" and ids.1 = "7"; object elements are not flattened further.
          for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
              Iterator<String> subKeys = ((JSONObject) value).keys();
              while (subKeys.hasNext()) {
                String subKey = subKeys.next();
                output.put(key.concat(".") + objectIndex + ".".concat(subKey),
                    formatValue(((JSONObject) value).get(subKey)));
              }
              objectIndex++;
            } else {
              output.put(key.concat(".") + index, formatValue(array.get(i)));
              index++;
            }
          }
        } catch (JSONException e1) {
          Object value = node.get(key);

          if (TextUtils.isEmpty(currentPath)) {
            output.put(key, formatValue(value));
          } else {
            output.put(currentPath + "." + key, formatValue(value));
          }
        }
      }
    }
    return output;
  }

  /**
   * Normalizes values to text for signing: true becomes "1", doubles lose a trailing ".0", and
   * anything else uses String.valueOf.
   */
  private static Object formatValue(final Object value) {
    if (value instanceof Boolean) {
      return ((Boolean) value).booleanValue() ? "1" : "";
    } else if (value instanceof Double) {
      return String.valueOf(stripTrailingZero(value));
    } else if (value instanceof Integer) {
      return String.valueOf(Integer.parseInt(String.valueOf(value)));
    } else {
      return String.valueOf(value);
    }
  }

  private static Object stripTrailingZero(final Object value) {

    String v = String.valueOf(value);
    // Checks only the last two characters: 3.0 becomes "3", while 3.05 and 1.0E10 stay unchanged.
    if (!TextUtils.isEmpty(v)
        && v.length() > 0
        && '.' == v.charAt(v.length() - 2)
        && '0' == v.charAt(v.length() - 1)) {
      return v.substring(0, v.length() - 2);
    } else {
      return v;
    }
  }

  private static SortedMap<String, String> toSortedMap(final JSONObject jsonObject) {
    // TreeMap sorts keys in natural string order, making the signature independent of JSON key
    // iteration order.
    final SortedMap<String, String> output = new TreeMap<>();
    Iterator<String> it = jsonObject.keys();
    while (it.hasNext()) {
      try {
        final String key = it.next();
        output.put(key, jsonObject.getString(key));
      } catch (JSONException e) {
        throw new IllegalArgumentException("JSON argument cannot be sorted", e);
      }
    }
    return output;
  }

  private static String buildSignatureBase(final Map<String, String> values) {
    final StringBuilder signatureBaseBuilder = new StringBuilder();
    final Set<Map.Entry<String, String>> entries = values.entrySet();
    // Only values are used, in key order, each followed by the (.##.) separator; keys never enter
    // the signature text.
    for (final Map.Entry<String, String> entry : entries) {
      final String value = entry.getValue();
      signatureBaseBuilder.append(value.concat("(.##.)"));
    }

    final String signatureBaseEncoded = signatureBaseBuilder.toString().replaceAll("", "");
    // A plus sign followed by a space gets a backslash before it, so "a+ b" becomes "a\+ b"; an
    // empty base stays empty.
    return !TextUtils.isEmpty(signatureBaseEncoded) ? signatureBaseEncoded.replaceAll("\\+ ", "\\\\+ ")
        : "";
  }
}
