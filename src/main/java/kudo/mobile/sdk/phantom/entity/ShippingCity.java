package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One city in a region tree mapped by Gson, pointing up to its province and holding a list of its
 * districts.
 */
public class ShippingCity {

  @SerializedName("province")
  private ShippingProvince mProvince;
  /**
   * Null when the JSON has no "kecamatan" array; getDistricts returns this same list object.
   */
  @SerializedName("kecamatan")
  private List<ShippingDistrict> mDistricts;
  @SerializedName("kabupaten_id")
  private int mCityId;
  @SerializedName("kabupaten_name")
  private String mCityName;// kabupaten

  /** Setter and Getter **/
  public int getCityId() {
    return mCityId;
  }

  public void setCityId(int cityId) {
    mCityId = cityId;
  }

  public String getCityName() {
    return mCityName;
  }

  public void setCityName(String cityName) {
    mCityName = cityName;
  }

  public List<ShippingDistrict> getDistricts() {
    return mDistricts;
  }

  public void setDistricts(List<ShippingDistrict> districts) {
    mDistricts = districts;
  }

  public ShippingProvince getProvince() {
    return mProvince;
  }

  public void setProvince(ShippingProvince province) {
    mProvince = province;
  }

  /**
   * Gives the city name as the text form, for example wherever the object is shown as a string.
   */
  @Override public String toString() {
    return mCityName;
  }
}
