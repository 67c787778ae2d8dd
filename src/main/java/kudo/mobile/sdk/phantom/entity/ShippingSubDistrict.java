package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Model for Shipping (Kelurahan) entity, one row of "shipping/kelurahan". Choosing one sets the
 * address's post code from it.
 */
public class ShippingSubDistrict {

  @SerializedName("kelurahan_id")
  private int mId;
  @SerializedName("kelurahan_name")
  private String mName;
  /**
   * Kept as text; callers parse it with Integer.parseInt.
   */
  @SerializedName("postcode")
  private String mPostCode;

  /** Setter and Getter **/
  public int getId() {
    return mId;
  }

  public void setId(int id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getPostCode() {
    return mPostCode;
  }

  /**
   * Spinners show toString, so this is the name; null when no name has been set.
   */
  @Override public String toString() {
    return mName;
  }
}
