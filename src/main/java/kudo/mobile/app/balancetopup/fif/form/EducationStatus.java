/*
 * Holds one education choice, filled by Gson from the JSON keys education_name and education_id
 * and copied field by field by its parcel wrapper.
 */
package kudo.mobile.app.balancetopup.fif.form;

import org.parceler.Parcel;

@Parcel
public class EducationStatus {

  private static final String EDUCATION_STATUS_ID_KEY = "education_id";

  private static final String EDUCATION_STATUS_NAME_KEY = "education_name";

  @com.google.gson.annotations.SerializedName(value = EDUCATION_STATUS_NAME_KEY)
  String mEducationStatusName;

  @com.google.gson.annotations.SerializedName(value = EDUCATION_STATUS_ID_KEY)
  int mEducationStatusId;

  /**
   * The package-private no-arg constructor is used by the parcel reader in this package.
   */
  EducationStatus() {}

  /**
   * String conversion shows only the name, or null if the name was never set.
   */
  @Override public String toString() {
    return mEducationStatusName;
  }

  public int getEducationStatusId() {
    return mEducationStatusId;
  }

  public void setEducationStatusId(int educationStatusId) {
    mEducationStatusId = educationStatusId;
  }

  public void setEducationStatusName(String educationStatusName) {
    mEducationStatusName = educationStatusName;
  }
}
