/*
 * Gson target for a response whose profile object is mapped into a GrabDriverProfile, with a plain
 * getter and setter.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

public class GrabCompleteRegistrationResponse {
    @SerializedName("profile")
    GrabDriverProfile mGrabDriverProfile;

    public GrabDriverProfile getGrabDriverProfile() {
        return mGrabDriverProfile;
    }

    public void setGrabDriverProfile(GrabDriverProfile grabDriverProfile) {
        this.mGrabDriverProfile = grabDriverProfile;
    }
}
