/*
 * Holds a registration confirmation: store owner id, phone number, proc code, full name, nis,
 * agent id, and the fo and distributor ids, each mapped by Gson to its annotated JSON key. Unlike
 * the step classes, it is not annotated @Parcel and has no no-arg constructor. Code builds it
 * through one of its two constructors and adjusts it with setters.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

public class RegistrationConfirmation {
    @SerializedName("store_owner_id")
    long mStoreOwnerId;
    @SerializedName("phone_number")
    String mPhoneNumber;
    /**
     * Stored as a plain int with no range check here.
     */
    @SerializedName("proc_code")
    int mProcCode;
    @SerializedName("full_name")
    String mFullName;
    @SerializedName("nis")
    long mNis;
    @SerializedName("agent_id")
    long mAgentId;
    @SerializedName("fo_id")
    long mFoId;
    @SerializedName("distributor_id")
    long mDistributorId;

    /**
     * foId and distributorId come before agentId here, unlike the field declarations. All three
     * are longs, so a swapped call still compiles.
     */
    public RegistrationConfirmation(long storeOwnerId, String phoneNumber, int procCode,
                                    String fullName, long nis, long foId, long distributorId, long agentId) {
        mStoreOwnerId = storeOwnerId;
        mPhoneNumber = phoneNumber;
        mProcCode = procCode;
        mFullName = fullName;
        mNis = nis;
        mFoId = foId;
        mDistributorId = distributorId;
        mAgentId = agentId;
    }

    /**
     * Leaves mFoId and mDistributorId at 0, so getFoId and getDistributorId return 0 until their
     * setters are called.
     */
    public RegistrationConfirmation(long storeOwnerId, String phoneNumber, int procCode,
                                    String fullName, long nis, long agentId) {
        mStoreOwnerId = storeOwnerId;
        mPhoneNumber = phoneNumber;
        mProcCode = procCode;
        mFullName = fullName;
        mNis = nis;
        mAgentId = agentId;
    }

    public long getDistributorId() {
        return mDistributorId;
    }

    public long getFoId() {
        return mFoId;
    }

    public long getStoreOwnerId() {
        return mStoreOwnerId;
    }

    public void setDistributorId(long distributorId) {
        mDistributorId = distributorId;
    }

    public void setFoId(long foId) {
        mFoId = foId;
    }

    public void setStoreOwnerId(long storeOwnerId) {
        mStoreOwnerId = storeOwnerId;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public int getProcCode() {
        return mProcCode;
    }

    public void setProcCode(int procCode) {
        mProcCode = procCode;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public long getNis() {
        return mNis;
    }

    public void setNis(long nis) {
        mNis = nis;
    }

    public long getAgentId() {
        return mAgentId;
    }

    public void setAgentId(long agentId) {
        mAgentId = agentId;
    }
}
