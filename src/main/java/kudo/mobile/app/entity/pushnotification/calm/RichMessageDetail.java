/*
 * Reads the rich content text out of a nested messageDetails object in a Gson-decoded message.
 */
package kudo.mobile.app.entity.pushnotification.calm;

import com.google.gson.annotations.SerializedName;

public class RichMessageDetail {

    @SerializedName(value = "messageDetails")
    RichContentDetail mMessageDetail;

    /**
     * Throws NullPointerException when messageDetails was absent, because the nested object then
     * stays null.
     */
    public String getRichMessageContent() {
        return mMessageDetail.getRichContent();
    }

    class RichContentDetail {
        @SerializedName(value = "richContent")
        String mRichContent;

        private String getRichContent() {
            return mRichContent;
        }
    }
}
