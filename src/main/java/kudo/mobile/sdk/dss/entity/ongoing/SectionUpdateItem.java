/*
 * A name and value pair for Gson; the constructor sets both fields, and no getters or setters are
 * declared.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

public class SectionUpdateItem {

    @SerializedName("value")
    String mValue;

    @SerializedName("name")
    String mName;

    public SectionUpdateItem(String name, String value) {
        mName = name;
        mValue = value;
    }
}
