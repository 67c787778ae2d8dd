package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province mapped by Gson with its id, name and list of cities, each of which may point back to
 * it.
 */
public class ShippingProvince {

  @SerializedName("kabupaten")
  private List<ShippingCity> mCities;
  @SerializedName("provinsi_id")
  private int mProvinceId;
  @SerializedName("provinsi_name")
  private String mProvinceName;

  public ShippingProvince() {
  }

  /**
   * Sets only the id, leaving the name and city list null.
   */
  public ShippingProvince(int provinceId) {
    this.mProvinceId = provinceId;
  }

  /** Setter and Getter **/
  public List<ShippingCity> getCities() {
    return mCities;
  }

  /**
   * Stores the given list as is; getCities returns the same object.
   */
  public void setCities(List<ShippingCity> cities) {
    mCities = cities;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public void setProvinceId(int provinceId) {
    mProvinceId = provinceId;
  }

  public String getProvinceName() {
    return mProvinceName;
  }

  public void setProvinceName(String provinceName) {
    mProvinceName = provinceName;
  }

  /**
   * Returns the province name, or null when no name was loaded.
   */
  @Override public String toString() {
    return mProvinceName;
  }
}
