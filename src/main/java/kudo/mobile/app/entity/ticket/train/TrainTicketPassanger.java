/*
 * Carries one booking's adult and infant passenger details as Gson maps them from JSON:
 * salutation, name and birth date for each, plus ID card and phone number for the adult only. It
 * is not marked @Parcel, so Parceler does not wrap it the way it wraps the order models in this
 * package.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

public class TrainTicketPassanger {

  @SerializedName(value = "salutation_adult")
  String mTitleAdult;

  @SerializedName(value = "name_adult")
  String mNameAdult;

  @SerializedName(value = "id_card_adult")
  String mIdCardAdult;

  @SerializedName(value = "no_hp_adult")
  String mPhoneAdult;

  /**
   * Birth dates stay as raw strings; this class neither parses nor checks any format.
   */
  @SerializedName(value = "birthdate_adult")
  String mBirthdateAdult;

  /**
   * Infant fields are independent of the adult ones; any of them is null when its key is missing
   * from the JSON.
   */
  @SerializedName(value = "salutation_infant")
  String mTitleInfant;

  @SerializedName(value = "name_infant")
  String mNameInfant;

  @SerializedName(value = "birthdate_infant")
  String mBirthdateInfant;

  public String getTitleAdult() {
    return mTitleAdult;
  }

  public void setTitleAdult(String mTitleAdult) {
    this.mTitleAdult = mTitleAdult;
  }

  public String getNameAdult() {
    return mNameAdult;
  }

  public void setNameAdult(String mNameAdult) {
    this.mNameAdult = mNameAdult;
  }

  public String getIdCardAdult() {
    return mIdCardAdult;
  }

  public void setIdCardAdult(String mIdCardAdult) {
    this.mIdCardAdult = mIdCardAdult;
  }

  public String getPhoneAdult() {
    return mPhoneAdult;
  }

  public void setPhoneAdult(String mPhoneAdult) {
    this.mPhoneAdult = mPhoneAdult;
  }

  public String getBirthdateAdult() {
    return mBirthdateAdult;
  }

  public void setBirthdateAdult(String mBirthdateAdult) {
    this.mBirthdateAdult = mBirthdateAdult;
  }

  public String getTitleInfant() {
    return mTitleInfant;
  }

  public void setTitleInfant(String mTitleInfant) {
    this.mTitleInfant = mTitleInfant;
  }

  public String getNameInfant() {
    return mNameInfant;
  }

  public void setNameInfant(String mNameInfant) {
    this.mNameInfant = mNameInfant;
  }

  public String getBirthdateInfant() {
    return mBirthdateInfant;
  }

  public void setBirthdateInfant(String mBirthdateInfant) {
    this.mBirthdateInfant = mBirthdateInfant;
  }
}
