/*
 * Holds one voucher record in three forms. Gson fills the fields from the JSON keys named in
 * SerializedName, ORMLite stores them in the voucher table, and @Parcel marks the class for the
 * Vouchers$$Parcelable wrapper. The fields are package-private and are read and written directly
 * by Vouchers$$Parcelable in the same package, so making them private would break that access. The
 * getters and setters read and write the fields unchanged.
 */
package kudo.mobile.app.product.pulsa.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

@DatabaseTable(tableName = Vouchers.TABLE_NAME)
@Parcel
public class Vouchers {
  public static final String TABLE_NAME = "voucher";

  /**
   * id = true makes this the table's primary key, so each row is identified by the id taken from
   * the JSON.
   */
  @DatabaseField(id = true, columnName = "id") @SerializedName(value = "id")
  int mId;

  @DatabaseField(columnName = "idQueue") @SerializedName(value = "idQueue")
  int mIdQueue;

  @DatabaseField(columnName = "image") @SerializedName(value = "image")
  String mImage;

  @DatabaseField(columnName = "image_thumb") @SerializedName(value = "image_thumb")
  String mImageThumb;

  /**
   * The column name and the JSON key differ (itemIds and item_ids), so renaming one does not
   * rename the other. The same holds for the product, sort and v_id fields below.
   */
  @DatabaseField(columnName = "itemIds") @SerializedName(value = "item_ids")
  String mItemIds;

  @DatabaseField(columnName = "name") @SerializedName(value = "name")
  String mName;

  /**
   * DataType.SERIALIZABLE stores the whole int array as serialized bytes in a single column, since
   * an array has no native column type.
   */
  @DatabaseField(columnName = "prefix", dataType = DataType.SERIALIZABLE)
  @SerializedName(value = "prefix")
  int[] mPrefix;

  @DatabaseField(columnName = "productId") @SerializedName(value = "product_id")
  int mProductId;

  @DatabaseField(columnName = "productId2") @SerializedName(value = "product_id2")
  int mProductId2;

  @DatabaseField(columnName = "sortId") @SerializedName(value = "sort_id")
  int mSortId;

  @DatabaseField(columnName = "vId") @SerializedName(value = "v_id")
  int mVid;

  /**
   * These two fields have no DatabaseField, so they are not kept in the table. They come only from
   * JSON or from a parcel, and a Vouchers loaded from the table carries neither.
   */
  @SerializedName(value = "attributes") VoucherAttributes mVoucherAttributes;

  @SerializedName(value = "voucher_list") List<VoucherList> mVoucherLists;

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    mId = id;
  }

  public int getIdQueue() {
    return mIdQueue;
  }

  public void setIdQueue(int idQueue) {
    mIdQueue = idQueue;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    mImage = image;
  }

  public String getItemIds() {
    return mItemIds;
  }

  public void setItemIds(String itemIds) {
    mItemIds = itemIds;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  /**
   * The array itself is returned, so changing its elements changes this object.
   */
  public int[] getPrefix() {
    return mPrefix;
  }

  public void setPrefix(int[] prefix) {
    mPrefix = prefix;
  }

  public int getProductId() {
    return mProductId;
  }

  public void setProductId(int productId) {
    mProductId = productId;
  }

  public int getProductId2() {
    return mProductId2;
  }

  public void setProductId2(int productId2) {
    mProductId2 = productId2;
  }

  public int getSortId() {
    return mSortId;
  }

  public void setSortId(int sortId) {
    mSortId = sortId;
  }

  public VoucherAttributes getVoucherAttributes() {
    return mVoucherAttributes;
  }

  public void setVoucherAttributes(VoucherAttributes voucherAttributes) {
    mVoucherAttributes = voucherAttributes;
  }

  public List<VoucherList> getVoucherLists() {
    return mVoucherLists;
  }

  public void setVoucherLists(List<VoucherList> voucherLists) {
    mVoucherLists = voucherLists;
  }

  public int getVid() {
    return mVid;
  }

  public void setVid(int vId) {
    mVid = vId;
  }

  public String getImageThumb() {
    return mImageThumb;
  }

  public void setImageThumb(String imageThumb) {
    mImageThumb = imageThumb;
  }
}
