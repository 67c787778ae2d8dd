/*
 * Holds a user's registration state as Gson decodes it and lets it travel between Android
 * components as a Parcelable; writeToParcel and the Parcel constructor move the same eight fields
 * in the same order. Status codes are plain int constants compared against mStatus.
 */
package kudo.mobile.app.entity.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserStatus implements Parcelable {

  /**
   * Used both as the JSON key of mMessageStatus and as a public name, so the two can't drift
   * apart.
   */
  public static final String MESSAGE_STATUS = "message_status";

  public static final int STATUS_AGENT_UNREGISTER = -1;

  /**
   * Some names share a value: ONBOARDING and EMAIL_NOT_ACTIVE are 0, VERIFIED and NOT_VERIFIED are
   * 1, REUPLOAD and REGISTRATION_REJECTED are 5, so a status of 1 matches both names and a switch
   * can't list both names of a pair as cases.
   */
  public static final int STATUS_AGENT_ONBOARDING = 0;
  public static final int STATUS_EMAIL_NOT_ACTIVE = 0;
  public static final int STATUS_VERIFIED = 1;
  public static final int STATUS_NOT_VERIFIED = 1;
  public static final int STATUS_ACTIVE_NOT_VERIFIED = 2;
  public static final int STATUS_ACTIVE_VERIFIED = 3;
  public static final int STATUS_WAITING_APPROVAL = 4;

  public static final int STATUS_REUPLOAD = 5;

  public static final int STATUS_REGISTERED_REFERRED = 7;
  public static final int STATUS_PENDING_VERIFICATION = 8;

  public static final int STATUS_SUSPENDED = 10;
  public static final int STATUS_DEACTIVATED = 11;
  public static final int STATUS_BANNED = 12;

  public static final int STATUS_AGENT_NONACTIVE_AND_NONDEPOSIT = 16;

  public static final int STATUS_REGISTRATION_CANCELLED = 6;
  public static final int STATUS_REGISTRATION_REJECTED = 5;
  /**
   * Android builds instances from a parcel through this static field; it hands each parcel to the
   * package-private constructor.
   */
  public static final Creator<UserStatus> CREATOR = new Creator<UserStatus>() {
    @Override public UserStatus createFromParcel(Parcel in) {
      return new UserStatus(in);
    }

    @Override public UserStatus[] newArray(int size) {
      return new UserStatus[size];
    }
  };
  @SerializedName("status") int mStatus;
  @SerializedName("activation_code") String mActivationCode;
  @SerializedName("first_name") String mFirstName;
  @SerializedName("email") String mEmail;
  @SerializedName("phonenumber") String mPhoneNumber;
  @SerializedName("referral") String mReferral;
  @SerializedName("id") String mId;
  @SerializedName(MESSAGE_STATUS) String mMessageStatus;

  public UserStatus() {
  }

  /**
   * Must read exactly what writeToParcel wrote, in the same order: one int then seven strings;
   * reordering either side shifts every later field.
   */
  UserStatus(Parcel in) {
    mStatus = in.readInt();
    mActivationCode = in.readString();
    mFirstName = in.readString();
    mEmail = in.readString();
    mPhoneNumber = in.readString();
    mReferral = in.readString();
    mId = in.readString();
    mMessageStatus = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mStatus);
    dest.writeString(mActivationCode);
    dest.writeString(mFirstName);
    dest.writeString(mEmail);
    dest.writeString(mPhoneNumber);
    dest.writeString(mReferral);
    dest.writeString(mId);
    dest.writeString(mMessageStatus);
  }

  public String getActivationCode() {
    return mActivationCode;
  }

  public void setActivationCode(String activationCode) {
    mActivationCode = activationCode;
  }

  /**
   * Email, id and phone number come back as an empty string when unset, while activation code,
   * first name, referral and message status can return null.
   */
  public String getEmail() {
    if (mEmail == null) {
      return "";
    } else {
      return mEmail;
    }
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getFirstName() {
    return mFirstName;
  }

  public void setFirstName(String firstName) {
    mFirstName = firstName;
  }

  public String getId() {
    if (mId == null) {
      return "";
    } else {
      return mId;
    }
  }

  public void setId(String id) {
    mId = id;
  }

  public String getPhoneNumber() {
    if (mPhoneNumber == null) {
      return "";
    } else {
      return mPhoneNumber;
    }
  }

  public void setPhoneNumber(String phoneNumber) {
    mPhoneNumber = phoneNumber;
  }

  public String getReferral() {
    return mReferral;
  }

  public void setReferral(String referral) {
    mReferral = referral;
  }

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    mStatus = status;
  }

  /**
   * No setter exists, so this is filled only by Gson or from a parcel.
   */
  public String getMessageStatus() {
    return mMessageStatus;
  }
}
