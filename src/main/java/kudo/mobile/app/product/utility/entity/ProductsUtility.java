/*
 * Utility catalog group used three ways: Gson parses it from JSON through @SerializedName, ORMLite
 * stores it as a row of utility_catalog, and Parceler's @Parcel support wraps it for Android
 * Parcels. The fields are package-private so ProductsUtility$$Parcelable can read and write them
 * directly.
 */
package kudo.mobile.app.product.utility.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

@Parcel @DatabaseTable(tableName = ProductsUtility.TABLE_NAME) public class ProductsUtility {

  public static final String TABLE_NAME = "utility_catalog";

  @SerializedName("id") @DatabaseField(columnName = "id", id = true)
  int mId;

  @SerializedName("image") @DatabaseField(columnName = "image")
  String mImage;

  @SerializedName("name") @DatabaseField(columnName = "name")
  String mName;

  @SerializedName("products")
  List<ProductsUtilityChild> mProducts;

  public int getId() {
    return mId;
  }

  public String getImage() {
    return mImage;
  }

  public String getName() {
    return mName;
  }

  /**
   * Returns the held list itself, not a copy.
   */
  public List<ProductsUtilityChild> getProductList() {
    return mProducts;
  }

  public void setProductList(List<ProductsUtilityChild> productList) {
    mProducts = productList;
  }

}
