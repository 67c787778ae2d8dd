/*
 * Describes an airline by code, name and group. It can be loaded from JSON through Gson, stored in
 * the flight_airline_item_2 table through ORMLite, and parcelled through
 * FlightAirlineItem2$$Parcelable. Fields are package-private so the parcel wrapper in this package
 * can set them directly.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = "flight_airline_item_2")
@Parcel
public class FlightAirlineItem2 {

    /**
     * The JSON keys "code", "group" and "name" differ from the camelCase column names. Each pair
     * must be kept in step with its own source separately.
     */
    @SerializedName("code")
    @DatabaseField(columnName = "airlineCode")
    String mAirlineCode;

    @SerializedName("group")
    @DatabaseField(columnName = "airlineGroup")
    String mAirlineGroup;

    @SerializedName("name")
    @DatabaseField(columnName = "airlineName")
    String mAirlineName;

    /**
     * Getter method for airline name
     */
    public String getAirlineName() {
        return mAirlineName;
    }

    /**
     * Getter method for airline code
     */
    public String getAirlineCode() {
        return mAirlineCode;
    }

    /**
     * Getter method for airline group
     */
    public String getAirlineGroup() {
        return mAirlineGroup;
    }
}
