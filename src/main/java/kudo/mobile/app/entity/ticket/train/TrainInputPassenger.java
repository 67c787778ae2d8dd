/*
 * Holds the details of one passenger for a train booking, all as strings that start as null. Gson
 * maps each field to a snake-case JSON key through its SerializedName annotation. Parceler's
 * @Parcel lets TrainInputPassenger$$Parcelable copy the package-private fields directly.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainInputPassenger {

  /**
   * The JSON key, not the field name, decides the mapping, so renaming the field leaves the JSON
   * unchanged.
   */
  @SerializedName(value = "traveller_id")
  String mTravelId;

  @SerializedName(value = "profile_id")
  String mProfileId;

  @SerializedName(value = "order_detail_id")
  String mOrderDetailId;

  /**
   * Kept as a raw string; this class does not check its value.
   */
  @SerializedName(value = "type")
  String mType;

  @SerializedName(value = "phone")
  String mPhoneNumber;

  @SerializedName(value = "email")
  String mEmail;

  /**
   * The JSON salutation is stored here and exposed through getTitle and setTitle.
   */
  @SerializedName(value = "salutation")
  String mTitle;

  @SerializedName(value = "full_name")
  String mName;

  /**
   * Read from the JSON key id_card and exposed as the ID card number.
   */
  @SerializedName(value = "id_card")
  String mIdCardNumber;

  public String getTravelId() {
    return mTravelId;
  }

  public void setTravelId(String travelId) {
    mTravelId = travelId;
  }

  public String getOrderDetailId() {
    return mOrderDetailId;
  }

  public void setOrderDetailId(String orderDetailId) {
    mOrderDetailId = orderDetailId;
  }

  public String getProfileId() {
    return mProfileId;
  }

  public void setProfileId(String profileId) {
    mProfileId = profileId;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getIdCardNumber() {
    return mIdCardNumber;
  }

  public void setIdCardNumber(String idCardNumber) {
    mIdCardNumber = idCardNumber;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    mPhoneNumber = phoneNumber;
  }
}
