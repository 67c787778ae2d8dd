/*
 * Represents one home ownership option, an id and a display name, filled by Gson from the keyed
 * JSON values.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class HomeOwnershipStatus {

    private static final String HOME_OWNERSHIP_STATUS_ID_KEY = "house_ownership_id";
    private static final String HOME_OWNERSHIP_STATUS_NAME_KEY = "house_ownership_name";

    @SerializedName(value = HOME_OWNERSHIP_STATUS_ID_KEY)
    int mHomeOwnershipStatusId;
    @SerializedName(value = HOME_OWNERSHIP_STATUS_NAME_KEY)
    String mHomeOwnershipStatusName;

    /**
     * Package-private, so code in this package, such as the wrapper's read, creates instances
     * directly.
     */
    HomeOwnershipStatus() {
    }

    /**
     * Returns the name, which is null until one is set, so any display built from toString shows
     * the name.
     */
    @Override
    public String toString() {
        return mHomeOwnershipStatusName;
    }

    /**
     * FifLoanFilingFormData compares this id with DEFAULT_SPINNER_ID, 0, to decide whether the
     * option was chosen, and copies it into its keyed int field.
     */
    public int getHomeOwnershipStatusId() {
        return mHomeOwnershipStatusId;
    }

    public void setHomeOwnershipStatusId(int _homeOwnershipStatusId) {
        mHomeOwnershipStatusId = _homeOwnershipStatusId;
    }

    public String getHomeOwnershipStatusName() {
        return mHomeOwnershipStatusName;
    }

    public void setHomeOwnershipStatusName(String _homeOwnershipStatusName) {
        mHomeOwnershipStatusName = _homeOwnershipStatusName;
    }
}
