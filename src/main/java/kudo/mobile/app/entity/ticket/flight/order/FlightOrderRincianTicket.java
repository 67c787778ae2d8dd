/*
 * Holds one flight order's details as mapped from JSON by Gson through the SerializedName keys,
 * with fields left null when a key is absent. It travels between Android components through its
 * Parcel wrapper, which sets and reads these package-private fields directly in the same package.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.transaction.OrderAttributes;

import org.parceler.Parcel;

@Parcel
public class FlightOrderRincianTicket implements OrderAttributes {

  @SerializedName(value = "session")
  String mSession;

  @SerializedName(value = "book_id")
  String mBookId;

  @SerializedName(value = "customer")
  FlightOrderCustomer mCustomer;

  @SerializedName(value = "info")
  FlightOrderInfo mInfo;

  @SerializedName(value = "price")
  FlightOrderPrice mPrice;

  /**
   * Stays null when the JSON omits the key; the Parcel wrapper keeps null distinct from an empty
   * list.
   */
  @SerializedName(value = "passenger")
  List<FlightOrderPassenger> mListPassenger;

  @SerializedName(value = "depart")
  FlightOrderRoute mDepartInfo;

  @SerializedName(value = "return")
  FlightOrderRoute mReturnInfo;

  @SerializedName(value = "shop_item_info")
  FlightOrderShopItemInfo mShopItemInfo;

  @SerializedName(value = "purchase_referral")
  PurchaseReferral mPurchaseReferral;

  public String getBookId() {
    return mBookId;
  }

  public FlightOrderCustomer getCustomer() {
    return mCustomer;
  }

  public FlightOrderRoute getDepartInfo() {
    return mDepartInfo;
  }

  public FlightOrderInfo getInfo() {
    return mInfo;
  }

  public List<FlightOrderPassenger> getListPassenger() {
    return mListPassenger;
  }

  public FlightOrderPrice getPrice() {
    return mPrice;
  }

  public FlightOrderRoute getReturnInfo() {
    return mReturnInfo;
  }

  public String getSession() {
    return mSession;
  }

  public FlightOrderShopItemInfo getShopItemInfo() {
    return mShopItemInfo;
  }

  /**
   * This is the only setter, so the referral can be attached after the ticket is built from JSON
   * or from a parcel.
   */
  public void setPurchaseReferral(PurchaseReferral purchaseReferral) {
    mPurchaseReferral = purchaseReferral;
  }
}
