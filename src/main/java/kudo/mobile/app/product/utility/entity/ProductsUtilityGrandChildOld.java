/*
 * Holds one utility catalog product item and serves three formats. Gson maps JSON keys through
 * @SerializedName, and ORMLite stores the item in the table named by TABLE_NAME, with mId as the
 * primary key. Android parcelling runs through writeToParcel and the Parcel constructor, which
 * form their own field layout, separate from the one the Parceler wrapper class writes. Data
 * written by one side must therefore be read back by the same side. The no-argument constructor
 * leaves every field at its default, and the wrapper's read relies on it before filling the fields
 * directly.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

/**
 * Class Product Utility grand child.
 */

@DatabaseTable(tableName = ProductsUtilityGrandChildOld.TABLE_NAME)
@Parcel public class ProductsUtilityGrandChildOld implements Parcelable {

  /**
   * Table name for product utility grand child.
   */
  public static final String TABLE_NAME = "utility_catalog_product_list_item_old";

  /**
   * Seraizlized name for sort id.
   */
  @SerializedName(value = "sortId")
  @DatabaseField(columnName = "sort_id")
  int mSortId;

  /**
   * Seraizlized name for id.
   */
  @SerializedName(value = "id")
  @DatabaseField(columnName = "id", id = true)
  int mId;

  /**
   * Seraizlized name for id_parent.
   */
  @SerializedName(value = "id_parent")
  @DatabaseField(columnName = "id_parent")
  int mParentId;

  /**
   * Seraizlized name for name.
   */
  @SerializedName(value = "name")
  @DatabaseField(columnName = "name")
  String mName;

  /**
   * Seraizlized name for desc.
   */
  @SerializedName(value = "desc")
  @DatabaseField(columnName = "desc")
  String mDesc;

  /**
   * Seraizlized name for ref_id.
   */
  @SerializedName(value = "ref_id")
  @DatabaseField(columnName = "ref_id")
  String mRefId;

  /**
   * Seraizlized name for price.
   */
  @SerializedName(value = "price")
  @DatabaseField(columnName = "price")
  float mPrice;

  /**
   * Seraizlized name for res_price.
   */
  @SerializedName(value = "res_price")
  @DatabaseField(columnName = "res_price")
  Double mResPrice;

  /**
   * Seraizlized name for image.
   */
  @SerializedName(value = "image")
  @DatabaseField(columnName = "image")
  String mImage;

  /**
   * Seraizlized name for published.
   */
  @SerializedName(value = "published")
  @DatabaseField(columnName = "published")
  boolean mPublished;

  /**
   * Seraizlized name for item komisi.
   */
  @SerializedName(value = "item_komisi")
  @DatabaseField(columnName = "item_komisi")
  Double mItemKomisi;

  /**
   * Seraizlized name for v_id.
   */
  @SerializedName(value = "v_id")
  @DatabaseField(columnName = "v_id")
  int mVendorId;

  /**
   * Boxed, so the value can be null; unboxing a null result into a double throws
   * NullPointerException.
   */
  public Double getItemKomisi() {
    return mItemKomisi;
  }

  public void setItemKomisi(final Double itemKomisi) {
    mItemKomisi = itemKomisi;
  }

  public int getSortId() {
    return mSortId;
  }

  public void setSortId(final int sortId) {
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
   * Boxed like the commission, so null is possible, and both parcel layouts carry that null
   * explicitly.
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

  /**
   * Rebuilds an instance through the protected Parcel constructor. It therefore only understands
   * parcels written by this class's writeToParcel, not the wrapper's layout.
   */
  public static final Creator<ProductsUtilityGrandChildOld> CREATOR =
      new Creator<ProductsUtilityGrandChildOld>() {
        @Override public ProductsUtilityGrandChildOld createFromParcel(final android.os.Parcel in) {
          return new ProductsUtilityGrandChildOld(in);
        }

        @Override public ProductsUtilityGrandChildOld[] newArray(final int size) {
          return new ProductsUtilityGrandChildOld[size];
        }
      };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes eleven fields in the order the Parcel constructor reads them. mSortId is not part of
   * this layout, so an instance rebuilt through CREATOR has sortId 0.
   */
  @Override public void writeToParcel(final android.os.Parcel out, final int flags) {
    out.writeInt(mId);
    out.writeInt(mParentId);
    out.writeString(mName);
    out.writeString(mDesc);
    out.writeString(mRefId);
    out.writeFloat(mPrice);
    // writeValue tags the value with its type, which lets a null Double round-trip; readValue in
    // the constructor reads the tag back.
    out.writeValue(mResPrice);
    out.writeString(mImage);
    // published is stored as a single byte, 1 for true and 0 for false.
    out.writeByte((byte) (mPublished ? 0x01 : 0x00));
    out.writeInt(mVendorId);
    out.writeValue(mItemKomisi);

  }

  public ProductsUtilityGrandChildOld() {
  }

  /**
   * Copies each value from the given search-history record through its getters into the full
   * constructor. sortId has no counterpart there and stays 0.
   */
  public ProductsUtilityGrandChildOld(final PdamRegionSearchHistoryOld old) {
    this(old.getId(), old.getParentId(), old.getName(), old.getDesc(), old.getRefId(),
        old.getPrice(), old.getResPrice(), old.getImage(), old.isPublished(), old.getItemKomisi(),
        old.getVendorId());
  }

  /**
   * Sets every field except mSortId, which keeps its default of 0 until setSortId is called.
   */
  public ProductsUtilityGrandChildOld(int id, int parentId, String name, String desc,
      String refId, float price, Double resPrice, String image, boolean published,
      Double itemKomisi, int vendorId) {
    mId = id;
    mParentId = parentId;
    mName = name;
    mDesc = desc;
    mRefId = refId;
    mPrice = price;
    mResPrice = resPrice;
    mImage = image;
    mPublished = published;
    mItemKomisi = itemKomisi;
    mVendorId = vendorId;

  }

  /**
   * Must read in exactly the order writeToParcel writes; swapping any two lines would shift every
   * later field. Any nonzero byte counts as published.
   */
  protected ProductsUtilityGrandChildOld(final android.os.Parcel in) {
    mId = in.readInt();
    mParentId = in.readInt();
    mName = in.readString();
    mDesc = in.readString();
    mRefId = in.readString();
    mPrice = in.readFloat();
    mResPrice = (Double) in.readValue(Double.class.getClassLoader());
    mImage = in.readString();
    mPublished = in.readByte() != 0x00;
    mVendorId = in.readInt();
    mItemKomisi = (Double) in.readValue(Double.class.getClassLoader());
  }
}
