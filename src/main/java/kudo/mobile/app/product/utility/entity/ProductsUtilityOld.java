/*
 * Holds one utility catalog category with its child product list. Gson fills all four fields from
 * JSON, while ORMLite stores only id, image and name in the utility_catalog_old table, because
 * mProducts has no database column. The class is not Parcelable itself; parcelling goes through
 * the ProductsUtilityOld$$Parcelable wrapper, which reads and writes the fields directly.
 */
package kudo.mobile.app.product.utility.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.parceler.Parcel;

/**
 * Class Product Utility.
 */

@DatabaseTable(tableName = "utility_catalog_old")
@Parcel public class ProductsUtilityOld {

  /**
   * Seraizlized name for id.
   */
  @SerializedName(value = "id")
  @DatabaseField(columnName = "id", id = true)
  int mId;

  /**
   * Seraizlized name for image.
   */
  @SerializedName(value = "image")
  @DatabaseField(columnName = "image")
  String mImage;

  /**
   * Seraizlized name for name.
   */
  @SerializedName(value = "name")
  @DatabaseField(columnName = "name")
  String mName;

  /**
   * Seraizlized name for products.
   */
  @SerializedName(value = "products")
  List<ProductsUtilityChildOld> mProducts;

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
   * Returns the held list itself, which may be null, not a copy.
   */
  public List<ProductsUtilityChildOld> getProductList() {
    return mProducts;
  }

  /**
   * Stores the caller's list reference, so later changes to that list show through getProductList.
   */
  public void setProductList(final List<ProductsUtilityChildOld> products) {
    mProducts = products;
  }
}
