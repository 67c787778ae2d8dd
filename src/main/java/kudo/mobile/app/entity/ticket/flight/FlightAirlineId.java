/*
 * Maps one JSON object holding only an airline id, used as the element type of
 * FlightAirlineStatus's airline list.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

public class FlightAirlineId {

    @SerializedName("airlines_id")
    private int mAirlineId;

    public int getAirlineId() {
        return mAirlineId;
    }
}
