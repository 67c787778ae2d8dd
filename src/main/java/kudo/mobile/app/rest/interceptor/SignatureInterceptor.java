/*
 * Signs matching requests: a POST's JSON body is flattened into dotted keys, its values are
 * ordered by key and joined, and the Authorization header and a timestamp are appended before
 * hashing with HashUtils.sha256. The result and the timestamp go out as the signature and time
 * headers, so this must run after whatever sets Authorization. Requests whose last path segment
 * does not match the constant checked below are sent unsigned.
 */
package kudo.mobile.app.rest.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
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

    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        final JSONObject rootJSONObject = new JSONObject();
        JSONObject flattenedBody = rootJSONObject;
        // Milliseconds are scaled by 1000, so the last three digits are always zero; for example,
        // 123 ms becomes 123000.
        long timeStamp = System.currentTimeMillis() * 1000;

        String path = request.url().pathSegments().get(request.url().pathSize() - 1);

        if(path.equalsIgnoreCase("")) {
            // Only POSTs whose body type equals application/json; charset=UTF-8 exactly are
            // flattened. Other requests, including GET, are signed with no body values, leaving
            // just the Authorization and time parts.
            if (request.method().equals("POST")
                    && request.body().contentType().equals(JSON_MEDIA_TYPE)) {
                try {
                    final JSONObject bodyJSONObject = new JSONObject(readBody(request));
                    flattenedBody = flattenInto(rootJSONObject, "", bodyJSONObject);
                } catch (JSONException jsonException) {
                    throw new IllegalStateException("Cannot flatten request body",
                            jsonException);
                }
            }
            String signature = joinValues(toSortedMap(flattenedBody));

            // A missing Authorization header appends the text null, because string concatenation
            // renders a null reference that way.
            signature += request.header("Authorization");
            signature += "" + String.valueOf(timeStamp);

            signature = HashUtils.sha256(signature);

            requestBuilder.header("time", String.valueOf(timeStamp));
            requestBuilder.header("signature", signature);
            requestBuilder.method(request.method(), request.body());

            request = requestBuilder.build();

            return chain.proceed(request);
        }

        return chain.proceed(request);
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. An IOException yields a fixed
     * text that JSON parsing then rejects, so the caller throws IllegalStateException.
     */
    private static String readBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException ex) {
            return "did not work";
        }
    }

    /**
     * Walks the keys of one object: nested objects recurse with only their own key as prefix,
     * arrays expand by index, and scalars go in as key or prefix.key. For {"a":{"b":{"c":1}}}, the
     * entry is b.c=1, not a.b.c.
     */
    private JSONObject flattenInto(JSONObject rootJSONObject, String paramName, JSONObject jsonObjectToRead) throws JSONException {
        Iterator<String> iterator = jsonObjectToRead.keys();
        while (iterator.hasNext()) {
            String keyName = iterator.next();
            try {
                JSONObject objectInObject = jsonObjectToRead.getJSONObject(keyName);
                flattenInto(rootJSONObject, keyName, objectInObject);
            } catch (Exception e) {
                try {
                    JSONArray objectInArr = jsonObjectToRead.getJSONArray(keyName);
                    // Objects and scalars in an array are numbered separately, so
                    // [{"id":5},"x",{"id":6}] under items gives items.0.id, items.0 and
                    // items.1.id. Members of array objects are not flattened further.
                    int indexObject = 0;
                    int indexString = 0;
                    for (int i = 0; i < objectInArr.length(); i++) {
                        Object value = objectInArr.get(i);
                        if (value instanceof JSONObject) {
                            Iterator<String> iteratorArr = ((JSONObject) value).keys();
                            while (iteratorArr.hasNext()) {
                                String keyNameArr = iteratorArr.next();
                                rootJSONObject.put(keyName.concat(".") + indexObject + ".".concat(keyNameArr), formatValue(((JSONObject) value).get(keyNameArr)));
                            }
                            indexObject++;
                        } else {
                            rootJSONObject.put(keyName.concat(".") + indexString, formatValue(objectInArr.get(i)));
                            indexString++;
                        }
                    }
                } catch (JSONException ex) {
                    final Object value = jsonObjectToRead.get(keyName);
                    if (TextUtils.isEmpty(paramName)) {
                        rootJSONObject.put(keyName, formatValue(value));
                    } else {
                        rootJSONObject.put(paramName + "." + keyName, formatValue(value));
                    }
                }

            }
        }
        return rootJSONObject;
    }

    /**
     * Normalises values before signing: true becomes "1", a Double loses a trailing .0 (12.0
     * becomes 12, 12.5 stays), and an Integer is printed in decimal. Anything else, including Long
     * and nested JSON, uses String.valueOf.
     */
    private static Object formatValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "";
        } else if (value instanceof Double) {
            return String.valueOf(stripDecimalZero(value));
        } else if(value instanceof Integer) {
            return String.valueOf(Integer.parseInt(String.valueOf(value)));
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Only the last two characters are tested, so 3.0 becomes 3 while 3.05 is kept.
     */
    private static Object stripDecimalZero(Object value) {
        String stringValue = String.valueOf(value);
        return (!TextUtils.isEmpty(stringValue)
                && stringValue.length() > 0
                && stringValue.charAt(stringValue.length() - 2) == '.'
                && stringValue.charAt(stringValue.length() - 1) == '0')
                ? stringValue.substring(0, stringValue.length() - 2)
                : stringValue;
    }

    /**
     * The TreeMap orders keys by natural String order, which is case-sensitive with upper case
     * first, so the joined values follow key order rather than body order.
     */
    private static SortedMap toSortedMap(JSONObject jsonObject) {
        final SortedMap map = new TreeMap();
        final Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            try {
                final String key = iterator.next();
                map.put(key, jsonObject.getString(key));
            } catch (final JSONException ex) {
                throw new IllegalArgumentException("JSON argument cannot be sorted", ex);
            }
        }
        return map;
    }

    /**
     * Each value is followed by the (.##.) separator, the last one included, so values a and b
     * give a(.##.)b(.##.). Each plus sign followed by a space is then escaped with a backslash.
     */
    private static String joinValues(Map<String, String> map) {
        String token = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            token += entry.getValue().concat("(.##.)");
        }
        token = !TextUtils.isEmpty(token) ?
                token.replaceAll("", "")
                        .replaceAll("\\+ ", "\\\\+ ")
                : "";
        return token;
    }
}
