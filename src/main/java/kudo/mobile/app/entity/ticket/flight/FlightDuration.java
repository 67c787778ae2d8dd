/*
 * Flight length in hours and minutes, read by Gson from the "Hours" and "Minutes" keys and
 * parcelable through Parceler.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightDuration {

    @SerializedName("Minutes")
    int mMinutes;

    @SerializedName("Hours")
    int mHours;

    public int getHours() {
        return mHours;
    }

    public int getMinutes() {
        return mMinutes;
    }
}
