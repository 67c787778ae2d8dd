package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The answer of check_phonenumber. Status "0" means the number belongs to a store onboarded earlier, whose id, name and email prefill registration.
 * device_id is the device the store was registered from.
 */
@Parcel
public class StoreOnboarding {

    @SerializedName("status")
    String mStatus;

    @SerializedName("id")
    long mId;

    @SerializedName("name")
    String mName;

    @SerializedName("email")
    String mEmail;

    @SerializedName("device_id")
    String mDeviceId;

    public String getStatus() {
        return mStatus;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * The id of the device the store registered from.
     */
    public String getDeviceId() {
        return mDeviceId;
    }
}
