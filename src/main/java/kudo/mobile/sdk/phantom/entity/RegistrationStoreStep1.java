/*
 * Carries the first store registration step. Gson maps it to and from JSON through the
 * @SerializedName keys, and @Parcel lets Parceler pass it between Android components through
 * RegistrationStoreStep1$$Parcelable. That wrapper reads and writes these package-private fields
 * directly, by name. Adding, removing or retyping a field therefore needs matching changes to both
 * the wrapper's write and its read, in the same order.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationStoreStep1 {

    /**
     * Stays 0 when the five-argument constructor is used, until setId or Gson supplies a value.
     */
    @SerializedName("id")
    long mId;
    @SerializedName("store_owner_id")
    long mStoreOwnerId;
    /**
     * Stored as given; a null store name is written to and read back from a Parcel as null.
     */
    @SerializedName("store_name")
    String mStoreName;
    /**
     * An int, not a boolean, so any integer survives JSON and parcelling unchanged.
     */
    @SerializedName("is_license")
    int mIsLicense;
    @SerializedName("business_license")
    String mBusinessLicense;
    @SerializedName("registration_step")
    int mRegistrationStep;

    // a constructor for the Parceler library
    public RegistrationStoreStep1() {
    }

    /**
     * Leaves mId at 0. Use the six-argument form when the id is already known.
     */
    public RegistrationStoreStep1(long storeOwnerId, String storeName, int isLicense, String businessLicense, int registrationStep) {
        mStoreOwnerId = storeOwnerId;
        mStoreName = storeName;
        mIsLicense = isLicense;
        mBusinessLicense = businessLicense;
        mRegistrationStep = registrationStep;
    }

    /**
     * Same as the five-argument form but also sets mId.
     */
    public RegistrationStoreStep1(long id, long storeOwnerId, String storeName, int isLicense, String businessLicense, int registrationStep) {
        mId = id;
        mStoreOwnerId = storeOwnerId;
        mStoreName = storeName;
        mIsLicense = isLicense;
        mBusinessLicense = businessLicense;
        mRegistrationStep = registrationStep;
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

    public void setRegistrationStep(int registrationStep) {
        mRegistrationStep = registrationStep;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public void setStoreOwnerId(long storeOwnerId) {
        mStoreOwnerId = storeOwnerId;
    }

}
