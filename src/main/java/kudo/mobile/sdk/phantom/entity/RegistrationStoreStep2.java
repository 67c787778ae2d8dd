/*
 * Carries the second store registration step, the store photo reference. Gson maps it to JSON by
 * the @SerializedName keys, and Parceler moves it through RegistrationStoreStep2$$Parcelable,
 * which touches these fields directly.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationStoreStep2 {

    /**
     * The JSON key id lands in mStoreId, and getId and setId read and write that same field, so id
     * and store id are one value here.
     */
    @SerializedName("id")
    long mStoreId;
    @SerializedName("store_owner_id")
    long mStoreOwnerId;
    @SerializedName("store_photo")
    String mStorePhoto;
    @SerializedName("registration_step")
    int mRegistrationStep;

    // a constructor for the Parceler library
    public RegistrationStoreStep2() {

    }

    /**
     * Sets all four fields. The no-argument constructor leaves them at 0 and null until Gson or
     * the setters fill them.
     */
    public RegistrationStoreStep2(long storeId, long storeOwnerId, String storePhoto, int registrationStep) {
        mStoreId = storeId;
        mStoreOwnerId = storeOwnerId;
        mStorePhoto = storePhoto;
        mRegistrationStep = registrationStep;
    }

    public long getId() {
        return mStoreId;
    }

    public int getRegistrationStep() {
        return mRegistrationStep;
    }

    public long getStoreOwnerId() {
        return mStoreOwnerId;
    }

    public String getStorePhoto() {
        return mStorePhoto;
    }

    public void setId(long id) {
        mStoreId = id;
    }

    public void setRegistrationStep(int registrationStep) {
        mRegistrationStep = registrationStep;
    }

    public void setStoreOwnerId(long storeOwnerId) {
        mStoreOwnerId = storeOwnerId;
    }

    public void setStorePhoto(String storePhoto) {
        mStorePhoto = storePhoto;
    }
}
