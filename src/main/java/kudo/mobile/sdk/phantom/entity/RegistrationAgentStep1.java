/*
 * Holds an agent's first registration step: the record id, three referral ids, personal data, a
 * photo reference, store type, referral and device id. Gson maps each field to the snake_case JSON
 * key in its annotation. Because of @Parcel, RegistrationAgentStep1$$Parcelable carries the class:
 * it reads and writes the package-private fields directly and builds instances through the no-arg
 * constructor. Fields are plain mutable values, and the constructors and setters assign them
 * without any checks.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationAgentStep1 {
    /**
     * Until assigned, numeric fields are 0 and strings are null; a JSON body missing a key leaves
     * the field at that default.
     */
    @SerializedName("id")
    long mId;
    @SerializedName("nis_referral")
    long mNisReferral;
    @SerializedName("fo_id_referral")
    long mFoIdReferral;
    @SerializedName("distributor_id_referral")
    long mDistributorIdReferral;
    @SerializedName("full_name")
    String mFullName;
    @SerializedName("gender")
    String mGender;
    /**
     * As a long it holds at most 19 digits and keeps no leading zeros.
     */
    @SerializedName("nik_number")
    long mNikNumber;
    @SerializedName("birth_date")
    String mBirthDate;
    @SerializedName("photo_ktp")
    String mPhotoKtp;
    @SerializedName("phone_number")
    String mPhoneNumber;
    @SerializedName("registration_step")
    int mRegistrationStep;
    /**
     * The JSON key is store_type_id, while the field and its accessors say store type.
     */
    @SerializedName("store_type_id")
    int mStoreType;
    @SerializedName("referral")
    String mReferral;
    @SerializedName("device_id")
    String mDeviceId;

    /**
     * The parcel reader calls this constructor, and it leaves every field at its default until the
     * reader fills them.
     */
    public RegistrationAgentStep1() {
    }

    /**
     * The argument order differs from both the field order and the parcel order. nisReferral,
     * foIdReferral and distributorIdReferral are adjacent longs, so swapping them at a call site
     * still compiles.
     */
    public RegistrationAgentStep1(long id, long nisReferral, long foIdReferral, long distributorIdReferral,
                                  String fullName, String gender, long nikNumber, String birthDate,
                                  String photoKtp, String phoneNumber, int registrationStep, int storeType,
                                  String referral, String deviceId) {
        mId = id;
        mNisReferral = nisReferral;
        mFoIdReferral = foIdReferral;
        mDistributorIdReferral = distributorIdReferral;
        mFullName = fullName;
        mGender = gender;
        mNikNumber = nikNumber;
        mBirthDate = birthDate;
        mPhotoKtp = photoKtp;
        mPhoneNumber = phoneNumber;
        mRegistrationStep = registrationStep;
        mStoreType = storeType;
        mReferral = referral;
        mDeviceId = deviceId;
    }

    /**
     * Assigns the same fields as the full constructor except id, so mId stays 0 until setId is
     * called.
     */
    public RegistrationAgentStep1(long nisReferral, long foIdReferral, long distributorIdReferral,
                                  String fullName, String gender, long nikNumber, String birthDate,
                                  String photoKtp, String phoneNumber, int registrationStep, int storeType,
                                  String referral, String deviceId) {
        mNisReferral = nisReferral;
        mFoIdReferral = foIdReferral;
        mDistributorIdReferral = distributorIdReferral;
        mFullName = fullName;
        mGender = gender;
        mNikNumber = nikNumber;
        mBirthDate = birthDate;
        mPhotoKtp = photoKtp;
        mPhoneNumber = phoneNumber;
        mRegistrationStep = registrationStep;
        mStoreType = storeType;
        mReferral = referral;
        mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public long getDistributorIdReferral() {
        return mDistributorIdReferral;
    }

    public long getFoIdReferral() {
        return mFoIdReferral;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public int getStoreType() {
        return mStoreType;
    }

    public void setDistributorIdReferral(long distributorIdReferral) {
        mDistributorIdReferral = distributorIdReferral;
    }

    public void setFoIdReferral(long foIdReferral) {
        mFoIdReferral = foIdReferral;
    }

    public void setStoreType(int storeType) {
        mStoreType = storeType;
    }

    public String getReferral() {
        return mReferral;
    }

    public void setReferral(String referral) {
        mReferral = referral;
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
     * Takes an int and widens it into the long field, so only values in int range can be set
     * through here.
     */
    public void setId(int id) {
        mId = id;
    }

    public void setNikNumber(long nikNumber) {
        mNikNumber = nikNumber;
    }

    /**
     * Like setId, this takes an int and widens it into the long field.
     */
    public void setNisReferral(int nisReferral) {
        mNisReferral = nisReferral;
    }

    public void setPhotoKtp(String photoKtp) {
        mPhotoKtp = photoKtp;
    }

    public void setRegistrationStep(int registrationStep) {
        mRegistrationStep = registrationStep;
    }
}
