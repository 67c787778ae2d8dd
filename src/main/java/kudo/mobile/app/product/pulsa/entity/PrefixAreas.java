package kudo.mobile.app.product.pulsa.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One area of the pulsa catalog, keyed by the area code that VoucherAttributes refers to. Rows are
 * replaced as a whole each time the catalog is loaded.
 */
@DatabaseTable(tableName = PrefixAreas.TABLE_NAME)
public class PrefixAreas {

    public static final String TABLE_NAME = "prefix_areas";

    @SerializedName("area_code")
    @DatabaseField(columnName = "area_code", id = true)
    int mAreaCode;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    String mName;

    public int getAreaCode() {
        return mAreaCode;
    }

    public String getName() {
        return mName;
    }
}
