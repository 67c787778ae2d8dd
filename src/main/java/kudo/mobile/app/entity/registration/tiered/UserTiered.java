package kudo.mobile.app.entity.registration.tiered;

import org.parceler.Parcel;

/**
 * The person signing up, as the registration steps collect them: name, phone number, email and
 * the Facebook id of a Facebook sign-up, and the referral code typed. Steps pass it on wrapped by
 * Parceler.
 */
@Parcel
public class UserTiered {

    String mName;

    String mPhone;

    String mEmail;

    String mFacebookId;

    String mReferralCode;

    public UserTiered() {
    }

    public UserTiered(String email, String phone) {
        mEmail = email;
        mPhone = phone;
    }

    public UserTiered(String name, String phone, String email) {
        mName = name;
        mPhone = phone;
        mEmail = email;
    }

    public UserTiered(String name, String phone, String email, String facebookId) {
        this(name, phone, email);
        mFacebookId = facebookId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFacebookid() {
        return mFacebookId;
    }

    public void setReferralcode(String referralCode) {
        mReferralCode = referralCode;
    }
}
