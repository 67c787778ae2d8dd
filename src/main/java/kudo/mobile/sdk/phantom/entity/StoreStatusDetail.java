/*
 * Holds a detail response: an int code, a message, and a "data" list of StoreStatusDetailList
 * steps, mapped by Gson. @Parcel pairs it with StoreStatusDetail$$Parcelable, which reads and
 * writes the package-private fields directly.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StoreStatusDetail {

    @SerializedName("code")
    int mCode;
    @SerializedName("message")
    String mMessage;
    @SerializedName("data")
    List<StoreStatusDetailList> mStatusDetailLists;

    public int getCode() {
        return mCode;
    }

    /**
     * Returns the list stored under the JSON "data" field; this is null when that field was
     * absent.
     */
    public List<StoreStatusDetailList> getData() {
        return mStatusDetailLists;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setData(List<StoreStatusDetailList> data) {
        mStatusDetailLists = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Declares no members.
     */
    public static class DataBean {
    }
}
