/*
 * Plain data holder for onboarding ids, names and contact values. It is marked with Parceler's
 * @Parcel so OnboardingData$$Parcelable can move it through an Android Parcel. Every setter stores
 * one value and every getter returns it, with no checks. Numeric fields start at 0 and strings at
 * null. OnboardingData$$Parcelable.read creates instances with new OnboardingData(), so the class
 * must keep a no-argument constructor.
 */
package kudo.mobile.sdk.phantom.entity;

import org.parceler.Parcel;

/**
 * DTO untuk onboarding data.
 */
@Parcel
public class OnboardingData {
    /**
     * The fields stay package-private because OnboardingData$$Parcelable reads and assigns them
     * directly. Making them private would break parceling, and so would adding a field without
     * adding it to that class's write and read at the same position.
     */
    long mFoId;
    long mDistributorId;
    int mStoreType;
    String mImageUrl;
    int mProcCode;
    long mAgentId;
    String mFullName;
    /**
     * Nis is held as a long here, while AgentLocationBody keeps nis as a String, so passing it
     * between the two needs a conversion.
     */
    long mNis;
    long mStoreId;
    long mStoreOwnerId;
    String mPhoneNumberAgent;

    public long getDistributorId() {
        return mDistributorId;
    }

    public long getFoId() {
        return mFoId;
    }

    public int getStoreType() {
        return mStoreType;
    }

    public void setDistributorId(final long distributorId) {
        mDistributorId = distributorId;
    }

    public void setFoId(final long foId) {
        mFoId = foId;
    }

    public void setStoreType(final int storeType) {
        mStoreType = storeType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        mImageUrl = imageUrl;
    }

    public int getProcCode() {
        return mProcCode;
    }

    public void setProcCode(final int procCode) {
        mProcCode = procCode;
    }

    public long getAgentId() {
        return mAgentId;
    }

    public void setAgentId(final long agentId) {
        mAgentId = agentId;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(final String fullName) {
        mFullName = fullName;
    }

    public long getNis() {
        return mNis;
    }

    public void setNis(final long nis) {
        mNis = nis;
    }

    public long getStoreId() {
        return mStoreId;
    }

    public void setStoreId(final long storeId) {
        mStoreId = storeId;
    }

    public long getStoreOwnerId() {
        return mStoreOwnerId;
    }

    public void setStoreOwnerId(final long storeOwnerId) {
        mStoreOwnerId = storeOwnerId;
    }

    public String getPhoneNumberAgent() {
        return mPhoneNumberAgent;
    }

    public void setPhoneNumberAgent(String phoneNumberAgent) {
        mPhoneNumberAgent = phoneNumberAgent;
    }
}
