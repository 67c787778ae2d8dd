/*
 * Wraps a search response whose departs array Gson reads into a list of FlightSchedule objects.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightSearchResult {

    @SerializedName("departs")
    List<FlightSchedule> mDepartingFlights;

    public List<FlightSchedule> getDepartingFlights() {
        return mDepartingFlights;
    }
}
