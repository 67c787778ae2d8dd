/*
 * Groups the shop item data for the depart and return legs of a flight order, mapped from the JSON
 * keys depart and return.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightOrderShopItemInfo {

  @SerializedName(value = "depart")
  FlightOrderSubShipItemInfo mItemDepart;

  @SerializedName(value = "return")
  FlightOrderSubShipItemInfo mItemReturn;

  public FlightOrderSubShipItemInfo getItemDepart() {
    return mItemDepart;
  }

  public FlightOrderSubShipItemInfo getItemReturn() {
    return mItemReturn;
  }
}
