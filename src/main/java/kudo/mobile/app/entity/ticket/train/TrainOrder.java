/*
 * Holds a train order as returned in JSON: a token, the trip, delete info, price details, a
 * reference string and the store order as a CartItem. Gson maps each field through its
 * SerializedName key, and Parceler's @Parcel lets TrainOrder$$Parcelable access the
 * package-private fields directly.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.onlineshop.CartItem;

import org.parceler.Parcel;

@Parcel
public class TrainOrder {

  @SerializedName(value = "token")
  String mToken;

  /**
   * Read from the JSON key myorder.
   */
  @SerializedName(value = "myorder")
  TrainOrderTrip mTrainOrderTrip;

  @SerializedName(value = "delete_order")
  TrainOrderDelete mTrainOrderDelete;

  @SerializedName(value = "detail_price")
  TrainOrderDetailPrice mDetailPrice;

  /**
   * Read from the JSON key ref2 and exposed through getRefId.
   */
  @SerializedName(value = "ref2")
  String mRefId;

  /**
   * The store_order object is parsed as a CartItem from the online shop entities.
   */
  @SerializedName(value = "store_order")
  CartItem mTrainStoreOrder;

  public String getToken() {
    return mToken;
  }

  public void setToken(String token) {
    mToken = token;
  }

  public TrainOrderTrip getTrainOrderTrip() {
    return mTrainOrderTrip;
  }

  public void setTrainOrderTrip(TrainOrderTrip trainOrderTrip) {
    mTrainOrderTrip = trainOrderTrip;
  }

  public TrainOrderDelete getTrainOrderDelete() {
    return mTrainOrderDelete;
  }

  public void setTrainOrderDelete(TrainOrderDelete trainOrderDelete) {
    mTrainOrderDelete = trainOrderDelete;
  }

  public TrainOrderDetailPrice getDetailPrice() {
    return mDetailPrice;
  }

  public void setDetailPrice(TrainOrderDetailPrice detailPrice) {
    mDetailPrice = detailPrice;
  }

  public String getRefId() {
    return mRefId;
  }

  public void setRefId(String refId) {
    mRefId = refId;
  }

  public CartItem getTrainStoreOrder() {
    return mTrainStoreOrder;
  }

  public void setTrainStoreOrder(CartItem trainStoreOrder) {
    mTrainStoreOrder = trainStoreOrder;
  }
}
