/*
 * Holds one resolved location at four levels, both as names and as numeric ids, plus a post code,
 * all mapped from JSON keys by Gson. It has no Parcel support and exposes only plain getters and
 * setters. Its id keys match those in RegistrationStoreStep3, while its post code key is
 * "postcode", not "post_code".
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Model for Province, City, Kecamatan, & Kelurahan.
 */
public class ShippingAddress {

  /**
   * Name fields are null until set or deserialized; id fields default to 0.
   */
  @SerializedName("province")
  String mProvince;
  @SerializedName("city")
  String mCity;
  @SerializedName("kecamatan")
  String mKecamatan;
  @SerializedName("kelurahan")
  String mKelurahan;
  @SerializedName("province_id")
  int mProvinceId;
  @SerializedName("city_id")
  int mCityId;
  @SerializedName("kecamatan_id")
  int mKecamatanId;
  @SerializedName("kelurahan_id")
  int mKelurahanId;
  /**
   * The JSON key here is "postcode" with no underscore, unlike the registration step entity.
   */
  @SerializedName("postcode")
  int mPostcode;

  /** Constructor **/
  public ShippingAddress() {
  }

  /** Setter and Getter **/
  public String getProvince() {
    return mProvince;
  }

  /**
   * The parameter shadows the field, so this. is required; without it the assignment would change
   * only the parameter.
   */
  public void setProvince(String mProvince) {
    this.mProvince = mProvince;
  }

  public String getCity() {
    return mCity;
  }

  public void setCity(String mCity) {
    this.mCity = mCity;
  }

  public String getKecamatan() {
    return mKecamatan;
  }

  public void setKecamatan(String mKecamatan) {
    this.mKecamatan = mKecamatan;
  }

  public String getKelurahan() {
    return mKelurahan;
  }

  public void setKelurahan(String mKelurahan) {
    this.mKelurahan = mKelurahan;
  }


  public int getCityId() {
    return mCityId;
  }

  public int getKecamatanId() {
    return mKecamatanId;
  }

  public int getKelurahanId() {
    return mKelurahanId;
  }

  public int getPostcode() {
    return mPostcode;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  /**
   * Same shadowing as the other setters, which is why the field must be written through this.
   */
  public void setCityId(int mCityId) {
    this.mCityId = mCityId;
  }

  public void setKecamatanId(int mKecamatanId) {
    this.mKecamatanId = mKecamatanId;
  }

  public void setKelurahanId(int mKelurahanId) {
    this.mKelurahanId = mKelurahanId;
  }

  public void setPostcode(int mPostcode) {
    this.mPostcode = mPostcode;
  }

  public void setProvinceId(int mProvinceId) {
    this.mProvinceId = mProvinceId;
  }
}
