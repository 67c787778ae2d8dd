/*
 * One tutorial step, parsed by Gson and stored by ORMLite in the grab_item_tutorial table, keyed
 * by step number.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "grab_item_tutorial")
public class GrabItemTutorial {
    public static final String TABLE_NAME = "grab_item_tutorial";
    /**
     * Content and title use these constants for both their JSON key and their column name; step
     * uses its constant only for the column.
     */
    private static final String STEP_COLUMN_NAME = "step";
    private static final String CONTENT_COLUMN_NAME = "content";
    private static final String TITLE_COLUMN_NAME = "title";

    /**
     * Step is the primary key, so two items with the same step number map to one row.
     */
    @SerializedName("step")
    @DatabaseField(columnName = STEP_COLUMN_NAME, id = true)
    int mStep;

    @SerializedName(CONTENT_COLUMN_NAME)
    @DatabaseField(columnName = CONTENT_COLUMN_NAME)
    String mContent;

    @SerializedName(TITLE_COLUMN_NAME)
    @DatabaseField(columnName = TITLE_COLUMN_NAME)
    String mTitle;

    public String getContent() {
        return mContent;
    }

    public String getTitle() {
        return mTitle;
    }
}
