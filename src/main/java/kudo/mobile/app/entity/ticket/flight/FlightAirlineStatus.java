/*
 * Maps a JSON response holding a list of airline ids under "list_airline" and an integer under
 * "max_conn". Gson fills the fields, which are exposed through getters only.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightAirlineStatus {

    @SerializedName("list_airline")
    private List<FlightAirlineId> mAirlineIdList;

    @SerializedName("max_conn")
    private int mMaxConn;

    public int getMaxConn() {
        return mMaxConn;
    }

    public List<FlightAirlineId> getAirlineIdList() {
        return mAirlineIdList;
    }
}
