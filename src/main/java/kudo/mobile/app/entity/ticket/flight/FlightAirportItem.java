/*
 * Describes an airport by city, code, name, province, gmt offset value and time zone text. It is
 * loaded from JSON by Gson, stored in the flight_airport_item table by ORMLite, and parcelled
 * through FlightAirportItem$$Parcelable. Unlike the airline items, it has setters for every field,
 * so callers can build or change an instance directly.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = "flight_airport_item")
@Parcel
public class FlightAirportItem {

    /**
     * Column names are kept as constants so each DatabaseField annotation below refers to one
     * spelling. Changing a value renames the database column, not the JSON key.
     */
    private static final String COLUMN_TIME_ZN = "timeZone";
    private static final String COLUMN_GMT = "gmt";
    private static final String COLUMN_AP_PROV = "airportProv";
    private static final String COLUMN_AP_CITY = "airportCity";
    private static final String COLUMN_AP_CODE = "airportCode";
    private static final String COLUMN_AP_NAME = "airportName";
    @SerializedName("airport_city")
    @DatabaseField(columnName = COLUMN_AP_CITY)
    String mAirportCity;
    @SerializedName("airport_code")
    @DatabaseField(columnName = COLUMN_AP_CODE)
    String mAirportCode;
    @SerializedName("airport_name")
    @DatabaseField(columnName = COLUMN_AP_NAME)
    String mAirportName;
    @SerializedName("airport_prov")
    @DatabaseField(columnName = COLUMN_AP_PROV)
    String mAirportProv;
    /**
     * This is an int in JSON, in the database and in the parcel. A fractional value in the source
     * would not fit this type.
     */
    @SerializedName("gmt")
    @DatabaseField(columnName = COLUMN_GMT)
    int mGmt;
    @SerializedName("time_zone")
    @DatabaseField(columnName = COLUMN_TIME_ZN)
    String mTimeZone;

    public String getAirportCity() {
        return mAirportCity;
    }

    public void setAirportCity(String airportCity) {
        mAirportCity = airportCity;
    }

    public String getAirportCode() {
        return mAirportCode;
    }

    public void setAirportCode(String airportCode) {
        mAirportCode = airportCode;
    }

    public String getAirportName() {
        return mAirportName;
    }

    public void setAirportName(String airportName) {
        mAirportName = airportName;
    }

    public String getAirportProv() {
        return mAirportProv;
    }

    public void setAirportProv(String airportProv) {
        mAirportProv = airportProv;
    }

    public int getGmt() {
        return mGmt;
    }

    public void setGmt(int gmt) {
        mGmt = gmt;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }
}
