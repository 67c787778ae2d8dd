/*
 * Holds one city with its id, name, province and list of districts. Gson fills the fields from the
 * JSON keys in the annotations, and the @Parcel wrapper copies them into and out of a Parcel. The
 * fields are package-private because KudoShippingCity$$Parcelable reads and assigns them directly.
 */
package kudo.mobile.app.common.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class KudoShippingCity {
    @SerializedName("kabupaten_id")
    int mCityId;

    @SerializedName("kabupaten_name")
    String mCityName;

    @SerializedName("kecamatan")
    List<KudoShippingDistrict> mDistricts;

    @SerializedName("province")
    KudoShippingProvince mProvince;

    //region Overrides
    @Override public String toString() {
        // Returns the city name as is, so the result is null when no name was set.
        return mCityName;
    }
    //endregion

    public int getCityId() {
        return mCityId;
    }

    public void setCityId(int mCityId) {
        this.mCityId = mCityId;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public List<KudoShippingDistrict> getDistricts() {
        return mDistricts;
    }

    public void setDistricts(List<KudoShippingDistrict> mDistricts) {
        this.mDistricts = mDistricts;
    }

    public KudoShippingProvince getProvince() {
        return mProvince;
    }

    public void setProvince(KudoShippingProvince mProvince) {
        this.mProvince = mProvince;
    }
}
