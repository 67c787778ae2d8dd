/*
 * Holds store details for verification, with owner id, licence flag and registration step. Gson
 * maps JSON keys onto the fields, the full constructor builds one by hand, and
 * VerificationStoreStep1$$Parcelable copies the package-private fields to and from a Parcel.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationStoreStep1 {

    /**
     * Both ids in this class are long, unlike the int ids in VerificationResponse.
     */
    @SerializedName(value = "store_owner_id")
    long mStoreOwnerId;

    @SerializedName(value = "store_name")
    String mStoreName;

    @SerializedName(value = "is_license")
    int mIsLicense;

    @SerializedName(value = "business_license")
    String mBusinessLicense;

    @SerializedName(value = "registration_step")
    int mRegistrationStep;

    /**
     * The JSON key is occupation even though the field and its accessors say job type.
     */
    @SerializedName(value = "occupation")
    int mJobType;

    @SerializedName(value = "have_store")
    int mHaveStore;

    /**
     * is_revamp is held as a plain int and passed through unchanged.
     */
    @SerializedName(value = "is_revamp")
    int mRevamp;

    @SerializedName(value = "store_type_id")
    int mStoreTypeId;

    @SerializedName(value = "id")
    long mId;

    /**
     * Needed by VerificationStoreStep1$$Parcelable.read and by Gson, which both create an empty
     * instance and then set the fields.
     */
    public VerificationStoreStep1() {
    }

    /**
     * Arguments go in by position: id comes before ownerId and both are long, so swapping them
     * compiles without complaint and mixes up the two ids.
     */
    public VerificationStoreStep1(long id, long ownerId, String storeName, int isLicense,
            String businessLicence, int registrationStep, int jobType, int haveStore, int revamp, int storeTypeId) {
        mId = id;
        mStoreOwnerId = ownerId;
        mStoreName = storeName;
        mIsLicense = isLicense;
        mBusinessLicense = businessLicence;
        mRegistrationStep = registrationStep;
        mJobType = jobType;
        mHaveStore = haveStore;
        mRevamp = revamp;
        mStoreTypeId = storeTypeId;
    }

    public int getStoreTypeId() {
        return mStoreTypeId;
    }

    public void setStoreTypeId(int storeTypeId) {
        mStoreTypeId = storeTypeId;
    }

    public int getJobType() {
        return mJobType;
    }

    public void setJobType(int jobType) {
        mJobType = jobType;
    }

    public int getHaveStore() {
        return mHaveStore;
    }

    public void setHaveStore(int haveStore) {
        mHaveStore = haveStore;
    }

    public int getRevamp() {
        return mRevamp;
    }

    public void setRevamp(int revamp) {
        mRevamp = revamp;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getBusinessLicense() {
        return mBusinessLicense;
    }

    public int getIsLicense() {
        return mIsLicense;
    }

    public int getRegistrationStep() {
        return mRegistrationStep;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public long getStoreOwnerId() {
        return mStoreOwnerId;
    }

    public void setBusinessLicense(String businessLicense) {
        mBusinessLicense = businessLicense;
    }

    public void setIsLicense(int isLicense) {
        mIsLicense = isLicense;
    }

    public void setRegistrationStep(int regstrationStep) {
        mRegistrationStep = regstrationStep;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public void setStoreOwnerId(long storeOwnerId) {
        mStoreOwnerId = storeOwnerId;
    }
}
