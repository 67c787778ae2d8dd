/*
 * A district mapped by Gson with an id, a name and a reference back to its city.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Model for Shipping (Kecamatan) entity.
 */
public class ShippingDistrict {

  @SerializedName("kecamatan_id")
  private int mDistrictId;
  @SerializedName("kecamatan_name")
  private String mDistrictName;
  /**
   * ShippingCity also lists districts, so the two can refer to each other when both links are set.
   */
  @SerializedName("city")
  private ShippingCity mCity;

  /** Setter and Getter **/
  public ShippingCity getCity() {
    return mCity;
  }

  public void setCity(ShippingCity city) {
    mCity = city;
  }

  public int getDistrictId() {
    return mDistrictId;
  }

  public void setDistrictId(int districtId) {
    mDistrictId = districtId;
  }

  public String getDistrictName() {
    return mDistrictName;
  }

  public void setDistrictName(String districtName) {
    mDistrictName = districtName;
  }

  /**
   * The text form is the district name alone, or null if no name was set.
   */
  @Override public String toString() {
    return mDistrictName;
  }
}
