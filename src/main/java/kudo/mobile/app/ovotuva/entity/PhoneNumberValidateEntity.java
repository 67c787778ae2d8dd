/*
 * Holds a phone number together with an int validation status. Three named status constants are
 * defined, but setValidStatus stores any int without checking. The status starts at 0, which
 * matches none of the constants.
 */
package kudo.mobile.app.ovotuva.entity;

public class PhoneNumberValidateEntity {

  private String mPhoneNumber;

  public static final int PHONE_NUMBER_VALID = 261;

  public static final int PHONE_NUMBER_INVALID_SHORT = 262;

  public static final int PHONE_NUMBER_INVALID_WRONG = 263;

  private int mValidStatus;

  public int getValidStatus() {
    return mValidStatus;
  }

  public void setValidStatus(int valid) {
    this.mValidStatus = valid;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.mPhoneNumber = phoneNumber;
  }
}
