/*
 * Holds one insurance product as a record used three ways: Gson maps it from JSON by the
 * SerializedName keys, ORMLite stores it in the life_insurance table, and the @Parcel annotation
 * pairs it with InsuranceProduct$$Parcelable, which reads and writes these package-private fields
 * directly. Only fields carrying DatabaseField are columns, so the item list and type detail come
 * from JSON or a parcel but are not saved with the row.
 */
package kudo.mobile.app.entity.insurance;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

@DatabaseTable(tableName = "life_insurance")
@Parcel
public class InsuranceProduct {

    /**
     * Marked generatedId, so ORMLite fills this in from the database when the row is inserted.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    @SerializedName(value = "id")
    int mId;

    @DatabaseField(columnName = "id_parent")
    @SerializedName(value = "id_parent")
    int mIdParent;

    @DatabaseField(columnName = "desc")
    @SerializedName(value = "desc")
    String mDesc;

    @DatabaseField(columnName = "image")
    @SerializedName(value = "image")
    String mImage;

    @DatabaseField(columnName = "name")
    @SerializedName(value = "name")
    String mName;

    @DatabaseField(columnName = "type")
    @SerializedName(value = "type")
    int mType;

    /**
     * The column is named after the Java field while the JSON key is item_komisi, so the database
     * and JSON spellings of this value differ.
     */
    @DatabaseField(columnName = "mCommissionDetails")
    @SerializedName(value = "item_komisi")
    double mCommissionDetails;

    @DatabaseField(columnName = "is_visible")
    @SerializedName(value = "is_visible")
    boolean mVisible;

    @DatabaseField(columnName = "url_inq")
    @SerializedName(value = "url_inq")
    String mUrlInq;

    /**
     * Not a database column; it arrives through JSON or a parcel, and a null list stays distinct
     * from an empty one across a parcel.
     */
    @SerializedName(value = "items")
    List<InsuranceProductItem> mItems;

    /**
     * Not persisted either, so it stays null on an object loaded from the table unless
     * setTypeDetail is called.
     */
    @SerializedName(value = "type_detail")
    InsuranceProductTypeDetail mTypeDetail;

    public double getCommissionDetails() {
        return mCommissionDetails;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getId() {
        return mId;
    }

    public int getIdParent() {
        return mIdParent;
    }

    public void setIdParent(int idParent) {
        mIdParent = idParent;
    }

    public String getImage() {
        return mImage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this product.
     */
    public List<InsuranceProductItem> getItems() {
        return mItems;
    }

    public void setItems(List<InsuranceProductItem> items) {
        this.mItems = items;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public InsuranceProductTypeDetail getTypeDetail() {
        return mTypeDetail;
    }

    public void setTypeDetail(InsuranceProductTypeDetail typeDetail) {
        this.mTypeDetail = typeDetail;
    }

    public String getUrlInq() {
        return mUrlInq;
    }

    public boolean isVisible() {
        return mVisible;
    }
}
