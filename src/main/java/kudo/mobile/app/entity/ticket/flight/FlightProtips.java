/*
 * Holds one flight tip, a content text and a duration text, that Gson fills from the "content" and
 * "duration" keys and ORMLite stores as a row of the flight_protips table; the table and column
 * names are public constants.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = FlightProtips.TABLE_NAME)
public class FlightProtips {

    public static final String TABLE_NAME = "flight_protips";

    public static final String PROTIPS_CONTENT_COLUMN_NAME = "protips_content";

    @SerializedName("duration")
    @DatabaseField(columnName = PROTIPS_DURATION_COLUMN_NAME)
    String mDuration;

    @SerializedName("content")
    @DatabaseField(columnName = PROTIPS_CONTENT_COLUMN_NAME)
    String mContent;

    /**
     * Declared after the fields that use it, but as a compile-time constant it is still valid
     * inside their annotations.
     */
    public static final String PROTIPS_DURATION_COLUMN_NAME = "protips_duration";

    /**
     * ORMLite needs a no-argument constructor to build objects from table rows.
     */
    public FlightProtips(){

    }

    public FlightProtips(String content,String duration){
        mContent = content;
        mDuration = duration;
    }

    public String getContent() {
        return mContent;
    }
    public void setContent(String content) {
        mContent = content;
    }

    public String getDuration() {
        return mDuration;
    }
    public void setDuration(String duration) {
        mDuration = duration;
    }
}
