/*
 * Gson model of a partner's profile: several ID fields, name, email, phone number and its
 * verification time, IC number, city data and a picture URL. Unlike the other models here, it
 * carries no @Parcel annotation and is not Parcelable, so it cannot be put into a Parcel the way
 * they are. Fields are private and reachable only through getter and setter pairs, and it declares
 * no constructor, so Gson and callers use the implicit no-argument one.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

public class Partner {

    @SerializedName("grabID")
    private String mGrabId;

    @SerializedName("googleUID")
    private String mGoogleUid;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    /**
     * createdAt, updatedAt and phoneVerifiedAt stay raw strings: no date parsing or validation
     * happens here, and a key missing from the JSON leaves its field null.
     */
    @SerializedName("createdAt")
    private String mCreatedAt;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @SerializedName("phoneVerifiedAt")
    private String mPhoneVerifiedAt;

    @SerializedName("provider")
    private String mProvider;

    @SerializedName("id")
    private String mId;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("updatedAt")
    private String mUpdatedAt;

    /**
     * "cityID" and "cityCode" are kept as separate strings, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("cityID")
    private String mCityId;

    @SerializedName("icNumber")
    private String mIcNumber;

    @SerializedName("cityCode")
    private String mCityCode;

    @SerializedName("profilePictureURL")
    private String mProfilePictureUrl;

    public void setProfilePictureUrl(String profilePictureUrl) {
        mProfilePictureUrl = profilePictureUrl;
    }

    public String getProfilePictureUrl() {
        return mProfilePictureUrl;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setIcNumber(String icNumber) {
        mIcNumber = icNumber;
    }

    public String getIcNumber() {
        return mIcNumber;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public String getCityId() {
        return mCityId;
    }

    public void setGrabId(String grabId) {
        mGrabId = grabId;
    }

    public String getGrabId() {
        return mGrabId;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setGoogleUid(String googleUid) {
        mGoogleUid = googleUid;
    }

    public String getGoogleUid() {
        return mGoogleUid;
    }

    public void setPhoneVerifiedAt(String phoneVerifiedAt) {
        mPhoneVerifiedAt = phoneVerifiedAt;
    }

    public String getPhoneVerifiedAt() {
        return mPhoneVerifiedAt;
    }

    public void setProvider(String provider) {
        mProvider = provider;
    }

    public String getProvider() {
        return mProvider;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }
}
