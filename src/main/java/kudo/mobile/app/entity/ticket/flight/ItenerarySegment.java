/*
 * Holds one flight segment as read from JSON by Gson, where each @SerializedName gives the key
 * that a field is filled from, and it is made parcelable through Parceler. The fields are
 * package-private, so the wrapper in this package reads and writes them directly.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ItenerarySegment {

  @SerializedName("Origin")
  ScheduleAirport mOrigin;

  @SerializedName("Destination")
  ScheduleAirport mDestination;

  /**
   * Std fills the departure time and Sta the arrival time. Neither has a setter, so only JSON
   * parsing or parcel reading sets them.
   */
  @SerializedName("Std")
  Date mDepartureTime;

  @SerializedName("Sta")
  Date mArrivalTime;

  @SerializedName("Duration")
  FlightDuration mDuration;

  @SerializedName("Facilities")
  List<FlightFacility> mFacilities;

  @SerializedName("FlightDesignator")
  FlightHandler mFlightHandler;

  @SerializedName("SegmentSellKey")
  String mSegmentSellKey;

  @SerializedName("refundable")
  boolean mRefundable;

  @SerializedName("Fare")
  FlightFareInfo mFareInfo;

  /**
   * The parcel wrapper calls this no-argument constructor and then fills the fields one by one.
   */
  public ItenerarySegment() {
  }

  public boolean isRefundable() {
    return mRefundable;
  }

  public void setRefundable(boolean refundable) {
    mRefundable = refundable;
  }

  public String getSegmentSellKey() {
    return mSegmentSellKey;
  }

  public FlightHandler getFlightHandler() {
    return mFlightHandler;
  }

  public void setFlightHandler(FlightHandler flightHandler) {
    mFlightHandler = flightHandler;
  }

  public ScheduleAirport getOrigin() {
    return mOrigin;
  }

  public void setOrigin(ScheduleAirport origin) {
    mOrigin = origin;
  }

  public ScheduleAirport getDestination() {
    return mDestination;
  }

  public void setDestination(ScheduleAirport destination) {
    mDestination = destination;
  }

  public Date getDepartureTime() {
    return mDepartureTime;
  }

  public Date getArrivalTime() {
    return mArrivalTime;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this segment. It is null when
   * never set.
   */
  public List<FlightFacility> getFacilities() {
    return mFacilities;
  }

  public void setFacilities(List<FlightFacility> facilities) {
    mFacilities = facilities;
  }

  public FlightFareInfo getFareInfo() {
    return mFareInfo;
  }

  public FlightDuration getDuration() {
    return mDuration;
  }
}
