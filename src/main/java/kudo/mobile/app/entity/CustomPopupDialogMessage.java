/*
 * Read-only popup content built by Gson from the keys image, title and message; with no setters, a
 * field stays null when its key is missing.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

public class CustomPopupDialogMessage {

    private static final String IMAGE_URL = "image";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    @SerializedName(IMAGE_URL)
    private String mImageUrl;

    @SerializedName(TITLE)
    private String mTitle;

    @SerializedName(MESSAGE)
    private String mMessage;

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }
}
