/*
 * Country entry that Gson fills from JSON, ORMLite stores in flight_country_item, and Parceler
 * sends through FlightCountryItem$$Parcelable. It has getters only, and the fields are set
 * directly by those libraries and by the wrapper in the same package.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = "flight_country_item")
@Parcel
public class FlightCountryItem {

    public static final String TABLE_NAME = "flight_country_item";

    public static final String COUNTRY_NAME_COLUMN_NAME = "country_name";

    public static final String COUNTRY_CODE_COLUMN_NAME = "country_code";

    @SerializedName("country_name")
    @DatabaseField(columnName = COUNTRY_NAME_COLUMN_NAME)
    String mCountryName;

    @SerializedName("country_code")
    @DatabaseField(columnName = COUNTRY_CODE_COLUMN_NAME)
    String mCountryCode;

    public String getCountryName() {
        return mCountryName;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
