/*
 * Holds one store item in a train order: its ids, name, image, quantity limits, vendor, commission
 * price and the address and note requirements. Gson fills it from JSON using keys that mix
 * snake_case and camelCase, so each key must match exactly as annotated. The @Parcel annotation
 * lets TrainStoreOrder$$Parcelable carry it between Android components. That wrapper writes the
 * fields directly and reads them back through the setters.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainStoreOrder {

  @SerializedName(value = "image_url")
  String mImageUrl;

  @SerializedName(value = "item_id")
  String mItemId;

  @SerializedName(value = "item_name")
  String mItemName;

  /**
   * Plain ints, so a key absent from the JSON leaves 0 rather than null.
   */
  @SerializedName(value = "maxQty")
  int mMaxQty;

  @SerializedName(value = "item_reference_id")
  String mItemReferenceId;

  @SerializedName(value = "minQty")
  int mMinQty;

  @SerializedName(value = "vendor_id")
  int mVendorId;

  @SerializedName(value = "commission_price")
  int mCommissionPrice;

  /**
   * Held as a String rather than a boolean, so callers compare its text; it is null when the key
   * is absent.
   */
  @SerializedName(value = "requireAddress")
  String mRequireAddress;

  @SerializedName(value = "maxSku")
  int mMaxSku;

  @SerializedName(value = "quantity")
  int mQuantity;

  /**
   * The JSON key is the singular "requireNote", while the field and its accessors use Notes.
   */
  @SerializedName(value = "requireNote")
  String mRequireNotes;

  public String getImageUrl() {
    return mImageUrl;
  }

  public void setImageUrl(String imageUrl) {
    mImageUrl = imageUrl;
  }

  public String getItemId() {
    return mItemId;
  }

  public void setItemId(String itemId) {
    mItemId = itemId;
  }

  public String getItemName() {
    return mItemName;
  }

  public void setItemName(String itemName) {
    mItemName = itemName;
  }

  public String getItemReferenceId() {
    return mItemReferenceId;
  }

  public void setItemReferenceId(String itemReferenceId) {
    mItemReferenceId = itemReferenceId;
  }

  public int getMaxQty() {
    return mMaxQty;
  }

  public void setMaxQty(int maxQty) {
    mMaxQty = maxQty;
  }

  public int getMaxSku() {
    return mMaxSku;
  }

  public void setMaxSku(int maxSku) {
    mMaxSku = maxSku;
  }

  public int getMinQty() {
    return mMinQty;
  }

  public void setMinQty(int minQty) {
    mMinQty = minQty;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public void setQuantity(int quantity) {
    mQuantity = quantity;
  }

  public String getRequireAddress() {
    return mRequireAddress;
  }

  public void setRequireAddress(String requireAddress) {
    mRequireAddress = requireAddress;
  }

  public String getRequireNotes() {
    return mRequireNotes;
  }

  public void setRequireNotes(String requireNotes) {
    mRequireNotes = requireNotes;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(int vendorId) {
    mVendorId = vendorId;
  }

  public int getCommissionPrice() {
    return mCommissionPrice;
  }

  public void setCommissionPrice(int commissionPrice) {
    mCommissionPrice = commissionPrice;
  }
}
