/*
 * Category record mapped both to the ORMLite table Category and to Gson JSON. Column names and
 * JSON keys are declared separately on each field, so one field may carry two names, such as
 * menuId in the table and menu_id in JSON. The two subclasses add hierarchy fields on top.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Category")
public class Category {

    /**
     * Used only as the JSON key; the vendor id column is named vendorId.
     */
    private static final String TAG_VENDOR_ID = "vendor_id";
    /**
     * Used as both the column name and the JSON key of mHomeDisplay.
     */
    private static final String TAG_HOME_DISPLAY = "home_display";

    @DatabaseField(columnName = "icon")
    @SerializedName("icon")
    String mIcon;

    @DatabaseField(columnName = "menuId")
    @SerializedName("menu_id")
    int mMenuId;

    @DatabaseField(columnName = "name")
    @SerializedName("name")
    String mName;

    @DatabaseField(columnName = "order_no")
    @SerializedName("order_no")
    int mOrderNo;

    @DatabaseField(columnName = "productType")
    @SerializedName("product_type")
    String mProductType;

    /**
     * ORMLite stores this Date as text in yyyy-MM-dd HH:mm:ss form rather than as a number; its
     * JSON key is update_at.
     */
    @DatabaseField(columnName = "updatedAt", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    @SerializedName("update_at")
    Date mUpdatedAt;

    @DatabaseField(columnName = "vendorId")
    @SerializedName(TAG_VENDOR_ID)
    int mVendorId;

    @DatabaseField(columnName = TAG_HOME_DISPLAY)
    @SerializedName(TAG_HOME_DISPLAY)
    boolean mHomeDisplay;

    /**
     * JSON key maintenance maps to column isInMaintenance.
     */
    @DatabaseField(columnName = "isInMaintenance")
    @SerializedName("maintenance")
    boolean mInMaintenance;

    @DatabaseField(columnName = "list_icon")
    @SerializedName("list_icon")
    String mListIcon;

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getListIcon() {
        return mListIcon;
    }

    public int getMenuId() {
        return mMenuId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getOrderNo() {
        return mOrderNo;
    }

    public String getProductType() {
        return mProductType;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public int getVendorId() {
        return mVendorId;
    }

    public void setVendorId(int vendorId) {
        mVendorId = vendorId;
    }

    public boolean isHomeDisplay() {
        return mHomeDisplay;
    }

    public boolean isInMaintenance() {
        return mInMaintenance;
    }

    public void setIsInMaintenance(boolean inMaintenance) {
        mInMaintenance = inMaintenance;
    }

}
