/*
 * Holds one marital-status choice as an id and display name mapped from JSON by Gson, with
 * package-private fields that its Parceler wrapper reads and writes directly.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MaritalStatus {

    private static final String MARITAL_STATUS_ID_KEY = "martial_status_id";
    private static final String MARITAL_STATUS_NAME_KEY = "martial_status_name";

    @SerializedName(MARITAL_STATUS_ID_KEY)
    int mMaritalStatusId;
    @SerializedName(MARITAL_STATUS_NAME_KEY)
    String mMaritalStatusName;

    MaritalStatus() {
    }

    /**
     * Returns the name, or null before one is set, so views that render items through toString
     * show the name.
     */
    @Override
    public String toString() {
        return mMaritalStatusName;
    }

    public int getMaritalStatusId() {
        return mMaritalStatusId;
    }

    public void setMaritalStatusId(int maritalStatusId) {
        mMaritalStatusId = maritalStatusId;
    }

    public String getMaritalStatusName() {
        return mMaritalStatusName;
    }

    public void setMaritalStatusName(String maritalStatusName) {
        mMaritalStatusName = maritalStatusName;
    }
}
