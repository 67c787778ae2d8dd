/*
 * Holds one district parsed by Gson from the kecamatan keys: its id, its name and the city it
 * belongs to. The fields stay package-private so the Parcelable wrapper can set them.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class KudoShippingDistrict {

  @SerializedName(value = "kecamatan_name") String mDistrictName;
  @SerializedName(value = "kecamatan_id") int mDistrictId;
  @SerializedName(value = "city") KudoShippingCity mCity;

  /**
   * The text form is just the district name.
   */
  @Override public String toString() {
    return mDistrictName;
  }

  public KudoShippingCity getCity() {
    return mCity;
  }

  public void setCity(KudoShippingCity pCity) {
    mCity = pCity;
  }

  public int getDistrictId() {
    return mDistrictId;
  }

  public void setDistrictId(int pDistrictId) {
    mDistrictId = pDistrictId;
  }

  public String getDistrictName() {
    return mDistrictName;
  }

  public void setDistrictName(String pDistrictName) {
    mDistrictName = pDistrictName;
  }
}
