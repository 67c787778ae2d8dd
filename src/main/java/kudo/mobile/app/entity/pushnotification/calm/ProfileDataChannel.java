/*
 * Describes one delivery channel for a profile update, serialized by Gson under channelType,
 * destination and qualifier; there are setters only, so values leave this class through
 * serialization or same-package field access.
 */
package kudo.mobile.app.entity.pushnotification.calm;

import com.google.gson.annotations.SerializedName;

public class ProfileDataChannel {

    @SerializedName(value = "channelType")
    String mChannelType;
    @SerializedName(value = "destination")
    String mDestination;
    @SerializedName(value = "qualifier")
    String mQualifier;

    public void setChannelType(String channelType) {
        this.mChannelType = channelType;
    }

    public void setDestination(String destination) {
        this.mDestination = destination;
    }

    public void setQualifier(String qualifier) {
        this.mQualifier = qualifier;
    }
}
