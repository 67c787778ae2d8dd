/*
 * Holds one occupation choice as an id and display name read from the JSON keys job_id and
 * job_name. Its Parceler wrapper reads and writes the package-private fields directly.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OccupationStatus {

    private static final String OCCUPATION_STATUS_ID_KEY = "job_id";
    private static final String OCCUPATION_STATUS_NAME_KEY = "job_name";

    @SerializedName(OCCUPATION_STATUS_ID_KEY)
    int mOccupationStatusId;
    @SerializedName(OCCUPATION_STATUS_NAME_KEY)
    String mOccupationStatusName;

    OccupationStatus() {
    }

    /**
     * Returns the name for list and spinner display; it is null until a name is set.
     */
    @Override
    public String toString() {
        return mOccupationStatusName;
    }

    public int getOccupationStatusId() {
        return mOccupationStatusId;
    }

    public void setOccupationStatusId(int occupationStatusId) {
        mOccupationStatusId = occupationStatusId;
    }

    public String getOccupationStatusName() {
        return mOccupationStatusName;
    }

    public void setOccupationStatusName(String occupationStatusName) {
        mOccupationStatusName = occupationStatusName;
    }
}
