/*
 * Holds the seller id, seller name and vendor id of a top supplier, filled by Gson from the
 * seller_id, seller_name and vendor_id keys. @Parcel pairs it with TopSupplier$$Parcelable so it
 * can be parcelled.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TopSupplier {
  @SerializedName("seller_id")
  int mSellerId;

  @SerializedName("seller_name")
  String mSellerName;

  @SerializedName("vendor_id")
  int mVendorId;

  public void setSellerId(final int pSellerId) {
    mSellerId = pSellerId;
  }

  public void setSellerName(final String pSellerName) {
    mSellerName = pSellerName;
  }

  public int getSellerId() {
    return mSellerId;
  }

  public String getSellerName() {
    return mSellerName;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(final int pVendorId) {
    mVendorId = pVendorId;
  }
}
