/*
 * Describes one sub-variant of an online-shop item: its price and original price, SKU, images,
 * weight, colour, commission, name, expiry date, quantity, maximum quantity and QuantityLimit.
 * Gson fills the fields from the JSON keys in @SerializedName. Through @Parcel the class is paired
 * with SubVariant$$Parcelable, which reads and writes these package-private fields directly
 * without using the setters.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Sub variant item di toko online.
 */
@Parcel
public class SubVariant {

  @SerializedName("price")
  double mPrice;

  @SerializedName("ori_price")
  double mOriginalPrice;

  @SerializedName("sku")
  String mSku;

  /**
   * The array is held by reference: getImages and setImages hand out and store the same array
   * object, so a change made through either one reaches this instance.
   */
  @SerializedName("imgs")
  String[] mImages;

  @SerializedName("max_qty")
  int mMaxQuantity;

  @SerializedName("weight")
  double mWeight;

  @SerializedName("clr_hex")
  String mColorHexa;

  @SerializedName("item_komisi")
  double mCommission;

  @SerializedName("name")
  String mName;

  @SerializedName("exp_date")
  String mExpiryDate;

  /**
   * May be null when the JSON has no qty_limit. It is the only field parcelled through another
   * Parcelable helper rather than as a plain value.
   */
  @SerializedName("qty_limit")
  QuantityLimit mQuantityLimit;

  @SerializedName("qty")
  int mQuantity;

  public String getColorHexa() {
    return mColorHexa;
  }

  public String getExpiryDate() {
    return mExpiryDate;
  }

  public String[] getImages() {
    return mImages;
  }

  public int getMaxQuantity() {
    return mMaxQuantity;
  }

  public String getName() {
    return mName;
  }

  public double getOriginalPrice() {
    return mOriginalPrice;
  }

  public double getPrice() {
    return mPrice;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public String getSku() {
    return mSku;
  }

  public double getWeight() {
    return mWeight;
  }

  public double getCommission() {
    return mCommission;
  }

  public void setCommission(final double pCommission) {
    mCommission = pCommission;
  }

  public QuantityLimit getQuantityLimit() {
    return mQuantityLimit;
  }


  public void setSku(final String pSku) {
    mSku = pSku;
  }

  public void setName(final String pName) {
    mName = pName;
  }

  public void setImages(final String[] pImages) {
    mImages = pImages;
  }

  public void setQuantity(final int pQuantity) {
    mQuantity = pQuantity;
  }

  public void setWeight(final double pWeight) {
    mWeight = pWeight;
  }

  public void setPrice(final double pPrice) {
    mPrice = pPrice;
  }

  public void setOriginalPrice(final double pOriginalPrice) {
    mOriginalPrice = pOriginalPrice;
  }

  public void setColorHexa(final String pColorHexa) {
    mColorHexa = pColorHexa;
  }

  public void setExpiryDate(final String pExpiryDate) {
    mExpiryDate = pExpiryDate;
  }

  public void setMaxQuantity(final int pMaxQuantity) {
    mMaxQuantity = pMaxQuantity;
  }

  public void setQuantityLimit(final QuantityLimit pQuantityLimit) {
    mQuantityLimit = pQuantityLimit;
  }
}
