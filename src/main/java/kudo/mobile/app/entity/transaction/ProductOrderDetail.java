/*
 * Holds one ordered product's name, quantity and price. The fields are package-private so the
 * Parcelable wrapper in this package can read and write them directly, and its read uses the
 * no-argument constructor.
 */
package kudo.mobile.app.entity.transaction;

import org.parceler.Parcel;

@Parcel public class ProductOrderDetail {

  double mPrice;

  String mName;

  int mQuantity;

  public ProductOrderDetail() {
  }

  public ProductOrderDetail(String name, int quantity, double price) {
    mName = name;
    mQuantity = quantity;
    mPrice = price;
  }

  public String getItemName() {
    return mName;
  }

  public void setItemName(String name) {
    mName = name;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public void setQuantity(int quantity) {
    mQuantity = quantity;
  }

  public double getPrice() {
    return mPrice;
  }

  public void setPrice(double price) {
    mPrice = price;
  }
}
