/*
 * Models one leg of a flight order as mapped from JSON by Gson, with each field bound to its key
 * through SerializedName and exposed by a getter. Connecting flights nest as further routes of
 * this same type. The Parcel wrapper reads and writes the package-private fields directly and
 * builds instances through the implicit no-arg constructor, so that constructor must stay if
 * another is added.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FlightOrderRoute {

  @SerializedName(value = "price")
  FlightOrderPriceByRoute mPrice;

  /**
   * Int fields stay 0 when the JSON key is missing, so a 0 here cannot be told apart from an
   * absent value.
   */
  @SerializedName(value = "baggage_quantity")
  int mBaggageQuantity;

  @SerializedName(value = "airline_id")
  int mAirlineId;

  @SerializedName(value = "book_status")
  String mBookStatus;

  /**
   * This list holds routes of this same type; each element may carry its own connecting flights,
   * and the wrapper writes the whole tree recursively.
   */
  @SerializedName(value = "connecting_flight")
  List<FlightOrderRoute> mConnectingFlightList;

  @SerializedName(value = "fno")
  String mFno;

  @SerializedName(value = "to")
  String mTo;

  @SerializedName(value = "total_durasi")
  String mTotalDuration;

  @SerializedName(value = "baggage")
  String mBaggage;

  @SerializedName(value = "type")
  String mType;

  @SerializedName(value = "book_code")
  String mBookCode;

  /**
   * The date settings of the Gson instance in use decide how these JSON values become Date
   * objects.
   */
  @SerializedName(value = "book_exp")
  Date mBookExp;

  @SerializedName(value = "from")
  String mFrom;

  @SerializedName(value = "class_name")
  String mClassName;

  @SerializedName(value = "eta")
  String mEta;

  @SerializedName(value = "airline_name")
  String mAirlineName;

  @SerializedName(value = "etd")
  String mEtd;

  @SerializedName(value = "date")
  Date mDate;

  @SerializedName(value = "date_arrival")
  Date mDateArrival;

  /**
   * Declared last but written first by the Parcel wrapper; declaration order has no effect on the
   * parcel layout.
   */
  @SerializedName(value = "durasi")
  String mDuration;

  public int getAirlineId() {
    return mAirlineId;
  }

  public String getAirlineName() {
    return mAirlineName;
  }

  public String getBaggage() {
    return mBaggage;
  }

  public int getBaggageQuantity() {
    return mBaggageQuantity;
  }

  public String getBookCode() {
    return mBookCode;
  }

  public Date getBookExp() {
    return mBookExp;
  }

  public String getBookStatus() {
    return mBookStatus;
  }

  public String getClassName() {
    return mClassName;
  }

  public List<FlightOrderRoute> getConnectingFlightList() {
    return mConnectingFlightList;
  }

  public Date getDate() {
    return mDate;
  }

  public Date getDateArrival() {
    return mDateArrival;
  }

  public String getDuration() {
    return mDuration;
  }

  public String getEta() {
    return mEta;
  }

  public String getEtd() {
    return mEtd;
  }

  public String getFno() {
    return mFno;
  }

  public String getFrom() {
    return mFrom;
  }

  public FlightOrderPriceByRoute getPrice() {
    return mPrice;
  }

  public String getTo() {
    return mTo;
  }

  public String getTotalDuration() {
    return mTotalDuration;
  }

  public String getType() {
    return mType;
  }
}
