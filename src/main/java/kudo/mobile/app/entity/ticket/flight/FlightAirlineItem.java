/*
 * Describes an airline with its code, id, index, name and icon URL. It is filled both from JSON by
 * Gson and from the flight_airline_item table by ORMLite. Both libraries set the private fields by
 * reflection, which is why the class has no setters.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "flight_airline_item")
public class FlightAirlineItem {

    /**
     * Each field maps two separate names: a snake_case JSON key and a camelCase database column.
     * Changing one name does not change the other.
     */
    @SerializedName("airlines_code")
    @DatabaseField(columnName = "airlinesCode")
    private String mAirlinesCode;

    @SerializedName("airlines_id")
    @DatabaseField(columnName = "airlinesId")
    private int mAirlinesId;

    @SerializedName("airlines_index")
    @DatabaseField(columnName = "airlinesIndex")
    private int mAirlinesIndex;

    @SerializedName("airlines_name")
    @DatabaseField(columnName = "airlinesName")
    private String mAirlinesName;

    @SerializedName("icon")
    @DatabaseField(columnName = "iconUrl")
    private String mIconUrl;

    public String getAirlinesCode() {
        return mAirlinesCode;
    }

    public int getAirlinesId() {
        return mAirlinesId;
    }

    public int getAirlinesIndex() {
        return mAirlinesIndex;
    }

    public String getAirlinesName() {
        return mAirlinesName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
