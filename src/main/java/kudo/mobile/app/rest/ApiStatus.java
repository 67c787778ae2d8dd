/*
 * Reads an HTTP response body as a JSON status object and keeps its integer "code" and its
 * "message" text, exposed only through getters.
 */
package kudo.mobile.app.rest;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStatus {

    private int code;
    private String message;

    /**
     * Reading the body with string() consumes it, so it cannot be read again. A missing or
     * non-integer "code" throws JSONException, while a missing "message" becomes an empty string
     * through optString.
     */
    public static ApiStatus parse(final okhttp3.ResponseBody body) throws IOException, JSONException {
        String responseChallenge = body.string();
        JSONObject messageObject = new JSONObject(responseChallenge);
        int code = messageObject.getInt("code");
        String message = messageObject.optString("message");
        return new ApiStatus(code, message);
    }

    private ApiStatus(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
