/*
 * Holds the fields of the first agent verification step. Gson maps them to snake_case JSON keys
 * through @SerializedName, and Parceler's @Parcel makes the class parcelable. The fields are
 * package-private so VerificationAgentStep1$$Parcelable, in the same package, reads and writes
 * them directly. The getters and setters copy values in and out without checks.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationAgentStep1 {

  /**
   * When a key is absent from the JSON, Gson leaves the Java default: 0 for numeric fields, null
   * for strings.
   */
  @SerializedName("id")
  long mId;

  @SerializedName("nis_referral")
  long mNisReferral;

  @SerializedName("full_name")
  String mFullName;

  @SerializedName("gender")
  String mGender;

  @SerializedName("nik_number")
  long mNikNumber;

  @SerializedName("birth_date")
  String mBirthDate;

  @SerializedName("photo_ktp")
  String mPhotoKtp;

  @SerializedName("registration_step")
  int mRegistrationStep;

  @SerializedName("is_revamp")
  int mRevamp;

  /**
   * The parcel wrapper's read uses this to build an empty instance before assigning each field.
   */
  public VerificationAgentStep1() {
  }

  /**
   * The parameter order differs from the parcel order: id, nisReferral, fullName, gender,
   * nikNumber, birthDate, photoKtp, registrationStep, revamp.
   */
  public VerificationAgentStep1(long id, long nisReferral, String fullName, String gender,
      long nikNumber,
      String birthDate, String photoKtp, int registrationStep, int revamp) {
    mId = id;
    mNisReferral = nisReferral;
    mFullName = fullName;
    mGender = gender;
    mNikNumber = nikNumber;
    mBirthDate = birthDate;
    mPhotoKtp = photoKtp;
    mRegistrationStep = registrationStep;
    mRevamp = revamp;
  }

  public int getRevamp() {
    return mRevamp;
  }

  public void setRevamp(int revamp) {
    mRevamp = revamp;
  }

  public void setId(long id) {
    mId = id;
  }

  public String getBirthDate() {
    return mBirthDate;
  }

  public String getFullName() {
    return mFullName;
  }

  public String getGender() {
    return mGender;
  }

  public long getId() {
    return mId;
  }

  public long getNikNumber() {
    return mNikNumber;
  }

  public long getNisReferral() {
    return mNisReferral;
  }

  public String getPhotoKtp() {
    return mPhotoKtp;
  }

  public int getRegistrationStep() {
    return mRegistrationStep;
  }

  public void setBirthDate(String birthDate) {
    mBirthDate = birthDate;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public void setGender(String gender) {
    mGender = gender;
  }

  /**
   * An int argument selects this overload over setId(long). The value is widened to long, so both
   * overloads set the same field.
   */
  public void setId(int id) {
    mId = id;
  }

  public void setNikNumber(long nikNumber) {
    mNikNumber = nikNumber;
  }

  public void setNisReferral(long nisReferral) {
    mNisReferral = nisReferral;
  }

  public void setPhotoKtp(String photoKtp) {
    mPhotoKtp = photoKtp;
  }

  public void setRegistrationStep(int registrationStep) {
    mRegistrationStep = registrationStep;
  }
}
