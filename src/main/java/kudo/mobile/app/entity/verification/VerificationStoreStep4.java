/*
 * Holds five values for one store record, including an other-document string, in package-private
 * fields. Gson maps each field to the JSON key in its SerializedName, and
 * VerificationStoreStep4$$Parcelable in the same package copies them through a Parcel directly.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationStoreStep4 {

  /**
   * The Parcel wrapper calls this empty constructor and then sets each field itself.
   */
  public VerificationStoreStep4() {
  }

  public VerificationStoreStep4(long storeId, long storeOwnerId, String otherDocument,
      int registrationStep, int revamp) {
    mStoreId = storeId;
    mStoreOwnerId = storeOwnerId;
    mOtherDocument = otherDocument;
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

  @SerializedName("other_document")
  String mOtherDocument;

  @SerializedName("registration_step")
  int mRegistrationStep;

  @SerializedName("store_owner_id")
  long mStoreOwnerId;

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

  public void setId(long storeId) {
    mStoreId = storeId;
  }

  public void setRegistrationStep(int registrationStep) {
    mRegistrationStep = registrationStep;
  }

  public void setStoreOwnerId(long storeOwnerId) {
    mStoreOwnerId = storeOwnerId;
  }

  public String getOtherDocument() {
    return mOtherDocument;
  }

  public void setOtherDocument(String otherDocument) {
    mOtherDocument = otherDocument;
  }

}
