/*
 * Holds a fare entry's type, total fare and final price as read from JSON by Gson, and is
 * parcelable through Parceler. It has getters but no setters.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PaxFare {

  @SerializedName("Type")
  String mType;

  @SerializedName("TotalFare")
  int mTotalFare;

  @SerializedName("final_price")
  int mFinalPrice;

  public PaxFare() {
  }

  public String getType() {
    return mType;
  }

  public int getTotalFare() {
    return mTotalFare;
  }

  public int getFinalPrice() {
    return mFinalPrice;
  }
}
