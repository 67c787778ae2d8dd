/*
 * Carries three amounts of a flight order as doubles: total price, commission and agent
 * commission, the last mapped from the JSON key agent_comisi. Gson or the Parcelable wrapper sets
 * the fields, and callers read them through getters.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightOrderPrice {

    @SerializedName(value = "total_price")
    double mTotalPrice;
    @SerializedName(value = "commission")
    double mCommission;
    @SerializedName(value = "agent_comisi")
    double mAgentCommission;

    public double getAgentCommission() {
        return mAgentCommission;
    }

    public double getCommission() {
        return mCommission;
    }

    public double getTotalPrice() {
        return mTotalPrice;
    }
}
