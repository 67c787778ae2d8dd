package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The driver name that heads the Grab document list.
 */
@Parcel
public class GrabDocumentListProfile {

    @SerializedName("first_name")
    String mFirstName;

    @SerializedName("last_name")
    String mLastName;

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }
}
