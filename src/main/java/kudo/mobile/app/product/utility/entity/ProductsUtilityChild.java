/*
 * Holds one utility catalog product with its nested item list. It is mapped to JSON keys by Gson,
 * to the utility_catalog_product_list table by ORMLite, and to parcels by Parceler. The fields are
 * package-private, so ProductsUtilityChild$$Parcelable reads and writes them directly, while the
 * accessors give other code the same values.
 */
package kudo.mobile.app.product.utility.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

@DatabaseTable(tableName = ProductsUtilityChild.TABLE_NAME)
@Parcel
public class ProductsUtilityChild {
  public static final int UI_TYPE_POSTPAID = 4;
  public static final int UI_TYPE_PREPAID = 5;
  public static final int UI_TYPE_PDAM = 6;
  public static final int UI_TYPE_BPJS = 7;
  public static final int UI_TYPE_INSURANCE = 8;
  public static final String TABLE_NAME = "utility_catalog_product_list";
  @SerializedName("current_time_millis")
  @DatabaseField(columnName = "current_time_millis")
  long mCurrentTimeMillis;
  /**
   * id = true makes this field the table's primary key, with the value supplied by the data rather
   * than generated by the database.
   */
  @SerializedName("id")
  @DatabaseField(id = true, columnName = "id")
  int mId;
  @SerializedName("id_parent")
  @DatabaseField(columnName = "id_parent")
  int mIdParent;
  @SerializedName("name")
  @DatabaseField(columnName = "name")
  String mName;
  @SerializedName("desc")
  @DatabaseField(columnName = "desc")
  String mDesc;
  @SerializedName("type")
  @DatabaseField(columnName = "type")
  int mType;
  /**
   * This field and mItems have no DatabaseField, so they travel in JSON and parcels but are not
   * stored in this table's row.
   */
  @SerializedName("type_detail")
  ProductsUtilityTypeDetail mTypeDetail;
  @SerializedName("image")
  @DatabaseField(columnName = "image")
  String mImage;
  @SerializedName("url_inq")
  @DatabaseField(columnName = "url_inq")
  String mUrlInq;
  @SerializedName("items")
  List<ProductsUtilityGrandChild> mItems;
  /**
   * The JSON key item_komisi maps to this field, while the table column is named
   * mCommissionDetails.
   */
  @SerializedName("item_komisi")
  @DatabaseField(columnName = "mCommissionDetails")
  double mCommissionDetails;
  @SerializedName("is_visible")
  @DatabaseField(columnName = "is_visible")
  boolean mVisible;

  /**
   * The parcel reader creates instances through this no-argument constructor before it fills in
   * the fields.
   */
  public ProductsUtilityChild() {
  }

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
    this.mIdParent = idParent;
  }

  public String getImage() {
    return mImage;
  }

  public List<ProductsUtilityGrandChild> getItems() {
    return mItems;
  }

  /**
   * Stores the given list reference itself, so later changes to that list show through getItems.
   */
  public void setItems(List<ProductsUtilityGrandChild> mItems) {
    this.mItems = mItems;
  }

  public String getName() {
    return mName;
  }

  public void setType(int type) {
    this.mType = type;
  }

  public int getType() {
    return mType;
  }

  public ProductsUtilityTypeDetail getTypeDetail() {
    return mTypeDetail;
  }

  /**
   * Replaces the type detail; it is not persisted to the table, so only JSON and parcel copies
   * carry it.
   */
  public void setTypeDetail(ProductsUtilityTypeDetail typeDetail) {
    this.mTypeDetail = typeDetail;
  }

  public String getUrlInq() {
    return mUrlInq;
  }

  public void setUrlInq(String urlInq) {
    this.mUrlInq = urlInq;
  }

  public boolean isVisible() {
    return mVisible;
  }

  public long getCurrentTimeMillis() {
    return mCurrentTimeMillis;
  }

  /**
   * Overwrites the stored millisecond value, which is persisted in the current_time_millis column
   * and kept in parcels.
   */
  public void setCurrentTimeMillis(long mCurrentTimeMillis) {
    this.mCurrentTimeMillis = mCurrentTimeMillis;
  }
}
