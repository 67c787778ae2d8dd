/*
 * Holds a key and a time, both as strings, which Gson fills from the JSON fields "key" and "time";
 * each stays null when its field is absent.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

public class StoreOtp {

    @SerializedName("key")
    private String mKey;
    @SerializedName("time")
    private String mTime;

    public String getKey() {
        return mKey;
    }

    public String getTime() {
        return mTime;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setTime(String time) {
        mTime = time;
    }

}
