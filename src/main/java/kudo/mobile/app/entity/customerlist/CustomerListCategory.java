/*
 * One customer list category as an id and name pair read by Gson from "id" and "name"; it has no
 * setters, so its values come only from deserialization.
 */
package kudo.mobile.app.entity.customerlist;

import com.google.gson.annotations.SerializedName;

public class CustomerListCategory
{
    @SerializedName("id")
    private int    mId;
    @SerializedName("name")
    private String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
