/*
 * Holds one older-format utility product and its items. Gson maps it to JSON, ORMLite maps it to
 * the utility_catalog_product_list_old table, and it is marked for Parceler while also
 * implementing Parcelable by hand. Its own writeToParcel and the protected parcel constructor form
 * one format, with CREATOR calling that constructor. ProductsUtilityChildOld$$Parcelable writes
 * the same fields in another order, so a parcel must be read by the same code that wrote it.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@DatabaseTable(tableName = "utility_catalog_product_list_old")
@Parcel
public class ProductsUtilityChildOld implements Parcelable {
  /**
   * Lets Android rebuild an instance written by writeToParcel, by passing the parcel to the
   * protected constructor.
   */
  public static final Creator<ProductsUtilityChildOld> CREATOR =
      new Creator<ProductsUtilityChildOld>() {
        @Override public ProductsUtilityChildOld createFromParcel(android.os.Parcel source) {
          return new ProductsUtilityChildOld(source);
        }

        @Override public ProductsUtilityChildOld[] newArray(int size) {
          return new ProductsUtilityChildOld[size];
        }
      };
  /**
   * generatedId = true lets the database assign the id when a row is created, whereas in
   * ProductsUtilityChild the id comes from the data.
   */
  @SerializedName("id")
  @DatabaseField(generatedId = true, columnName = "id")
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
   * Neither the type detail nor mItems is a DatabaseField, so both are carried only in JSON and
   * parcels.
   */
  @SerializedName("type_detail")
  ProductsUtilityTypeDetailOld mTypeDetail;
  @SerializedName("image")
  @DatabaseField(columnName = "image")
  String mImage;
  @SerializedName("url_inq")
  @DatabaseField(columnName = "url_inq")
  String mUrlInq;
  @SerializedName("items")
  List<ProductsUtilityGrandChildOld> mItems;
  @SerializedName("item_komisi")
  @DatabaseField(columnName = "mCommissionDetails")
  double mCommissionDetails;
  @SerializedName("is_visible")
  @DatabaseField(columnName = "is_visible")
  boolean mVisible;

  public ProductsUtilityChildOld() {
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

  public List<ProductsUtilityGrandChildOld> getItems() {
    return mItems;
  }

  public void setItems(List<ProductsUtilityGrandChildOld> mItems) {
    this.mItems = mItems;
  }

  public String getName() {
    return mName;
  }

  public int getType() {
    return mType;
  }

  public ProductsUtilityTypeDetailOld getTypeDetail() {
    return mTypeDetail;
  }

  public void setTypeDetail(ProductsUtilityTypeDetailOld typeDetail) {
    this.mTypeDetail = typeDetail;
  }

  public String getUrlInq() {
    return mUrlInq;
  }

  public boolean isVisible() {
    return mVisible;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * This order is the contract: the parcel constructor reads exactly these fields in the same
   * sequence.
   */
  @Override public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeInt(this.mId);
    dest.writeInt(this.mIdParent);
    dest.writeString(this.mName);
    dest.writeString(this.mDesc);
    dest.writeInt(this.mType);
    // writeParcelable stores the class name ahead of the contents, which lets the constructor's
    // readParcelable find the class again.
    dest.writeParcelable(this.mTypeDetail, flags);
    dest.writeString(this.mImage);
    dest.writeString(this.mUrlInq);
    // writeList records the list size, or -1 for null, followed by each element.
    dest.writeList(this.mItems);
    dest.writeDouble(this.mCommissionDetails);
    // The flag is written as a single byte, 1 or 0, and reads back as true for any nonzero byte.
    dest.writeByte(this.mVisible ? (byte) 1 : (byte) 0);
  }

  protected ProductsUtilityChildOld(android.os.Parcel in) {
    this.mId = in.readInt();
    this.mIdParent = in.readInt();
    this.mName = in.readString();
    this.mDesc = in.readString();
    this.mType = in.readInt();
    this.mTypeDetail = in.readParcelable(ProductsUtilityTypeDetailOld.class.getClassLoader());
    this.mImage = in.readString();
    this.mUrlInq = in.readString();
    // A fresh list is always filled here, so a list written as null comes back empty rather than
    // null.
    this.mItems = new ArrayList<ProductsUtilityGrandChildOld>();
    in.readList(this.mItems, ProductsUtilityGrandChildOld.class.getClassLoader());
    this.mCommissionDetails = in.readDouble();
    this.mVisible = in.readByte() != 0;
  }
}
