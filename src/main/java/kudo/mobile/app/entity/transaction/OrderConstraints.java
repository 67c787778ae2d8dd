/*
 * Holds the minimum order value, which Gson reads from the JSON key named in
 * MINIMUM_ORDER_VALUE_COLUMN_NAME and Parceler parcels.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OrderConstraints {

  public static final String MINIMUM_ORDER_VALUE_COLUMN_NAME = "minimum_order_value";

  @SerializedName(value = MINIMUM_ORDER_VALUE_COLUMN_NAME) int mMinimumOrderValue;

  /**
   * This package-private no-argument constructor lets the parcel wrapper create an empty instance
   * before it sets the field.
   */
  OrderConstraints () {}

  public int getMinimumOrderValue() {
    return mMinimumOrderValue;
  }
}
