/*
 * Holds one province with its id, name and city list. Gson fills it from the annotated JSON keys,
 * and the @Parcel wrapper reads and assigns the package-private fields directly.
 */
package kudo.mobile.app.common.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class KudoShippingProvince {
    @SerializedName("provinsi_id")
    int mProvinceId;

    @SerializedName("provinsi_name")
    String mProvinceName;

    @SerializedName("kabupaten")
    List<KudoShippingCity> mCities;

    //region Overrides
    @Override public String toString() {
        // Returns the province name as is, so the result is null when no name was set.
        return mProvinceName;
    }
    //endregion

    public List<KudoShippingCity> getCities() {
        return mCities;
    }

    public void setCities(List<KudoShippingCity> mCities) {
        this.mCities = mCities;
    }

    public int getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(int mProvinceId) {
        this.mProvinceId = mProvinceId;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String mProvinceName) {
        this.mProvinceName = mProvinceName;
    }
}
