/*
 * Holds one store's status record, parsed by Gson from JSON using the snake_case keys in its
 * annotations. The generated StoreStatusList$$Parcelable wrapper makes it parcelable by reading
 * and writing the package-private fields directly. Status codes are int constants from 1 to 9, and
 * most fields have a plain getter and setter. Two derived getters add commission pairs together.
 * The fields must stay visible within the package, because the wrapper bypasses the accessors.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Parceler annotation. Any field added here also needs matching write and read steps in the
 * wrapper, which lists every field explicitly.
 */
@Parcel
public class StoreStatusList {

    /**
     * Status codes as plain ints; this class never checks the values 1 to 9, so setStatus accepts
     * any int.
     */
    public static final int STORE_STATUS_INCOMPLETE = 1;
    public static final int STORE_STATUS_NOT_ACTIVE = 2;
    public static final int STORE_STATUS_ACTIVE = 3;
    public static final int STORE_STATUS_VERIFIED = 4;
    public static final int STORE_STATUS_VERIFIED_LOCATION = 5;
    public static final int STORE_STATUS_DEPOSIT = 6;
    public static final int STORE_STATUS_CANCELED = 7;
    public static final int STORE_STATUS_FAILED_VERIFY = 8;
    public static final int STORE_STATUS_FAILED_VERIFIED_LOCATION = 9;

    /**
     * Filled from the JSON key commission_1; getCommission adds it to mCommission2.
     */
    @SerializedName("commission_1")
    double mCommission1;

    @SerializedName("commission_2")
    double mCommission2;

    /**
     * Kept as the raw string from JSON; no parsing or validation happens here.
     */
    @SerializedName("color_code")
    String mColorCode;

    @SerializedName("owner_image") String mOwnerImage;
    @SerializedName("post_code") String mPostCode;
    @SerializedName("store_street") String mStoreStreet;
    @SerializedName("store_image") String mStoreImage;
    /**
     * Coordinates stay at 0.0 when the JSON omits them, because absent primitive fields keep their
     * default.
     */
    @SerializedName("store_latitude") double mStoreLatitude;
    @SerializedName("store_longitude") double mStoreLongitude;
    @SerializedName("description") String mDescription;
    @SerializedName("store_type") int mStoreType;
    @SerializedName("phone_number") String mPhoneNumber;
    /**
     * Ids are longs, so numeric JSON ids beyond the int range still fit.
     */
    @SerializedName("store_id") long mStoreId;
    @SerializedName("store_owner_id") long mStoreOwnerId;
    /**
     * Mapped from the JSON key fullname, not owner_name.
     */
    @SerializedName("fullname") String mOwnerName;
    @SerializedName("paid_commission_1") double mPaidCommission1;
    @SerializedName("paid_commission_2") double mPaidCommission2;
    @SerializedName("registration_step") int mRegistrationStep;
    /**
     * Raw store_status integer from JSON, stored unchanged.
     */
    @SerializedName("store_status") int mStatus;
    @SerializedName("store_name") String mStoreName;
    @SerializedName("failure_reason") String mFailureReason;

    public String getOwnerImage() {
        return mOwnerImage;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public String getStoreStreet() {
        return mStoreStreet;
    }

    public String getStoreImage() {
        return mStoreImage;
    }


    public double getStoreLatitude() {
        return mStoreLatitude;
    }

    public double getStoreLongitude() {
        return mStoreLongitude;
    }

    public void setOwnerImage(String ownerImage) {
        mOwnerImage = ownerImage;
    }

    public void setPostCode(String postCode) {
        mPostCode = postCode;
    }

    public void setStoreStreet(String storeStreet) {
        mStoreStreet = storeStreet;
    }

    public void setStoreImage(String storeImage) {
        mStoreImage = storeImage;
    }

    public void setStoreLatitude(double storeLatitude) {
        mStoreLatitude = storeLatitude;
    }

    public void setStoreLongitude(double storeLongitude) {
        mStoreLongitude = storeLongitude;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getStoreType() {
        return mStoreType;
    }

    public void setStoreType(int storeType) {
        mStoreType = storeType;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public long getStoreId() {
        return mStoreId;
    }

    public void setStoreId(long storeId) {
        mStoreId = storeId;
    }

    public long getStoreOwnerId() {
        return mStoreOwnerId;
    }

    public void setStoreOwnerId(long storeOwnerId) {
        mStoreOwnerId = storeOwnerId;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public void setOwnerName(String ownerName) {
        mOwnerName = ownerName;
    }

    public double getPaidCommission1() {
        return mPaidCommission1;
    }

    public void setPaidCommission1(double paidCommission1) {
        mPaidCommission1 = paidCommission1;
    }

    public double getPaidCommission2() {
        return mPaidCommission2;
    }

    public void setPaidCommission2(double paidCommission2) {
        mPaidCommission2 = paidCommission2;
    }

    public int getRegistrationStep() {
        return mRegistrationStep;
    }

    public void setRegistrationStep(int registrationStep) {
        mRegistrationStep = registrationStep;
    }

    public String getColorCode() {
        return mColorCode;
    }

    public void setColorCode(String colorCode) {
        mColorCode = colorCode;
    }

    public double getCommission1() {
        return mPaidCommission1;
    }

    public double getCommission2() {
        return mPaidCommission2;
    }

    /**
     * Sums the two commission fields; for example 1.5 and 2.0 give 3.5, and an absent value counts
     * as 0.0.
     */
    public double getCommission() {
        return mCommission1 + mCommission2;
    }

    /**
     * The same sum for the paid pair; for example paid values 1.0 and 0.25 give 1.25.
     */
    public double getPaidCommission() {
        return mPaidCommission1 + mPaidCommission2;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setCommission1(double commission1) {
        mPaidCommission1 = commission1;
    }

    public void setCommission2(double commission2) {
        mPaidCommission2 = commission2;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public String getFailureReason() {
        return mFailureReason;
    }

    public void setFailureReason(String failureReason) {
        mFailureReason = failureReason;
    }
}
