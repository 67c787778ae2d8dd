/*
 * Plain data holder for an insurance applicant's seven string fields. SerializedName gives the
 * Gson JSON names and @Parcel enables Parceler. The fields are package-private so the Parcelable
 * wrapper in this package reads and writes them directly.
 */
package kudo.mobile.app.product.insurance;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
@Keep
public class InsuranceCustomer {
  /**
   * The JSON keys are snake_case, for example date_of_birth maps to mDateOfBirth.
   */
  @SerializedName("name")
  String mName;
  @SerializedName("gender")
  String mGender;
  @SerializedName("date_of_birth")
  String mDateOfBirth;
  @SerializedName("id_number")
  String mIdNumber;
  @SerializedName("email")
  String mEmail;
  @SerializedName("mobile_number")
  String mMobileNumber;
  @SerializedName("unit")
  String mUnit;

  /**
   * The wrapper's read uses this no-argument constructor and then assigns each field.
   */
  public InsuranceCustomer() {
  }

  /**
   * The argument order is name, gender, birthDate, idNumber, email, mobileNumber, unit, which
   * differs from the order used in the parcel.
   */
  public InsuranceCustomer(String name, String gender, String birthDate, String idNumber,
      String email, String mobileNumber, String unit) {
    mName = name;
    mGender = gender;
    mDateOfBirth = birthDate;
    mIdNumber = idNumber;
    mEmail = email;
    mMobileNumber = mobileNumber;
    mUnit = unit;
  }

  public String getDateOfBirth() {
    return mDateOfBirth;
  }

  public void setDateOfBirth(String dateOfBirth) {
    mDateOfBirth = dateOfBirth;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getGender() {
    return mGender;
  }

  public void setGender(String gender) {
    mGender = gender;
  }

  public String getIdNumber() {
    return mIdNumber;
  }

  public void setIdNumber(String idNumber) {
    mIdNumber = idNumber;
  }

  public String getMobileNumber() {
    return mMobileNumber;
  }

  public void setMobileNumber(String mobileNumber) {
    mMobileNumber = mobileNumber;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getUnit() {
    return mUnit;
  }

  public void setUnit(String unit) {
    mUnit = unit;
  }
}
