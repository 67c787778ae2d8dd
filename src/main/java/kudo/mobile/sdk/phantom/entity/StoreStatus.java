/*
 * Holds a status response: an int code, a message, and a "data" list of StoreStatusList items, all
 * mapped by Gson. The @Parcel annotation pairs it with StoreStatus$$Parcelable, which reads and
 * writes these package-private fields directly.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StoreStatus {

    @SerializedName("code")
    int mCode;
    @SerializedName("message")
    String mMessage;
    /**
     * Null when the JSON has no "data" field, and the parcel wrapper keeps that null apart from an
     * empty list.
     */
    @SerializedName("data")
    List<StoreStatusList> mStatusLists;

    public int getCode() {
        return mCode;
    }

    public List<StoreStatusList> getStatusLists() {
        return mStatusLists;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setStatusLists(List<StoreStatusList> statusLists) {
        mStatusLists = statusLists;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
