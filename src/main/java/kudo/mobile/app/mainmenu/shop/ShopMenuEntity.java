/*
 * One shop menu row, read from JSON by Gson through its @SerializedName keys and mapped by ORMLite
 * to the shop_menu_entity table; each JSON key matches its column name. The fields are
 * package-private and have only getters, so instances are filled by those libraries or by code in
 * this package. @Keep keeps shrinking tools from removing or renaming the class.
 */
package kudo.mobile.app.mainmenu.shop;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shop_menu_entity")
@Keep
public class ShopMenuEntity {

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    String name;

    @SerializedName("icon")
    @DatabaseField(columnName = "icon")
    String icon;

    @SerializedName("maintenance")
    @DatabaseField(columnName = "maintenance")
    boolean maintenance;

    @SerializedName("item_komisi")
    @DatabaseField(columnName = "item_komisi")
    int itemKomisi;

    @SerializedName("item_komisi_2")
    @DatabaseField(columnName = "item_komisi_2")
    int itemKomisi2;

    @SerializedName("url_term")
    @DatabaseField(columnName = "url_term")
    String urlTerm;

    public final String getName() {
        return name;
    }

    public final String getIcon() {
        return icon;
    }

    public final boolean isMaintenance() {
        return maintenance;
    }

    public final int getItemKomisi() {
        return itemKomisi;
    }

    public final int getItemKomisi2() {
        return itemKomisi2;
    }

    public final String getUrlTerm() {
        return urlTerm;
    }
}
