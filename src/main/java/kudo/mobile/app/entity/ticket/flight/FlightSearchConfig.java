/*
 * Carries search limits from the API: the max_conn number and the list of active airlines.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightSearchConfig {

    @SerializedName("max_conn")
    int mMaxConnection;

    @SerializedName("airlines")
    List<FlightAirlineItem2> mActiveAirlines;

    public int getMaxConnection() {
        return mMaxConnection;
    }

    public List<FlightAirlineItem2> getActiveAirlines() {
        return mActiveAirlines;
    }
}
