/*
 * Gson model of a store's address: a free-text address, a street, a postal code and coordinates.
 * It also holds paired id and name fields for province, city, district and subdistrict. Gson fills
 * and reads the fields directly through their @SerializedName keys, and each getter or setter just
 * reads or writes one field. A JSON key that is missing leaves ints and doubles at 0 and strings
 * at null.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data dari KUffido store address.
 */
public class KuffidoStoreAddress {
    @SerializedName("address")
    private String mAddress;

    /**
     * Several fields are package-private rather than private, so classes in this package can reach
     * them without the accessors.
     */
    @SerializedName("district_id")
    int mDistrictId;

    @SerializedName("district_name")
    String mDistrictName;

    /**
     * Latitude and longitude are plain doubles, so 0.0 cannot tell a missing key apart from a real
     * zero coordinate.
     */
    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    @SerializedName("province_id")
    int mProvinceId;

    @SerializedName("province_name")
    String mProvinceName;

    @SerializedName("street")
    String mStreet;

    /**
     * Each id and its name arrive as separate keys, and nothing here keeps them consistent.
     * Setting one without the other can leave them describing different subdistricts, and the same
     * holds for province, city and district.
     */
    @SerializedName("subdistrict_id")
    int mSubDistrictId;

    @SerializedName("subdistrict_name")
    String mSubDistrictName;

    /**
     * The JSON key is zipcode, while the field and accessors say postal code. Renaming the field
     * or accessors is harmless, but changing the annotation value breaks the mapping.
     */
    @SerializedName("zipcode")
    String mPostalCode;

    @SerializedName("city_id")
    int mCityId;

    @SerializedName("city_name")
    String mCityName;

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        this.mStreet = street;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.mPostalCode = postalCode;
    }

    public int getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(int provinceId) {
        this.mProvinceId = provinceId;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        this.mProvinceName = provinceName;
    }

    public int getCityId() {
        return mCityId;
    }

    public void setCityId(int cityId) {
        this.mCityId = cityId;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public int getDistrictId() {
        return mDistrictId;
    }

    public void setDistrictId(int districtId) {
        this.mDistrictId = districtId;
    }

    public String getDistrictName() {
        return mDistrictName;
    }

    public void setDistrictName(String districtName) {
        this.mDistrictName = districtName;
    }

    public int getSubDistrictId() {
        return mSubDistrictId;
    }

    public void setSubDistrictId(int subDistrictId) {
        this.mSubDistrictId = subDistrictId;
    }

    public String getSubDistrictName() {
        return mSubDistrictName;
    }

    public void setSubDistrictName(String subDistrictName) {
        this.mSubDistrictName = subDistrictName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }
}
