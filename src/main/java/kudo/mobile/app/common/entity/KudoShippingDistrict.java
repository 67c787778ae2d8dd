/*
 * Holds one district with its id, name and owning city. Gson fills it from the annotated JSON
 * keys, and the @Parcel wrapper reads and assigns the package-private fields directly.
 */
package kudo.mobile.app.common.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class KudoShippingDistrict {
    @SerializedName("kecamatan_name")
    String mDistrictName;

    @SerializedName("city")
    KudoShippingCity mCity;

    @SerializedName("kecamatan_id")
    int mDistrictId;

    //region Overrides
    @Override public String toString() {
        // Returns the district name as is, so the result is null when no name was set.
        return mDistrictName;
    }
    //endregion

    public KudoShippingCity getCity() {
        return mCity;
    }

    public void setCity(KudoShippingCity mCity) {
        this.mCity = mCity;
    }

    public int getDistrictId() {
        return mDistrictId;
    }

    public void setDistrictId(int mDistrictId) {
        this.mDistrictId = mDistrictId;
    }

    public String getDistrictName() {
        return mDistrictName;
    }

    public void setDistrictName(String mDistrictName) {
        this.mDistrictName = mDistrictName;
    }
}
