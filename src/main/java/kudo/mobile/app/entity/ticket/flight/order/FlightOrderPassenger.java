/*
 * Holds one passenger of a flight order as six strings, with the birthdate kept as text rather
 * than as a date. Gson maps the JSON keys, such as first_name, onto the fields, and the Parcelable
 * wrapper sets them directly when reading. Callers only get read access.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightOrderPassenger {

    @SerializedName(value = "type")
    String mType;

    @SerializedName(value = "name")
    String mName;

    @SerializedName(value = "title")
    String mTitle;

    @SerializedName(value = "first_name")
    String mFirstName;

    @SerializedName(value = "last_name")
    String mLastName;

    @SerializedName(value = "birthdate")
    String mBirthdate;

    public String getBirthdate() {
        return mBirthdate;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }
}
