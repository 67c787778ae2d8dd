package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The agent's profile as the wallet linkage reads it from "users/profile": name, phone number and
 * email, prefilled into the OVO forms.
 */
public class UserWalletEntity {

  @SerializedName(value = "full_name")
  private String mFullName;

  @SerializedName(value = "phonenumber")
  private String mPhoneNumber;

  @SerializedName(value = "email")
  private String mEmail;

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    this.mFullName = fullName;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.mPhoneNumber = phoneNumber;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    this.mEmail = email;
  }
}
