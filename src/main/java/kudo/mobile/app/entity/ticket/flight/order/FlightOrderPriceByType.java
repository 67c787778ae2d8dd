/*
 * Holds a total as a double and a pax count as an int, filled by Gson from the total and pax keys
 * or by its Parcelable wrapper.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightOrderPriceByType {

    @SerializedName(value = "total")
    double mTotal;

    @SerializedName(value = "pax")
    int mPax;

    public int getPax() {
        return mPax;
    }

    public double getTotal() {
        return mTotal;
    }
}
