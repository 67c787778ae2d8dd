/*
 * Groups the price of one route: a total, plus a FlightOrderPriceByType for each passenger
 * category, keyed adult, child and infant in JSON. Gson builds the nested objects from those keys,
 * and a missing key leaves that field null. The Parcelable wrapper reassigns all four fields
 * directly.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightOrderPriceByRoute {

    @SerializedName(value = "total")
    double mTotal;

    @SerializedName(value = "adult")
    FlightOrderPriceByType mTypeAdult;

    @SerializedName(value = "child")
    FlightOrderPriceByType mTypeChild;

    @SerializedName(value = "infant")
    FlightOrderPriceByType mTypeInfant;

    public double getTotal() {
        return mTotal;
    }

    public FlightOrderPriceByType getTypeAdult() {
        return mTypeAdult;
    }

    public FlightOrderPriceByType getTypeChild() {
        return mTypeChild;
    }

    public FlightOrderPriceByType getTypeInfant() {
        return mTypeInfant;
    }
}
