/*
 * Holds one completed submission as Gson decodes it from JSON and as Parceler carries it through a
 * Parcel. @SerializedName maps each JSON key to its field. CompletedSubmissionItem$$Parcelable
 * reads and writes the public fields directly, while the setters and getters reach the same
 * fields.
 */
package kudo.mobile.app.driveronboarding.entity.completed;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CompletedSubmissionItem {

  @SerializedName("serviceType")
  public String mServiceType;

  @SerializedName("firstName")
  public String mFirstName;

  @SerializedName("lastName")
  public String mLastName;

  /**
   * The JSON key is submissionID with a capital D, unlike the field name; if the key differs in a
   * response, the field is left null without an error.
   */
  @SerializedName("submissionID")
  public String mSubmissionId;

  @SerializedName("phoneNumber")
  public String mPhoneNumber;

  @SerializedName("at")
  public String mAt;

  @SerializedName("state")
  public CompletedSubmissionState mState;

  /**
   * Being an int, this reads 0 when the totalCommission key is absent, so a real zero cannot be
   * told apart from a missing value.
   */
  @SerializedName("totalCommission")
  public int mTotalCommission;

  /**
   * CompletedSubmissionItem$$Parcelable.read calls this public no-argument constructor to create
   * the instance before it fills the fields.
   */
  public CompletedSubmissionItem() {
  }

  public void setServiceType(String serviceType) {
    mServiceType = serviceType;
  }

  public String getServiceType() {
    return mServiceType;
  }

  public void setFirstName(String firstName) {
    mFirstName = firstName;
  }

  public String getFirstName() {
    return mFirstName;
  }

  public void setLastName(String lastName) {
    mLastName = lastName;
  }

  public String getLastName() {
    return mLastName;
  }

  public void setSubmissionId(String submissionId) {
    mSubmissionId = submissionId;
  }

  public String getSubmissionId() {
    return mSubmissionId;
  }

  public void setPhoneNumber(String phoneNumber) {
    mPhoneNumber = phoneNumber;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setAt(String at) {
    mAt = at;
  }

  public String getAt() {
    return mAt;
  }

  public void setState(CompletedSubmissionState state) {
    mState = state;
  }

  public CompletedSubmissionState getState() {
    return mState;
  }

  public void setTotalCommission(int totalCommission) {
    mTotalCommission = totalCommission;
  }

  public int getTotalCommission() {
    return mTotalCommission;
  }
}
