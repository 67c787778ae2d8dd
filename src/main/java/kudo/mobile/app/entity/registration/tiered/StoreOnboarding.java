package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The answer of check_phonenumber. Status "0" means the number belongs to a store onboarded earlier, whose id, name and email prefill registration.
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
}
