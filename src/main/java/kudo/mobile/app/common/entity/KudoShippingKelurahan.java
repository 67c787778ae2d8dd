package kudo.mobile.app.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A kelurahan (village) of a district, with the post code that the address form shows for it.
 */
public class KudoShippingKelurahan {
    @SerializedName("kelurahan_id")
    int mId;

    @SerializedName("kelurahan_name")
    String mName;

    @SerializedName("zipcode")
    String mPostCode;

    //region Overrides
    @Override public String toString() {
        // Gives only the kelurahan name, which is null if unset.
        return mName;
    }
    //endregion

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public void setPostCode(String mPostCode) {
        this.mPostCode = mPostCode;
    }
}
