/*
 * Holds one item of a utility product. Gson maps it to JSON, ORMLite maps it to the
 * utility_catalog_product_list_item table, and Parceler parcels it through
 * ProductsUtilityGrandChild$$Parcelable, which reads and writes these package-private fields
 * directly. The setters and getters give other code the same values without touching the fields.
 */
package kudo.mobile.app.product.utility.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = ProductsUtilityGrandChild.TABLE_NAME)
@Parcel
public class ProductsUtilityGrandChild {
  public static final String TABLE_NAME = "utility_catalog_product_list_item";
  /**
   * This constant is public so other code can name the id_parent column without repeating the
   * string; the mParentId annotation uses it too.
   */
  public static final String COLUMN_NAME_ID_PARENT = "id_parent";
  @SerializedName("desc")
  @DatabaseField(columnName = "desc")
  String mDesc;
  /**
   * The primary key comes from the data rather than being generated by the database.
   */
  @SerializedName("id")
  @DatabaseField(id = true, columnName = "id")
  int mId;
  @SerializedName("image")
  @DatabaseField(columnName = "image")
  String mImage;
  @SerializedName("name")
  @DatabaseField(columnName = "name")
  String mName;
  @SerializedName("id_parent")
  @DatabaseField(columnName = COLUMN_NAME_ID_PARENT)
  int mParentId;
  @SerializedName("price")
  @DatabaseField(columnName = "price")
  float mPrice;
  @SerializedName("ref_id")
  @DatabaseField(columnName = "ref_id")
  String mRefId;
  /**
   * A boxed Double lets a missing value stay null through JSON, the table and parcels, so
   * getResPrice can return null.
   */
  @SerializedName("res_price")
  @DatabaseField(columnName = "res_price")
  Double mResPrice;
  @SerializedName("v_id")
  @DatabaseField(columnName = "v_id")
  int mVendorId;
  /**
   * The JSON key is sortId, while the table column is sort_id.
   */
  @SerializedName("sortId")
  @DatabaseField(columnName = "sort_id")
  int mSortId;
  /**
   * This is boxed for the same reason as mResPrice, and its parcel form carries a null marker.
   */
  @SerializedName("item_komisi")
  @DatabaseField(columnName = "item_komisi")
  Double mItemKomisi;
  @SerializedName("is_maintenance")
  @DatabaseField(columnName = "is_maintenance")
  boolean mMaintenance;
  @SerializedName("published")
  @DatabaseField(columnName = "published")
  boolean mPublished;

  /**
   * The parcel reader creates instances through this constructor before filling in the fields.
   */
  public ProductsUtilityGrandChild() {
  }

  /**
   * May return null, and unboxing that result straight into a double would throw a
   * NullPointerException.
   */
  public Double getItemKomisi() {
    return mItemKomisi;
  }

  public void setItemKomisi(Double mItemKomisi) {
    this.mItemKomisi = mItemKomisi;
  }

  public int getSortId() {
    return mSortId;
  }

  public void setSortId(int mSortId) {
    this.mSortId = mSortId;
  }

  public String getDesc() {
    return mDesc;
  }

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public String getImage() {
    return mImage;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public String getName() {
    return mName;
  }

  public int getParentId() {
    return mParentId;
  }

  public void setParentId(int parent_id) {
    this.mParentId = parent_id;
  }

  public float getPrice() {
    return mPrice;
  }

  public String getRefId() {
    return mRefId;
  }

  public void setRefId(String ref_id) {
    this.mRefId = ref_id;
  }

  public Double getResPrice() {
    return mResPrice;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(int v_id) {
    this.mVendorId = v_id;
  }

  public boolean isPublished() {
    return mPublished;
  }

  public void setPublished(boolean published) {
    this.mPublished = published;
  }

  public boolean isMaintenance() {
    return mMaintenance;
  }

  public void setMaintenance(boolean maintenance) {
    this.mMaintenance = maintenance;
  }
}
