/*
 * Holds a menu content block that Gson fills from JSON and ORMLite stores as a row of the
 * grab_content_menu table, so the same object can be parsed and persisted.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "grab_content_menu")
public class GrabContentMenu {
    /**
     * Repeats the tableName literal of the annotation above; the two must be kept equal by hand.
     */
    public static final String TABLE_NAME = "grab_content_menu";
    /**
     * Fixed id value; the private getId returns this constant rather than the stored mId.
     */
    public static final int STATIC_ID = 1;

    /**
     * DataType.SERIALIZABLE makes ORMLite store the whole String array as one serialized value in
     * the options column.
     */
    @SerializedName("options")
    @DatabaseField(columnName = "options", dataType = DataType.SERIALIZABLE)
    String[] mOptionsItems;

    @SerializedName("image")
    @DatabaseField(columnName = "image")
    String mImage;

    @SerializedName("description")
    @DatabaseField(columnName = "description")
    String mDescription;

    @SerializedName("option_link")
    @DatabaseField(columnName = "option_link")
    String mOptionLink;

    @SerializedName("option_limit")
    @DatabaseField(columnName = "option_limit")
    int mOptionLimit;

    @SerializedName("option_next")
    @DatabaseField(columnName = "option_next")
    String mOptionNext;

    /**
     * Primary key column; it has no serialized name, unlike the other fields.
     */
    @DatabaseField(columnName = "id", id = true)
    int mId;

    public String[] getOptionsItems() {
        return mOptionsItems;
    }

    public String getImage() {
        return mImage;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getOptionLink() {
        return mOptionLink;
    }

    public int getOptionLimit() {
        return mOptionLimit;
    }

    public String getOptionNext() {
        return mOptionNext;
    }

    private int getId() {
        return STATIC_ID;
    }
}
