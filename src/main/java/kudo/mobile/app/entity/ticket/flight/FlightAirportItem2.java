/*
 * Airport entry that Gson fills from JSON, ORMLite stores in flight_airport_item_2, and Parceler
 * sends through FlightAirportItem2$$Parcelable. The public constants name that table and the
 * columns used by the @DatabaseField annotations. getAirportRegion builds a display label that,
 * for an international airport, adds the formatted detail to the region.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kudo.mobile.app.util.StringUtils;

import org.parceler.Parcel;

@DatabaseTable(tableName = "flight_airport_item_2")
@Parcel
public class FlightAirportItem2 {

    public static final String TABLE_NAME = "flight_airport_item_2";

    public static final String AIRPORT_REGION_COLUMN_NAME = "airport_region";

    public static final String SORT_COLUMN_NAME = "sort";

    public static final String AIRPORT_NAME_COLUMN_NAME = "airport_name";

    public static final String AIRPORT_DETAIL_COLUMN_NAME = "airport_detail";

    public static final String POPULAR_COLUMN_NAME = "popular";

    public static final String INTERNATIONAL_COLUMN_NAME = "international";

    public static final String AIRPORT_TAG_COLUMN_NAME = "airport_tag";

    public static final String AIRPORT_CODE_COLUMN_NAME = "airport_code";

    /**
     * The JSON keys differ from the column names. For example, destination_code fills airport_code
     * and destination_name fills the airport_region column.
     */
    @SerializedName("destination_code")
    @DatabaseField(columnName = AIRPORT_CODE_COLUMN_NAME)
    String mAirportCode;

    @SerializedName("airport_name")
    @DatabaseField(columnName = AIRPORT_NAME_COLUMN_NAME)
    String mAirportName;

    /**
     * mPopular and mSort have no getter or setter in this class. The parcel wrapper in the same
     * package reads and writes them by direct field access.
     */
    @SerializedName("popular")
    @DatabaseField(columnName = POPULAR_COLUMN_NAME)
    boolean mPopular;

    @SerializedName("sort")
    @DatabaseField(columnName = SORT_COLUMN_NAME)
    int mSort;

    @SerializedName("international_airport")
    @DatabaseField(columnName = INTERNATIONAL_COLUMN_NAME)
    boolean mInternational;

    @SerializedName("destination_detail")
    @DatabaseField(columnName = AIRPORT_DETAIL_COLUMN_NAME)
    String mAirportDetail;

    @SerializedName("destination_name")
    @DatabaseField(columnName = AIRPORT_REGION_COLUMN_NAME)
    String mAirportRegion;

    /**
     * DataType.SERIALIZABLE keeps the whole tag array as one serialized value in a single column.
     */
    @SerializedName("destination_tag")
    @DatabaseField(columnName = AIRPORT_TAG_COLUMN_NAME, dataType = DataType.SERIALIZABLE)
    String[] mAirportTags;

    public String getAirportCode() {
        return mAirportCode;
    }

    public void setAirportCode(String pAirportCode) {
        mAirportCode = pAirportCode;
    }

    public String getAirportName() {
        return mAirportName;
    }

    public void setAirportName(String pAirportName) {
        mAirportName = pAirportName;
    }

    /**
     * A domestic airport returns the region unchanged. An international one returns the region,
     * then ", ", then the detail lowercased and passed to capitalizeWords: region "Tokyo" with
     * detail "JAPAN" becomes "Tokyo, " plus capitalizeWords("japan"). mAirportDetail must not be
     * null when mInternational is true, or toLowerCase throws NullPointerException.
     */
    public String getAirportRegion() {
        if (mInternational) {
            return mAirportRegion + ", " + StringUtils.capitalizeWords(mAirportDetail.toLowerCase());
        }
        return mAirportRegion;
    }

    public void setAirportRegion(String pAirportRegion) {
        mAirportRegion = pAirportRegion;
    }

    public String getAirportDetail() {
        return mAirportDetail;
    }

    public void setAirportDetail(String pAirportDetail) {
        mAirportDetail = pAirportDetail;
    }

    public boolean isInternational() {
        return mInternational;
    }

    public void setInternational(boolean pInternational) {
        mInternational = pInternational;
    }

    public String[] getAirportTags() {
        return mAirportTags;
    }

    public void setAirportTags(String[] pAirportTags) {
        mAirportTags = pAirportTags;
    }
}
