package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

/**
 * Stored in the ORMLite table flight_airport_item_history. The id is an Integer with generatedId,
 * so it can stay null until ORMLite assigns it on insert. The JSON keys here are camelCase, unlike
 * the snake_case keys of FlightAirportItem2.
 */
@DatabaseTable(tableName = "flight_airport_item_history")
@Parcel
public class FlightAirportItemHistory {

    /**
     * Airport id (primary key).
     */
    @SerializedName("id")
    @DatabaseField(columnName = "id", generatedId = true)
    Integer mId;

    /**
     * Airport code.
     */
    @SerializedName("airportCode")
    @DatabaseField(columnName = "airport_code")
    String mAirportCode;

    /**
     * Airport name.
     */
    @SerializedName("airportName")
    @DatabaseField(columnName = "airport_name")
    String mAirportName;

    /**
     * City where this airport is located.
     */
    @SerializedName("airportCity")
    @DatabaseField(columnName = "airport_city")
    String mAirportCity;

    /**
     * Time zone of this airport.
     */
    @SerializedName("timeZone")
    @DatabaseField(columnName = "time_zone")
    String mTimeZone;

    /**
     * GMT
     */
    @SerializedName("gmt")
    @DatabaseField(columnName = "gmt")
    int mGmt;

    public String getAirportCity() {
        return mAirportCity;
    }

    public void setAirportCity(String pAirportCity) {
        mAirportCity = pAirportCity;
    }

    /**
     * @return Airport code.
     */
    public String getAirportCode() {
        return mAirportCode;
    }

    /**
     * @param pAirportCode
     *            Airport code.
     */
    public void setAirportCode(String pAirportCode) {
        mAirportCode = pAirportCode;
    }

    /**
     * @return Airport name.
     */
    public String getAirportName() {
        return mAirportName;
    }

    /**
     * @param pAirportName
     *            Airport name.
     */
    public void setAirportName(String pAirportName) {
        mAirportName = pAirportName;
    }

    /**
     * @return GMT.
     */
    public int getGmt() {
        return mGmt;
    }

    /**
     * @param pGmt
     *            GMT.
     */
    public void setGmt(int pGmt) {
        mGmt = pGmt;
    }

    /**
     * @return Id.
     */
    public Integer getId() {
        return mId;
    }

    /**
     * @param pId
     *            id.
     */
    public void setId(Integer pId) {
        mId = pId;
    }

    /**
     * The time zone is kept as text as received, and the numeric offset is held separately in
     * mGmt.
     */
    public String getTimeZone() {
        return mTimeZone;
    }

    /**
     * @param pTimeZone
     *            Time zone of this airport.
     */
    public void setTimeZone(String pTimeZone) {
        mTimeZone = pTimeZone;
    }

}
