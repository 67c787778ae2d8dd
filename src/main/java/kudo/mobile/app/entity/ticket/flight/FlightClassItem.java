/*
 * Fare class entry that Gson fills from JSON and ORMLite stores in flight_class_item. It has no
 * Parceler wrapper. Only the code schedule has a setter, and Gson and ORMLite set the other fields
 * directly.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "flight_class_item")
public class FlightClassItem {

    /**
     * These private constants give the column names, and the table's columns use camelCase.
     */
    private static final String COLUMN_CS_ID = "classId";

    private static final String COLUMN_CS_NAME = "className";

    private static final String COLUMN_CS_TYPE = "classType";

    private static final String COLUMN_CD_SC = "codeSchedule";

    private static final String COLUMN_PRICE = "price";

    @SerializedName("class_id")
    @DatabaseField(columnName = COLUMN_CS_ID)
    String mClassId;

    @SerializedName("class_name")
    @DatabaseField(columnName = COLUMN_CS_NAME)
    String mClassName;

    /**
     * The JSON key "class" fills the class type, while "class_name" fills the class name.
     */
    @SerializedName("class")
    @DatabaseField(columnName = COLUMN_CS_TYPE)
    String mClassType;

    @SerializedName("codeSchedule")
    @DatabaseField(columnName = COLUMN_CD_SC)
    String mCodeSchedule;

    /**
     * The price is stored as a double, so fractional amounts are kept as floating point.
     */
    @SerializedName("price")
    @DatabaseField(columnName = COLUMN_PRICE)
    double mPrice;

    public String getClassId() {
        return mClassId;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getClassType() {
        return mClassType;
    }

    public String getCodeSchedule() {
        return mCodeSchedule;
    }

    public void setCodeSchedule(String pCodeSchedule) {
        mCodeSchedule = pCodeSchedule;
    }

    public double getPrice() {
        return mPrice;
    }
}
