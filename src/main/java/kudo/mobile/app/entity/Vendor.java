package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A seller that search results can be filtered by. Id 0 stands for all sellers.
 */
public class Vendor {

    @SerializedName("id")
    int mId;

    @SerializedName("name")
    String mName;

    public Vendor(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
