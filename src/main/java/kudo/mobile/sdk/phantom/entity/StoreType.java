/*
 * Describes a store type parsed by Gson, with an id, a name, an icon and three commission values
 * that getCommission adds up. toString yields the name, so the object displays as that name.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

public class StoreType {

    @SerializedName("commission_1")
    double mCommission1;

    @SerializedName("commission_2")
    double mCommission2;

    @SerializedName("commission_3")
    double mCommission3;

    @SerializedName("icon")
    String mIcon;

    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    /**
     * Adds all three parts; for example 1.0, 2.0 and 0.5 give 3.5, and missing JSON values count
     * as 0.0.
     */
    public double getCommission() {
        return mCommission1 + mCommission2 + mCommission3;
    }

    public double getCommission1() {
        return mCommission1;
    }

    public double getCommission2() {
        return mCommission2;
    }

    public double getCommission3() {
        return mCommission3;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setCommission1(double commission1) {
        mCommission1 = commission1;
    }

    public void setCommission2(double commission2) {
        mCommission2 = commission2;
    }

    public void setCommission3(double commission3) {
        mCommission3 = commission3;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override public String toString() {
        // Returns null when no name was set, since mName has no default value.
        return mName;
    }
}
