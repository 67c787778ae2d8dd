/*
 * Describes one voucher product as received from JSON, stored in the voucher_list ORMLite table
 * and passed through a Parcel. Gson fills the fields from snake_case keys, ORMLite maps them to
 * columns, and Parceler copies them through VoucherList$$Parcelable. The maintenance and status
 * objects are stored as foreign rows that ORMLite creates and loads together with the voucher.
 * Fields are package-private so the parcel wrapper can set them without the setters.
 */
package kudo.mobile.app.product.pulsa.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = VoucherList.TABLE_NAME)
@Parcel
public class VoucherList {

    /**
     * Public constants reused by the annotations below, so the table and these column names are
     * written in one place.
     */
    public static final String TABLE_NAME = "voucher_list";
    public static final String COLUMN_NAME_MAINTENANCE ="voucher_maintenance_id";
    public static final String COLUMN_NAME_STATUS_ITEM ="voucher_status_item_id";
    public static final String COLUMN_NAME_ITEM_GROUP = "item_group";

    /**
     * JSON keys are snake_case while several columns use camelCase (canDelete, catId, refId,
     * resPrice). Changing a columnName changes the table schema but not what Gson reads.
     */
    @SerializedName("attributes")
    @DatabaseField(columnName = "attributes")
    String mAttributes;

    @SerializedName("can_delete")
    @DatabaseField(columnName = "canDelete")
    String mCanDelete;

    @SerializedName("can_update")
    @DatabaseField(columnName = "canUpdate")
    String mCanUpdate;

    @SerializedName("cat_id")
    @DatabaseField(columnName = "catId")
    String mCatId;

    /**
     * The JSON key item_komisi maps to a column also named mCommissionDetails. There is no setter,
     * so the value is set by Gson, ORMLite or the parcel reader writing the field directly.
     */
    @SerializedName("item_komisi")
    @DatabaseField(columnName = "mCommissionDetails")
    double mCommissionDetails;

    @SerializedName("desc")
    @DatabaseField(columnName = "desc")
    String mDesc;

    @SerializedName("id")
    @DatabaseField(columnName = "id")
    int mId;

    @SerializedName("item_group")
    @DatabaseField(columnName = COLUMN_NAME_ITEM_GROUP)
    String mItemGroup;

    /**
     * foreign keeps only the VoucherMaintenance row's id in voucher_maintenance_id.
     * foreignAutoCreate inserts that object when this row is created and the object's id is not
     * yet set. foreignAutoRefresh loads the object's fields whenever this row is read, so callers
     * get a filled object rather than one holding only an id.
     */
    @SerializedName("maintenance")
    @DatabaseField(columnName = COLUMN_NAME_MAINTENANCE, foreign = true,
            foreignAutoCreate = true, foreignAutoRefresh = true)
    VoucherMaintenance mMaintenanceItems;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    String mName;

    @SerializedName("price")
    @DatabaseField(columnName = "price")
    float mPrice;

    @SerializedName("published")
    @DatabaseField(columnName = "published")
    String mPublished;

    @SerializedName("ref_id")
    @DatabaseField(columnName = "refId")
    String mRefId;

    @SerializedName("res_price")
    @DatabaseField(columnName = "resPrice")
    float mResPrice;

    /**
     * Same foreign handling as the maintenance field, using the voucher_status_item_id column for
     * the VoucherStatusItems row.
     */
    @SerializedName("status_item")
    @DatabaseField(columnName = COLUMN_NAME_STATUS_ITEM, foreign = true,
            foreignAutoCreate = true, foreignAutoRefresh = true)
    VoucherStatusItems mStatusItems;

    @SerializedName("type")
    @DatabaseField(columnName = "type")
    String mType;

    public VoucherMaintenance getMaintenanceItems() {
        return mMaintenanceItems;
    }

    public void setMaintenanceItems(VoucherMaintenance maintenanceItems) {
        mMaintenanceItems = maintenanceItems;
    }

    public VoucherStatusItems getStatusItems() {
        return mStatusItems;
    }

    public void setStatusItems(VoucherStatusItems statusItems) {
        mStatusItems = statusItems;
    }

    public String getAttributes() {
        return mAttributes;
    }

    public void setAttributes(String attributes) {
        mAttributes = attributes;
    }

    public String getCanDelete() {
        return mCanDelete;
    }

    public void setCanDelete(String deletable) {
        mCanDelete = deletable;
    }

    public String getCanUpdate() {
        return mCanUpdate;
    }

    public void setCanUpdate(String updatable) {
        mCanUpdate = updatable;
    }

    public String getCatId() {
        return mCatId;
    }

    public void setCatId(String catId) {
        mCatId = catId;
    }

    public double getCommissionDetails() {
        return mCommissionDetails;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getItemGroup() {
        return mItemGroup;
    }

    public void setItemGroup(String itemGroup) {
        mItemGroup = itemGroup;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public float getPrice() {
        return mPrice;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

    public String getPublished() {
        return mPublished;
    }

    public void setPublished(String published) {
        mPublished = published;
    }

    public String getRefId() {
        return mRefId;
    }

    public void setRefId(String refId) {
        mRefId = refId;
    }

    public float getResPrice() {
        return mResPrice;
    }

    public void setResPrice(float resPrice) {
        mResPrice = resPrice;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

}
