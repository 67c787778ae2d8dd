/*
 * Plain holder of agent and store values, made parcelable by Parceler's @Parcel through
 * VerificationData$$Parcelable. That wrapper reads and writes the package-private fields directly.
 * The class has no @SerializedName annotations, and its accessors only store and return values.
 */
package kudo.mobile.app.entity.verification;

import org.parceler.Parcel;

@Parcel
public class VerificationData {

  /**
   * The class declares no constructor, so the wrapper's read uses the implicit no-argument one.
   * Adding a constructor with parameters removes it, and read then fails to compile unless a
   * no-argument constructor is added back.
   */
  long mAgentId;
  String mFullName;
  String mImageUrl;
  long mNis;
  String mPhoneNumberAgent;
  int mProcCode;
  long mStoreId;
  long mStoreOwnerId;
  int mStoreType;

  public int getStoreType() {
    return mStoreType;
  }

  public void setStoreType(int storeType) {
    mStoreType = storeType;
  }

  public String getImageUrl() {
    return mImageUrl;
  }

  public void setImageUrl(String imageUrl) {
    mImageUrl = imageUrl;
  }

  public int getProcCode() {
    return mProcCode;
  }

  public void setProcCode(int procCode) {
    mProcCode = procCode;
  }

  public long getAgentId() {
    return mAgentId;
  }

  public void setAgentId(long agentId) {
    mAgentId = agentId;
  }

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public long getNis() {
    return mNis;
  }

  public void setNis(long nis) {
    mNis = nis;
  }

  public long getStoreId() {
    return mStoreId;
  }

  public void setStoreId(long storeId) {
    mStoreId = storeId;
  }

  public long getStoreOwnerId() {
    return mStoreOwnerId;
  }

  public void setStoreOwnerId(long storeOwnerId) {
    mStoreOwnerId = storeOwnerId;
  }

  public String getPhoneNumberAgent() {
    return mPhoneNumberAgent;
  }

  public void setPhoneNumberAgent(String phoneNumberAgent) {
    mPhoneNumberAgent = phoneNumberAgent;
  }
}
