/*
 * Describes one shop item attached to a flight leg as mapped from JSON by Gson. The Parcel wrapper
 * creates it with the implicit no-arg constructor and sets these package-private fields directly.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightOrderSubShipItemInfo {

  @SerializedName(value = "image_url")
  String mImageUrl;

  /**
   * Int fields such as this stay 0 when the JSON omits the key.
   */
  @SerializedName(value = "item_id")
  int mItemId;

  @SerializedName(value = "item_name")
  String mItemName;

  @SerializedName(value = "item_reference_id")
  String mItemReferenceId;

  @SerializedName(value = "vendor_id")
  int mVendorId;

  @SerializedName(value = "quantity")
  int mQuantity;

  public String getImageUrl() {
    return mImageUrl;
  }

  public int getItemId() {
    return mItemId;
  }

  public String getItemName() {
    return mItemName;
  }

  public String getItemReferenceId() {
    return mItemReferenceId;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public int getVendorId() {
    return mVendorId;
  }
}
