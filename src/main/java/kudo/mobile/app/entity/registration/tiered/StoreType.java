package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A store type offered at registration and verification: the id the API expects and the name shown.
 */
@Parcel
public class StoreType {

    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        return mName;
    }
}
