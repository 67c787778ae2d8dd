/*
 * Row in flight_airport_item_history_2 that holds only a database id and an airport code, and is
 * parcelable through Parceler. from builds one from a FlightAirportItem2 by copying just the code.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = "flight_airport_item_history_2")
@Parcel
public class FlightAirportItemHistory2 {

    public static final String TABLE_NAME = "flight_airport_item_history_2";

    public static final String AIRPORT_CODE_COLUMN_NAME = "airport_code";

    /**
     * ORMLite assigns this id on insert. Until then the primitive holds 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    int mId;

    @DatabaseField(columnName = AIRPORT_CODE_COLUMN_NAME)
    String mAirportCode;

    /**
     * Copies only the airport code and leaves mId at 0 for the database to fill. A null argument
     * throws NullPointerException.
     */
    public static FlightAirportItemHistory2 from(FlightAirportItem2 pFlightAirportItem2) {
        FlightAirportItemHistory2 flightAirportItemHistory = new FlightAirportItemHistory2();
        flightAirportItemHistory.setAirportCode(pFlightAirportItem2.getAirportCode());
        return flightAirportItemHistory;
    }

    public String getAirportCode() {
        return mAirportCode;
    }

    public void setAirportCode(String pAirportCode) {
        mAirportCode = pAirportCode;
    }
}
