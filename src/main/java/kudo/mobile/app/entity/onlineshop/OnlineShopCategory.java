/*
 * Holds one main category that Gson decodes from the JSON keys background, icon, id and name.
 * ORMLite caches it in the CachedMainCategory table, with each annotated field as a column.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CachedMainCategory")
public class OnlineShopCategory {

    @SerializedName(value = "background")
    @DatabaseField
    private String mBackgroundUrl;
    @SerializedName(value = "icon")
    @DatabaseField
    private String mIconUrl;
    /**
     * None of these fields is marked as ORMLite's id column, so the table has no declared primary
     * key.
     */
    @SerializedName(value = "id")
    @DatabaseField
    private int mId;
    @SerializedName(value = "name")
    @DatabaseField
    private String mName;

    /**
     * Only getters are given, because Gson and ORMLite fill the private fields.
     */
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
