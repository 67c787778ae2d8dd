/*
 * Registration data for another step: an optional document string plus the store id, owner id and
 * step number. It is mapped to JSON through @SerializedName and marked @Parcel for its
 * $$Parcelable wrapper, which reads and assigns these package-private fields directly.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationStoreStep4 {

  @SerializedName("other_document")
  String mOtherDocument;
  @SerializedName("registration_step")
  int mRegistrationStep;
  /**
   * Read and written through getId and setId under the JSON key "id".
   */
  @SerializedName("id")
  long mStoreId;
  @SerializedName("store_owner_id")
  long mStoreOwnerId;

  /** Constructor **/
  public RegistrationStoreStep4() {
  }

  /**
   * Arguments are taken by position: ids first, then the document, then the step.
   */
  public RegistrationStoreStep4(long storeId, long storeOwnerId, String otherDocument,
      int registrationStep) {
    mStoreId = storeId;
    mStoreOwnerId = storeOwnerId;
    mOtherDocument = otherDocument;
    mRegistrationStep = registrationStep;
  }

  /** Setter and Getter **/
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
