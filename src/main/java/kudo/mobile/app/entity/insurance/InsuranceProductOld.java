/*
 * Holds one insurance product: Gson fills it from JSON, ORMLite stores it in the
 * life_insurance_old table, and Parceler's companion InsuranceProductOld$$Parcelable passes it
 * between Android components. The fields are package-private so that the companion can read and
 * set them directly. The type detail and the item list have no DatabaseField, so they travel only
 * through JSON and parcels.
 */
package kudo.mobile.app.entity.insurance;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

/**
 * Contain detail of insurance
 */
@DatabaseTable(tableName = "life_insurance_old")
@Parcel
public class InsuranceProductOld {

    /**
     * With generatedId the database assigns this value on insert; setId can overwrite it.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "id", generatedId = true)
    int mId;

    /**
     * The JSON key and the column name differ here, so renaming one does not change the other.
     */
    @SerializedName("item_komisi")
    @DatabaseField(columnName = "mCommissionDetails")
    double mCommissionDetails;

    @SerializedName("desc")
    @DatabaseField(columnName = "desc")
    String mDesc;

    @SerializedName("image")
    @DatabaseField(columnName = "image")
    String mImage;

    @SerializedName("id_parent")
    @DatabaseField(columnName = "id_parent")
    int mIdParent;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    String mName;

    @SerializedName("type")
    @DatabaseField(columnName = "type")
    int mType;

    @SerializedName("type_detail")
    InsuranceProductTypeDetailOld mTypeDetail;

    @SerializedName("url_inq")
    @DatabaseField(columnName = "url_inq")
    String mUrlInq;

    @SerializedName("is_visible")
    @DatabaseField(columnName = "is_visible")
    boolean mVisible;

    @SerializedName("items")
    List<InsuranceProductItemOld> mItems;

    public double getCommissionDetails() {
        return mCommissionDetails;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setId(int id){mId = id;}

    public int getId() {
        return mId;
    }

    public int getIdParent() {
        return mIdParent;
    }

    public void setIdParent(int mIdParent) {
        this.mIdParent = mIdParent;
    }

    public String getImage() {
        return mImage;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this product.
     */
    public List<InsuranceProductItemOld> getItems() {
        return mItems;
    }

    public void setItems(List<InsuranceProductItemOld> mItems) {
        this.mItems = mItems;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public InsuranceProductTypeDetailOld getTypeDetail() {
        return mTypeDetail;
    }

    public void setTypeDetail(InsuranceProductTypeDetailOld typedetail) {
        this.mTypeDetail = typedetail;
    }

    public String getUrlInq() {
        return mUrlInq;
    }

    public boolean isVisible() {
        return mVisible;
    }

}
