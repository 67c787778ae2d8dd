/*
 * Holds one city parsed by Gson through the SerializedName keys: its id, its name, the province it
 * belongs to and its district list. The fields are package-private so the Parcelable wrapper in
 * this package reads and writes them directly, in its own fixed order.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class KudoShippingCity {

  @SerializedName(value = "kabupaten_name") String mCityName;
  @SerializedName(value = "kabupaten_id") int mCityId;
  @SerializedName(value = "kecamatan") List<KudoShippingDistrict> mDistricts;
  @SerializedName(value = "province") KudoShippingProvince mProvince;

  /**
   * The text form is only the city name, which is null when no name has been set.
   */
  @Override public String toString() {
    return mCityName;
  }

  public int getCityId() {
    return mCityId;
  }

  public void setCityId(int pCityId) {
    mCityId = pCityId;
  }

  public String getCityName() {
    return mCityName;
  }

  public void setCityName(String pCityName) {
    mCityName = pCityName;
  }

  public List<KudoShippingDistrict> getDistricts() {
    return mDistricts;
  }

  public void setDistricts(List<KudoShippingDistrict> pDistricts) {
    mDistricts = pDistricts;
  }

  public KudoShippingProvince getProvince() {
    return mProvince;
  }

  public void setProvince(KudoShippingProvince pProvince) {
    mProvince = pProvince;
  }
}
