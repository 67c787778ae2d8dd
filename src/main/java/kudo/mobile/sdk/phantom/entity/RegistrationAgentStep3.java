/*
 * Holds an agent's third registration step: the record id, the photo_with_ktp value and the step
 * number. Gson maps them to JSON, and RegistrationAgentStep3$$Parcelable carries them through
 * parcels using the no-arg constructor and the package-private fields.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationAgentStep3 {
    @SerializedName("id")
    long mId;
    @SerializedName("photo_with_ktp")
    String mPhotoWithKtp;
    @SerializedName("registration_step")
    int mRegistrationStep;

    public RegistrationAgentStep3() {
    }

    public RegistrationAgentStep3(long id, String photoWithKtp, int registrationStep) {
        mId = id;
        mPhotoWithKtp = photoWithKtp;
        mRegistrationStep = registrationStep;
    }

    public long getId() {
        return mId;
    }

    public String getPhotoWithKtp() {
        return mPhotoWithKtp;
    }

    public int getRegistrationStep() {
        return mRegistrationStep;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPhotoWithKtp(String photoWithKtp) {
        mPhotoWithKtp = photoWithKtp;
    }

    public void setRegistrationStep(int registrationStep) {
        mRegistrationStep = registrationStep;
    }
}
