/*
 * Holds one item of an insurance product for Gson, ORMLite and Parceler at once: SerializedName
 * keys map the JSON, DatabaseField columns map the item_life_insurance table, and
 * InsuranceProductItem$$Parcelable copies the package-private fields into and out of a Parcel.
 */
package kudo.mobile.app.entity.insurance;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = "item_life_insurance")
@Parcel
public class InsuranceProductItem {

    /**
     * id = true makes this the primary key taken from the value already in the field, unlike the
     * generated id on InsuranceProduct, so a stored item keeps the id it was given, for example
     * from JSON.
     */
    @DatabaseField(columnName = "id", id = true)
    @SerializedName(value = "id")
    int mId;

    @DatabaseField(columnName = "v_id")
    @SerializedName(value = "v_id")
    int mVendorId;

    @DatabaseField(columnName = "id_parent")
    @SerializedName(value = "id_parent")
    int mParentId;

    @DatabaseField(columnName = "name")
    @SerializedName(value = "name")
    String mName;

    @DatabaseField(columnName = "desc")
    @SerializedName(value = "desc")
    String mDesc;

    @DatabaseField(columnName = "image")
    @SerializedName(value = "image")
    String mImage;

    /**
     * A primitive float cannot be null, so a price missing from the JSON stays 0 rather than being
     * marked absent.
     */
    @DatabaseField(columnName = "price")
    @SerializedName(value = "price")
    float mPrice;

    @DatabaseField(columnName = "ref_id")
    @SerializedName(value = "ref_id")
    String mRefId;

    /**
     * A boxed Double, so null can mean no value; the parcel keeps that null with a -1 marker.
     */
    @DatabaseField(columnName = "res_price")
    @SerializedName(value = "res_price")
    Double mResPrice;

    @DatabaseField(columnName = "published")
    @SerializedName(value = "published")
    boolean mPublished;

    /**
     * Also a nullable Double, with the same JSON key and column name, item_komisi;
     * InsuranceProduct maps that JSON key to its own mCommissionDetails.
     */
    @DatabaseField(columnName = "item_komisi")
    @SerializedName(value = "item_komisi")
    Double mItemKomisi;

    /**
     * The JSON key is camel-case sortId while the column is sort_id.
     */
    @DatabaseField(columnName = "sort_id")
    @SerializedName(value = "sortId")
    int mSortId;

    /**
     * May return null, as the field is a boxed Double.
     */
    public Double getItemKomisi() {
        return mItemKomisi;
    }

    public void setItemKomisi(Double itemKomisi) {
        this.mItemKomisi = itemKomisi;
    }

    public int getSortId() {
        return mSortId;
    }

    public void setSortId(int sortId) {
        mSortId = sortId;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }

    public int getParentId() {
        return mParentId;
    }

    public void setParentId(int parentId) {
        mParentId = parentId;
    }

    public float getPrice() {
        return mPrice;
    }

    public String getRefId() {
        return mRefId;
    }

    /**
     * May return null when no value was supplied.
     */
    public Double getResPrice() {
        return mResPrice;
    }

    public int getVendorId() {
        return mVendorId;
    }

    public void setVendorId(int vendorId) {
        mVendorId = vendorId;
    }

    public boolean isPublished() {
        return mPublished;
    }
}
