/*
 * Holds five values for one store record in package-private fields. Gson maps each field to the
 * JSON key in its SerializedName, and VerificationStoreStep2$$Parcelable in the same package
 * copies the fields through a Parcel directly.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationStoreStep2 {

  /**
   * The Parcel wrapper calls this empty constructor and then sets each field itself.
   */
  public VerificationStoreStep2() {
  }

  public VerificationStoreStep2(long storeId, long storeOwnerId, String storePhoto, int registrationStep,
      int revamp) {
    mStoreId = storeId;
    mStoreOwnerId = storeOwnerId;
    mStorePhoto = storePhoto;
    mRegistrationStep = registrationStep;
    mRevamp = revamp;
  }

  /**
   * Kept as an int, not a boolean, under the JSON key is_revamp.
   */
  @SerializedName("is_revamp")
  int mRevamp;

  /**
   * Filled from the JSON key id and exposed through getId and setId.
   */
  @SerializedName("id")
  long mStoreId;

  @SerializedName("registration_step")
  int mRegistrationStep;

  @SerializedName("store_owner_id")
  long mStoreOwnerId;

  @SerializedName("store_photo")
  String mStorePhoto;

  public int getRevamp() {
    return mRevamp;
  }

  public void setRevamp(int revamp) {
    mRevamp = revamp;
  }

  public long getId() {
    return mStoreId;
  }

  public int getRegistrationStep() {
    return mRegistrationStep;
  }

  public long getStoreOwnerId() {
    return mStoreOwnerId;
  }

  public String getStorePhoto() {
    return mStorePhoto;
  }

  public void setId(long storeId) {
    mStoreId = storeId;
  }

  public void setRegistrationStep(int registrationStep) {
    mRegistrationStep = registrationStep;
  }

  public void setStoreOwnerId(long storeOwnerId) {
    mStoreOwnerId = storeOwnerId;
  }

  public void setStorePhoto(String storePhoto) {
    mStorePhoto = storePhoto;
  }

}
