/*
 * Top-level body of a profile update, pairing a channel with a contact; both are set through the
 * setters and serialized by Gson under channel and contact.
 */
package kudo.mobile.app.entity.pushnotification.calm;

import com.google.gson.annotations.SerializedName;

public class ProfileDataNotification {

    @SerializedName(value = "channel")
    ProfileDataChannel mChannel;
    @SerializedName(value = "contact")
    ProfileDataContact mContact;

    public void setChannel(ProfileDataChannel channel) {
        this.mChannel = channel;
    }

    public void setContact(ProfileDataContact contact) {
        this.mContact = contact;
    }
}
