package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A kelurahan (village) of a district, with the post code that the address form shows for it.
 * Fields are package-private for the Parcelable wrapper.
 */
@Parcel
public class KudoShippingKelurahan {

  @SerializedName(value = "kelurahan_id") int mId;
  @SerializedName(value = "kelurahan_name") String mName;
  @SerializedName(value = "zipcode") String mPostCode;

  /**
   * Returns the kelurahan name as display text, so it is null if unset.
   */
  @Override public String toString() {
    return mName;
  }

  public int getId() {
    return mId;
  }

  public void setId(int pId) {
    mId = pId;
  }

  public String getName() {
    return mName;
  }

  public void setName(String pName) {
    mName = pName;
  }

  public String getPostCode() {
    return mPostCode;
  }

  public void setPostCode(String pPostCode) {
    mPostCode = pPostCode;
  }
}
