/*
 * Holds the third agent verification step: an id, a photo string, the registration step and the
 * is_revamp flag. Gson maps these to JSON keys, and Parceler's @Parcel makes the class parcelable
 * through VerificationAgentStep3$$Parcelable, which sets the package-private fields directly.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationAgentStep3 {

  @SerializedName("id")
  long mId;

  @SerializedName("photo_with_ktp")
  String mPhotoWithKtp;

  @SerializedName("registration_step")
  int mRegistrationStep;

  @SerializedName("is_revamp")
  int mRevamp;

  /**
   * The parcel wrapper's read needs this no-argument constructor.
   */
  public VerificationAgentStep3() {
  }

  /**
   * Absent JSON keys leave the int and long fields at 0 and the photo string at null.
   */
  public VerificationAgentStep3(long id, String photoWithKtp, int registrationStep, int revamp) {
    mId = id;
    mPhotoWithKtp = photoWithKtp;
    mRegistrationStep = registrationStep;
    mRevamp = revamp;
  }

  public int getRevamp() {
    return mRevamp;
  }

  public void setRevamp(int revamp) {
    mRevamp = revamp;
  }

  public long getId() {
    return mId;
  }

  public String getPhotoWithKtp() {
    return mPhotoWithKtp;
  }

  public int getRegistrationStep() {
    return mRegistrationStep;
  }

  public void setId(long id) {
    mId = id;
  }

  public void setPhotoWithKtp(String photoWithKtp) {
    mPhotoWithKtp = photoWithKtp;
  }

  public void setRegistrationStep(int registrationStep) {
    mRegistrationStep = registrationStep;
  }
}
